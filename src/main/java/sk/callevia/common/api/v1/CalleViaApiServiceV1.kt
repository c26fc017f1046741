/*
 * Declares the v1 REST API as a Retrofit interface, where Retrofit's proxy turns each suspend
 * method into one HTTP call whose relative path is resolved against the base URL the Retrofit
 * instance was built with. Most reads pass a QueryParameters map as query text and decode either a
 * Pagination wrapper or a single model. Writes serialize a request object from the inout package
 * as the body and decode a data.model type, or nothing when the return type is Unit. Several
 * endpoints are reached by more than one method that differ only in body type, so the argument's
 * type decides which request shape goes out. Calls must run inside a coroutine, and a non-2xx
 * reply surfaces as an exception rather than a return value.
 */
package sk.callevia.common.api.v1

import java.util.Date
import java.util.UUID

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import sk.callevia.common.api.v1.inout.AddArticleToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddCaravanToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddEventToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddPlaceToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddTrackToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AuthTokenRequest
import sk.callevia.common.api.v1.inout.ChargeCreditsRequest
import sk.callevia.common.api.v1.inout.CreateFacebookUserRequest
import sk.callevia.common.api.v1.inout.CreateFavoriteCardRequest
import sk.callevia.common.api.v1.inout.CreateGoogleUserRequest
import sk.callevia.common.api.v1.inout.CreateMobileTokenRequest
import sk.callevia.common.api.v1.inout.CreatePhotostoryRequest
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.CreateUserPoiRequest
import sk.callevia.common.api.v1.inout.CreateUserRequest
import sk.callevia.common.api.v1.inout.CreditorChargeCreditsRequest
import sk.callevia.common.api.v1.inout.CreditorRedeemCreditsRequest
import sk.callevia.common.api.v1.inout.EmptyRequest
import sk.callevia.common.api.v1.inout.FacebookSignInRequest
import sk.callevia.common.api.v1.inout.GoogleSignInRequest
import sk.callevia.common.api.v1.inout.MobileLogRequest
import sk.callevia.common.api.v1.inout.MobileVisitRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.RatingCreatedResponse
import sk.callevia.common.api.v1.inout.SignInRequest
import sk.callevia.common.api.v1.inout.UpdateCreditRequest
import sk.callevia.common.api.v1.inout.UpdateFavoriteCardRequest
import sk.callevia.common.api.v1.inout.UpdateMobileTokenRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryPhotoRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryRequest
import sk.callevia.common.api.v1.inout.UpdateRatingRequest
import sk.callevia.common.api.v1.inout.UpdateUserLastLocation
import sk.callevia.common.api.v1.inout.UpdateUserRequest
import sk.callevia.common.data.model.Area
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.AuthToken
import sk.callevia.common.data.model.Brand
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Category
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.CreditLogCount
import sk.callevia.common.data.model.CreditQr
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.FavoriteCard
import sk.callevia.common.data.model.GoTheme
import sk.callevia.common.data.model.Language
import sk.callevia.common.data.model.Message
import sk.callevia.common.data.model.MobileLog
import sk.callevia.common.data.model.MobileToken
import sk.callevia.common.data.model.MobileVisit
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Photostory
import sk.callevia.common.data.model.PhotostoryPhoto
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Poi
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations
import sk.callevia.common.data.model.Search
import sk.callevia.common.data.model.SearchHistory
import sk.callevia.common.data.model.Tag
import sk.callevia.common.data.model.Ticket
import sk.callevia.common.data.model.TicketEvent
import sk.callevia.common.data.model.TicketEventStat
import sk.callevia.common.data.model.TicketPagination
import sk.callevia.common.data.model.Track
import sk.callevia.common.data.model.User
import sk.callevia.common.data.model.UserPoi
import sk.callevia.common.data.model.UserTrack
import sk.callevia.common.data.model.Village
import sk.callevia.common.data.model.Weather

/**
 * The interface holds no state, so one proxy from Retrofit.create can serve every call. No path
 * starts with a slash, so each is appended to the base URL's path rather than replacing it. GET
 * methods also declare a JSON Content-Type even though they carry no body.
 */
interface CalleViaApiServiceV1 {
    @GET("areas")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun areas(@QueryMap parameters: QueryParameters): Pagination<Area>

    @GET("articles")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun articles(@QueryMap parameters: QueryParameters): Pagination<Article>

    /**
     * The Int id fills the {id} segment through its string form, so 42 gives articles/42. The
     * parameters map still applies, which lets a detail call carry the same query options as a
     * list call.
     */
    @GET("articles/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun article(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Article

    /**
     * auth, authFacebook and authGoogle post to users/auth or a provider suffix of it, and each
     * decodes the User itself rather than a token.
     */
    @POST("users/auth")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun auth(@Body request: SignInRequest): User

    @POST("users/auth/facebook")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun authFacebook(@Body request: FacebookSignInRequest): User

    @POST("users/auth/google")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun authGoogle(@Body request: GoogleSignInRequest): User

    /**
     * This is the only method here that returns an AuthToken; it posts to auth/token, outside the
     * users prefix the sign-in calls use.
     */
    @POST("auth/token")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun authToken(@Body request: AuthTokenRequest): AuthToken

    /**
     * Returns the same Pagination wrapper as the other list calls, so paging is driven by the
     * entries placed in parameters.
     */
    @GET("brands")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun brands(@QueryMap parameters: QueryParameters): Pagination<Brand>

    @GET("caravans")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun caravans(@QueryMap parameters: QueryParameters): Pagination<Caravan>

    @GET("caravans/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun caravan(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Caravan

    /**
     * The three category lists share the categories prefix but differ in return shape, because
     * categoryPlaces decodes a bare List.
     */
    @GET("categories/articles")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun categoryArticles(@QueryMap parameters: QueryParameters): Pagination<Category>

    @GET("categories/events")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun categoryEvents(@QueryMap parameters: QueryParameters): Pagination<Category>

    /**
     * Because this returns List<Category>, the JSON reply must be an array and not a paginated
     * object; changing the type to Pagination would change the response shape that is expected.
     */
    @GET("categories/places")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun categoryPlaces(@QueryMap parameters: QueryParameters): List<Category>

    @GET("categories")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun categories(@QueryMap parameters: QueryParameters): Pagination<Category>

    /**
     * credits lists CreditLog entries page by page, while countCredits below takes the same kind
     * of map and returns one CreditLogCount.
     */
    @GET("credits")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun credits(@QueryMap parameters: QueryParameters): Pagination<CreditLog>

    @GET("credits/count")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun countCredits(@QueryMap parameters: QueryParameters): CreditLogCount

    /**
     * uuid is a String here, and Retrofit percent-encodes path values, so a slash inside it stays
     * within one segment instead of adding a path level.
     */
    @GET("credits/qr/{uuid}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun creditQr(@Path("uuid") uuid: String, @QueryMap parameters: QueryParameters): CreditQr

    @GET("credits/{uuid}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun credit(@Path("uuid") uuid: String, @QueryMap parameters: QueryParameters): CreditLog

    /**
     * approveCredit sends a PATCH to the same credits/{uuid} path. This method sends an
     * UpdateCreditRequest and decodes the updated CreditLog, whereas approveCredit decodes
     * nothing.
     */
    @PATCH("credits/{uuid}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateCredit(@Path("uuid") uuid: String, @Body request: UpdateCreditRequest): CreditLog

    /**
     * chargeCredits is overloaded. Both versions post to credits/charge and return CreditLog, and
     * Kotlin picks one from the static type of the request, either ChargeCreditsRequest or
     * CreditorChargeCreditsRequest.
     */
    @POST("credits/charge")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun chargeCredits(@Body request: ChargeCreditsRequest): CreditLog

    /**
     * Redeeming uses its own credits/redeem path, but like charging it returns the resulting
     * CreditLog.
     */
    @POST("credits/redeem")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun redeemCredits(@Body request: CreditorRedeemCreditsRequest): CreditLog

    /**
     * uuid is a java.util.UUID here, unlike the String uuid of the other credit calls, and
     * Retrofit turns it into path text by string conversion. The body defaults to EmptyRequest(),
     * so callers may omit it and an EmptyRequest is still serialized as the body. The reply is
     * discarded because the return type is Unit.
     */
    @PATCH("credits/{uuid}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun approveCredit(
        @Path("uuid") uuid: UUID,
        @Body request: EmptyRequest = EmptyRequest(),
    )

    /**
     * This is the only DELETE that declares neither headers nor Connection: close. creditorId
     * fills the second path variable after the uuid, and nothing is decoded from the reply.
     */
    @DELETE("credits/{uuid}/creditor/{creditorId}")
    suspend fun deleteCredit(
        @Path("uuid") uuid: UUID,
        @Path("creditorId") creditorId: Int,
    )

    /**
     * This overload takes a CreditorChargeCreditsRequest and posts to the same endpoint as the
     * ChargeCreditsRequest version; removing either overload limits which request shape callers
     * can send to credits/charge.
     */
    @POST("credits/charge")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun chargeCredits(@Body request: CreditorChargeCreditsRequest): CreditLog

    /**
     * createFacebookUser, createGoogleUser and createUser all post to users. The server receives
     * only the serialized body, so the request type alone decides which sign-up shape is sent.
     */
    @POST("users")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createFacebookUser(@Body request: CreateFacebookUserRequest): User

    /**
     * Creates an empty card. Items are attached through the add...ToFavoriteCard methods, and the
     * card id is what updateFavoriteCard and the removal paths take in {id}.
     */
    @POST("favorites/cards")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createFavoriteCard(@Body request: CreateFavoriteCardRequest): FavoriteCard

    @POST("users")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createGoogleUser(@Body request: CreateGoogleUserRequest): User

    /**
     * The favorites/articles, caravans, events, places and tracks paths are read here by GET and
     * are also the targets that the add...ToFavoriteCard methods POST to.
     */
    @GET("favorites/articles")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun favoriteArticles(@QueryMap parameters: QueryParameters): Pagination<Article>

    @GET("favorites/caravans")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun favoriteCaravans(@QueryMap parameters: QueryParameters): Pagination<Caravan>

    @GET("favorites/cards")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun favoriteCards(@QueryMap parameters: QueryParameters): Pagination<FavoriteCard>

    @GET("favorites/events")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun favoriteEvents(@QueryMap parameters: QueryParameters): Pagination<Event>

    @GET("favorites/places")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun favoritePlaces(@QueryMap parameters: QueryParameters): Pagination<Place>

    @GET("favorites/tracks")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun favoriteTracks(@QueryMap parameters: QueryParameters): Pagination<Track>

    /**
     * The events, places and tracks lists under go-themes/{id} each take the theme id plus their
     * own QueryParameters, so paging is set separately for each list.
     */
    @GET("go-themes/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun goTheme(@Path("id") id: Int, @QueryMap parameters: QueryParameters): GoTheme

    @GET("go-themes/{id}/events")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun goThemeEvents(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Pagination<Event>

    @GET("go-themes/{id}/places")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun goThemePlaces(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Pagination<Place>

    @GET("go-themes/{id}/tracks")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun goThemeTracks(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Pagination<Track>

    @GET("go-themes")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun goThemes(@QueryMap parameters: QueryParameters): Pagination<GoTheme>

    /**
     * The MobileToken decoded here is addressed later by numeric id through getMobileToken,
     * updateMobileToken and deleteMobileToken at the end of the interface.
     */
    @POST("mobile-tokens")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createMobileToken(@Body request: CreateMobileTokenRequest): MobileToken

    /**
     * Posts one MobileLogRequest and decodes the created MobileLog; createMobileVisit below
     * follows the same pattern for visits.
     */
    @POST("mobile-logs")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createMobileLog(@Body request: MobileLogRequest): MobileLog

    @POST("mobile-visits")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createMobileVisit(@Body request: MobileVisitRequest): MobileVisit

    /**
     * Returns paged Language entries using the same query-map convention as the other lists.
     */
    @GET("languages")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun languages(@QueryMap parameters: QueryParameters): Pagination<Language>

    @POST("tickets/{identifier}/check")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun invalidateTicket(@Path("identifier") identifier: String)

    /**
     * Messages are read only; nothing in this interface creates or changes one.
     */
    @GET("messages")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun messages(@QueryMap parameters: QueryParameters): Pagination<Message>

    // The part name carries the filename into the Content-Disposition header.
    @POST("photos/upload")
    @Multipart
    suspend fun uploadPhoto(
        @Part("file_name\"; filename=\"upload.jpg") file: RequestBody,
        @Part("image_types[]") imageTypes: Array<RequestBody>,
        @Part("entity") entity: RequestBody,
        @Part("entity_id") entityId: RequestBody,
        @Part("editor_id") editorId: RequestBody,
        @Part("sort_order") sortOrder: RequestBody,
        @Part("description") description: RequestBody,
    )

    /**
     * The rating is created as JSON first, and its photos are sent separately through
     * createRatingPhoto using the rating's id.
     */
    @POST("ratings")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createRating(@Body request: CreateRatingRequest): Rating

    /**
     * The update replaces rating fields through PATCH on ratings/{id} and decodes the resulting
     * Rating.
     */
    @PATCH("ratings/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateRating(@Path("id") id: Int, @Body request: UpdateRatingRequest): Rating

    /**
     * user_id travels as a query parameter here, whereas the favorite-card deletions carry the
     * user id in the path. Connection: close asks for the connection to be closed after the reply,
     * so OkHttp does not put it back in its pool; every DELETE except deleteCredit declares this
     * header.
     */
    @DELETE("ratings/{id}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun deleteRating(@Path("id") id: Int, @Query("user_id") userId: Int)

    @Multipart
    @POST("ratings/{id}/photos")
    suspend fun createRatingPhoto(
        @Path("id") id: Int,
        @Part("file_name\"; filename=\"upload.jpg") file: RequestBody,
    ): RatingCreatedResponse

    /**
     * search decodes a single Search object rather than a Pagination, so any paging lives inside
     * that model.
     */
    @GET("search")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun search(@QueryMap parameters: QueryParameters): Search

    /**
     * Like search, this returns one object and not a paged list.
     */
    @GET("search/history")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun searchHistory(@QueryMap parameters: QueryParameters): SearchHistory

    /**
     * Tags are listed with the usual query map and Pagination wrapper.
     */
    @GET("tags")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun tags(@QueryMap parameters: QueryParameters): Pagination<Tag>

    /**
     * Unlike most list calls, this takes explicit paging arguments instead of a QueryParameters
     * map and returns TicketPagination rather than Pagination. The Date is sent as ISO-8601 text by
     * JacksonConverterFactory's stringConverter; a null date leaves the query out.
     */
    @GET("tickets/events")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun ticketEvents(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String,
        @Query("venues_start_at") venuesStartAt: Date?,
    ): TicketPagination<TicketEvent>

    /**
     * ticket and invalidateTicket take the same identifier string, the first by GET on
     * tickets/{identifier} and the second by POST on its check sub-path.
     */
    @GET("tickets/{identifier}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun ticket(@Path("identifier") identifier: String): Ticket

    /**
     * This is the only path id typed as Long; all other ids are Int, so a value above 2147483647
     * fits here but not in the other id parameters.
     */
    @GET("tickets/events/{id}/sold-ticket-stats")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun ticketEventStats(@Path("id") id: Long): TicketEventStat

    /**
     * tracks, track and trackPlaces share the tracks prefix, and trackPlaces returns places rather
     * than tracks, nested under one track id.
     */
    @GET("tracks")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun tracks(@QueryMap parameters: QueryParameters): Pagination<Track>

    @GET("tracks/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun track(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Track

    @GET("tracks/{id}/places")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun trackPlaces(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Pagination<Place>

    /**
     * The add...ToFavoriteCard methods return Unit, so the reply is not decoded, and a caller that
     * needs the updated card must fetch favoriteCards again.
     */
    @POST("favorites/tracks")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addTrackToFavoriteCard(@Body request: AddTrackToFavoriteCardRequest)

    @POST("favorites/articles")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addArticleToFavoriteCard(@Body request: AddArticleToFavoriteCardRequest)

    @POST("favorites/caravans")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addCaravanToFavoriteCard(@Body request: AddCaravanToFavoriteCardRequest)

    @POST("favorites/events")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addEventToFavoriteCard(@Body request: AddEventToFavoriteCardRequest)

    @POST("favorites/places")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun addPlaceToFavoriteCard(@Body request: AddPlaceToFavoriteCardRequest)

    /**
     * Updating addresses the card as favorites/cards/{id} with no user id, unlike
     * deleteFavoriteCard, which nests the card under a user.
     */
    @PATCH("favorites/cards/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateFavoriteCard(
        @Path("id") id: Int,
        @Body request: UpdateFavoriteCardRequest
    ): FavoriteCard

    /**
     * Deletion nests the card under favorites/users/{userId}, so the user id is needed here even
     * though creating and updating a card use only cards paths.
     */
    @DELETE("favorites/users/{userId}/cards/{id}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun deleteFavoriteCard(@Path("userId") userId: Int, @Path("id") id: Int)

    /**
     * Each remove method fills three Int segments in the order userId, card id, item id. Swapping
     * two of them still compiles but builds a different path, so passing them by name avoids
     * mix-ups.
     */
    @DELETE("favorites/users/{userId}/cards/{id}/articles/{articleId}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun removeArticleFromFavoriteCard(
        @Path("userId") userId: Int,
        @Path("id") id: Int,
        @Path("articleId") articleId: Int
    )

    @DELETE("favorites/users/{userId}/cards/{id}/caravans/{caravanId}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun removeCaravanFromFavoriteCard(
        @Path("userId") userId: Int,
        @Path("id")id: Int,
        @Path("caravanId")caravanId: Int
    )

    @DELETE("favorites/users/{userId}/cards/{id}/events/{eventId}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun removeEventFromFavoriteCard(
        @Path("userId") userId: Int,
        @Path("id") id: Int,
        @Path("eventId") eventId: Int
    )

    @DELETE("favorites/users/{userId}/cards/{id}/places/{placeId}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun removePlaceFromFavoriteCard(
        @Path("userId") userId: Int,
        @Path("id") id:Int,
        @Path("placeId")placeId: Int
    )

    @DELETE("favorites/users/{userId}/cards/{id}/tracks/{trackId}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun removeTrackFromFavoriteCard(
        @Path("userId") userId: Int,
        @Path("id") id: Int,
        @Path("trackId") trackId: Int
    )

    /**
     * updateUser and updateUserLastLocation both PATCH users/{id}. The body type alone decides
     * which fields are sent, and both decode a User.
     */
    @PATCH("users/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateUser(@Path("id") id: Int, @Body request: UpdateUserRequest): User

    @PATCH("users/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateUserLastLocation(
        @Path("id") id: Int,
        @Body request: UpdateUserLastLocation
    ): User

    /**
     * Fetches a single user by id; the query map applies as it does for the other detail calls.
     */
    @GET("users/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun user(@Path("id") id: Int, @QueryMap parameters: QueryParameters): User

    /**
     * This is a third method that posts to users, using the plain CreateUserRequest body; the
     * provider-specific versions appear earlier.
     */
    @POST("users")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createUser(@Body request: CreateUserRequest): User

    @GET("users/{id}/pois")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun userPois(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Pagination<UserPoi>

    @POST("users/{id}/pois")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createUserPoi(@Path("id") id: Int, @Body parameters: CreateUserPoiRequest): UserPoi

    /**
     * Paged lists of a user's tracks are read through users/{id}/tracks; nothing in this interface
     * creates user tracks.
     */
    @GET("users/{id}/tracks")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun userTracks(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Pagination<UserTrack>

    /**
     * events and event mirror places and place below: a paged list plus a detail call by Int id.
     */
    @GET("events")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun events(@QueryMap parameters: QueryParameters): Pagination<Event>

    @GET("events/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun event(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Event

    @GET("places")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun places(@QueryMap parameters: QueryParameters): Pagination<Place>

    @GET("places/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun place(@Path("id") id: Int, @QueryMap parameters: QueryParameters): Place

    @GET("villages")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun villages(@QueryMap parameters: QueryParameters): Pagination<Village>

    @GET("pois")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun pois(@QueryMap parameters: QueryParameters): Pagination<Poi>

    /**
     * Returns a single Relations object built from the query entries, not a paged list.
     */
    @GET("relations/entities")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun relations(@QueryMap parameters: QueryParameters): Relations

    /**
     * Takes coordinates directly rather than a QueryParameters map and decodes a bare List, so the
     * reply must be a JSON array.
     */
    @GET("weather")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun weather(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): List<Weather>

    /**
     * Photostories follow a list, detail, create, update and delete pattern under photo-stories,
     * with photos nested by their own photoId.
     */
    @GET("photo-stories")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun photostories(
        @QueryMap parameters: QueryParameters,
    ): Pagination<Photostory>

    @GET("photo-stories/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun photostory(
        @Path("id") id: Int,
        @QueryMap parameters: QueryParameters,
    ): Photostory

    @POST("photo-stories")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun createPhotostory(
        @Body request: CreatePhotostoryRequest,
    ): Photostory

    /**
     * A story is updated by POST on photo-stories/{id}, while a story photo is updated by PATCH
     * below. The method is part of the request the server sees, so each should stay as declared.
     */
    @POST("photo-stories/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updatePhotostory(
        @Path("id") id: Int,
        @Body request: UpdatePhotostoryRequest
    ): Photostory

    @DELETE("photo-stories/{id}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun deletePhotostory(@Path("id") id: Int)

    /**
     * Both ids are needed, the story first and then the photo, and the updated PhotostoryPhoto is
     * decoded from the reply.
     */
    @PATCH("photo-stories/{id}/photos/{photoId}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updatePhotostoryPhoto(
        @Path("id") id: Int,
        @Path("photoId") photoId: Int,
        @Body request: UpdatePhotostoryPhotoRequest
    ): PhotostoryPhoto

    /**
     * Deletes one photo within a story; deletePhotostory removes the whole story through its own
     * path.
     */
    @DELETE("photo-stories/{id}/photos/{photoId}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun deletePhotostoryPhoto(
        @Path("id") id: Int,
        @Path("photoId") photoId: Int
    )

    /**
     * Reads a token by the numeric id taken from a MobileToken, such as the one returned by
     * createMobileToken.
     */
    @GET("mobile-tokens/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getMobileToken(@Path("id") id: Int): MobileToken

    /**
     * Sends an UpdateMobileTokenRequest to the same mobile-tokens/{id} path and decodes the
     * updated MobileToken.
     */
    @PATCH("mobile-tokens/{id}")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun updateMobileToken(
        @Path("id") id: Int,
        @Body request: UpdateMobileTokenRequest
    ): MobileToken

    /**
     * Deletes the token by id; like the other header-declaring DELETEs it closes the connection
     * and decodes nothing.
     */
    @DELETE("mobile-tokens/{id}")
    @Headers("Content-Type: application/json; charset=utf-8", "Connection: close")
    suspend fun deleteMobileToken(@Path("id") id: Int)
}
