/*
 * Runs user-account, user-POI and user-track requests against the CalleViaApi, moving each call
 * onto Dispatchers.IO with withContext. Most methods hand their arguments to a matching ...Work
 * function. The user, updateLastLocation and allPois methods are written here and share one
 * pattern: a non-forced ApiTokenManager.refresh(api), the request, any Throwable turned into a
 * Resource.Error by Resource.Error.from, and a single forced refresh and retry when that error is
 * forbidden. allPois repeats this pattern for each page and merges the pages into one list.
 */
package sk.callevia.common.data

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.UpdateUserLastLocation
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.User
import sk.callevia.common.data.model.UserPoi
import sk.callevia.common.data.model.addAllUnique

/**
 * The api is the only state the class holds; every request made here goes through api.v1. It is an
 * override because UserRepository declares it. The class is also passed as this@UserRepositoryImpl
 * to UpdateUserCall.
 */
internal class UserRepositoryImpl internal constructor(override val api: CalleViaApi) : UserRepository {

    /**
     * The return type is inferred from signInWork, so this method yields whatever that function
     * yields, now computed on the IO dispatcher.
     */
    override suspend fun signIn(email: String, password: String) = withContext(Dispatchers.IO) {
        signInWork(email, password)
    }

    /**
     * Same shape as signIn. The facebook id and token are passed through unchanged.
     */
    override suspend fun facebookSignIn(fbId: String, fbToken: String) = withContext(Dispatchers.IO) {
        facebookSignInWork(fbId, fbToken)
    }

    /**
     * Same shape as signIn, with the google id and token.
     */
    override suspend fun googleSignIn(googleId: String, googleToken: String) = withContext(Dispatchers.IO) {
        googleSignInWork(googleId, googleToken)
    }

    /**
     * Fetches one user by id, with properties set to "*".
     */
    override suspend fun user(id: Int): Resource<User> = withContext(Dispatchers.IO) {
        val parameters = QueryParameters()
            .setProperties("*")

        // On a forbidden response the token is force-refreshed and the request is retried once
        val error: Resource.Error<User> = try {
            // A non-forced refresh is made before the first attempt. If it throws, the catch turns
            // that into an Error, just like a failed request.
            ApiTokenManager.refresh(api)
            // On success, return@withContext leaves the whole block. That means the try expression
            // can only produce a value in the catch branch, which is why error can be typed as
            // Resource.Error<User>.
            return@withContext Resource.Success(api.v1.user(id, parameters))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
        // Any error that is not forbidden is returned at once, with no retry.
        if (!error.isForbidden) return@withContext error
        // After the forced refresh the request is made exactly once more. Its outcome, success or
        // error, is final; there is no third attempt.
        ApiTokenManager.refresh(api, true)
        try {
            Resource.Success(api.v1.user(id, parameters))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
    }

//region Create
    override suspend fun create(
        firstName: String,
        nickName: String,
        lastName: String,
        email: String,
        password: String,
        host: String
    ) = withContext(Dispatchers.IO) {
        // All six strings, host included, are forwarded in the same order they are received.
        createWork(firstName, nickName, lastName, email, password, host)
    }
//endregion

//region Create Facebook User
    override suspend fun createFacebookUser(
        firstName: String,
        lastName: String,
        email: String,
        fbId: String,
        fbToken: String
    ) = withContext(Dispatchers.IO) {
        // Forwards the profile fields and Facebook credentials in the order received.
        createFacebookUserWork(firstName, lastName, email, fbId, fbToken)
    }
//endregion

//region Create Google User
    override suspend fun createGoogleUser(
        firstName: String,
        lastName: String,
        email: String,
        googleId: String,
        googleToken: String
    ) = withContext(Dispatchers.IO) {
        // Forwards the profile fields and Google credentials in the order received.
        createGoogleUserWork(firstName, lastName, email, googleId, googleToken)
    }
//endregion

//region Update
    override suspend fun update(
        id: Int,
        firstName: String,
        nickName: String,
        lastName: String,
        email: String,
        password: String,
        passwordNew: String,
        passwordVerify: String
    ) = withContext(Dispatchers.IO) {
        // UpdateUserCall takes its arguments in a different positional order from this method:
        // lastName before nickName, and id last. Any change to either list must keep the two
        // orders aligned.
        UpdateUserCall(
            firstName,
            lastName,
            nickName,
            email,
            password,
            passwordNew,
            passwordVerify,
            this@UserRepositoryImpl,
            id
        )()
    }
//endregion

//region Update last location
    override suspend fun updateLastLocation(id: Int, latitude: Double, longitude: Double): Resource<User> = withContext(Dispatchers.IO) {
        // Same try, check forbidden, force-refresh, retry sequence as user(id), applied to posting
        // a new latitude and longitude for user id.
        val error: Resource.Error<User> = try {
            ApiTokenManager.refresh(api)
            val data = UpdateUserLastLocation(latitude, longitude)
            // The request body is built inside the try, so a failure while building it is also
            // caught and returned as an Error.
            return@withContext Resource.Success(api.v1.updateUserLastLocation(id, data))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
        // Only a forbidden error leads to the retry below; every other error is returned as it is.
        if (!error.isForbidden) return@withContext error
        ApiTokenManager.refresh(api, true)
        try {
            // The body is rebuilt for the retry from the same latitude and longitude, so both
            // attempts send equal values.
            val data = UpdateUserLastLocation(latitude, longitude)
            Resource.Success(api.v1.updateUserLastLocation(id, data))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
    }
//endregion

//region Create User POI
    override suspend fun createUserPoi(
        poiId: Int,
        userId: Int,
        latitude: Double,
        longitude: Double,
        altitude: Int,
        accuracy: Int,
        trackId: Int?,
        createdAt: Date?,
        isTrackEnd: Boolean?,
        poiMiniId: Int?
    ) = withContext(Dispatchers.IO) {
        // The nullable trackId, createdAt, isTrackEnd and poiMiniId are forwarded as they are,
        // null included, in the same order as this method's parameters.
        createUserPoiWork(
            poiId,
            userId,
            latitude,
            longitude,
            altitude,
            accuracy,
            trackId,
            createdAt,
            isTrackEnd,
            poiMiniId
        )
    }
//endregion

//region User POIs
    override suspend fun pois(id: Int, page: Int, size: Int) = withContext(Dispatchers.IO) {
        // The argument order changes here: poisWork takes page and size first and the user id
        // last. A swap would go unnoticed because all three are Int.
        poisWork(page, size, id)
    }
//endregion

//region User all POIs
    override suspend fun allPois(id: Int): Resource<List<UserPoi>> = withContext(Dispatchers.IO) {
        // Filters on is_deleted false and is_published true, passes sort "-created_at", and asks
        // for 100 records per page. In setProperties, a plain string names a field, and a map
        // names a related object together with the list of that object's fields. For example,
        // place -> village -> district -> region asks for the region name nested under each place.
        // The same village chain is repeated under event and caravan.
        val parameters = QueryParameters(
            "is_deleted" to false,
            "is_published" to true,
            "sort" to "-created_at",
            "records_per_page" to 100
        )
            .setProperties(
                "id",
                "poi_id",
                "poi_mini_id",
                "created_at",
                mapOf(
                    "poi" to listOf(
                        "id",
                        "poi_id",
                        "color",
                        mapOf
                            (
                            "place" to listOf(
                                "id",
                                "name",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "distance",
                                "created_at",
                                "photo",
                                "stars",
                                mapOf(
                                    "village" to listOf(
                                        "name",
                                        mapOf
                                            (
                                            "district" to listOf(
                                                "name",
                                                mapOf
                                                    (
                                                    "region" to listOf(
                                                        "name"
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        ),
                        mapOf(
                            "event" to listOf(
                                "id",
                                "name",
                                "start_at",
                                "end_at",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "not_provided_end_time",
                                "created_at",
                                "distance",
                                "photo",
                                "ticket_event_id",
                                mapOf
                                    (
                                    "village" to listOf(
                                        "name",
                                        mapOf
                                            (
                                            "district" to listOf(
                                                "name",
                                                mapOf
                                                    (
                                                    "region" to listOf(
                                                        "name"
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        ),
                        mapOf(
                            "track" to listOf(
                                "id",
                                "name",
                                "length",
                                "rating",
                                "votes",
                                "photo",
                                "created_at"
                            )
                        ),
                        mapOf(
                            "caravan" to listOf(
                                "id",
                                "name",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "is_camping",
                                "is_stellplatz",
                                "is_shop",
                                "is_service",
                                "is_rental",
                                "distance",
                                "photo",
                                "is_sacc_member",
                                "is_open_yearly",
                                "is_closed",
                                "season_start",
                                "season_end",
                                "created_at",
                                "stars",
                                mapOf
                                    (
                                    "village" to listOf(
                                        "name",
                                        mapOf
                                            (
                                            "district" to listOf(
                                                "name",
                                                mapOf
                                                    (
                                                    "region" to listOf(
                                                        "name"
                                                    )
                                                )
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )
                ),
                mapOf(
                    "poi_mini" to listOf(
                        "id",
                        "poi_id",
                        "name",
                    )
                )
            )

        // Both counters start at 1, so the do-while always requests at least page 1. totalPages is
        // replaced by the server's value after each successful page.
        var page = 1
        var totalPages = 1
        val results = mutableListOf<UserPoi>()
        do {
            // The same QueryParameters object is changed in place, so the retry below sends the
            // same page number as the first attempt.
            parameters["page"] = page
            // On a forbidden response the token is force-refreshed and the page is requested once more
            var resource: Resource<Pagination<UserPoi>> = try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.userPois(id, parameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
            // Only a forbidden error triggers the forced refresh and one repeat of this page. Any
            // other error falls through to the when below unchanged.
            if (resource is Resource.Error && resource.isForbidden) {
                ApiTokenManager.refresh(api, true)
                resource = try {
                    Resource.Success(api.v1.userPois(id, parameters))
                } catch (e: Throwable) {
                    Resource.Error.from(e)
                }
            }
            // The when covers both Success and Error, so each iteration either advances the page
            // counter or leaves the method.
            when (resource) {
                is Resource.Success -> {
                    page += 1
                    // If the server gives no page count, it is taken as 1, which ends the loop
                    // after this page. Example: with pages 3, after page 1 page is 2 and
                    // totalPages is 3. After page 3, page is 4, which is greater than 3, so the
                    // loop stops.
                    totalPages = resource.data.pages ?: 1
                    // Each page's items are merged into results with addAllUnique, in the order
                    // the pages arrive.
                    results.addAllUnique(resource.data.data)
                }
                is Resource.Error -> return@withContext Resource.Error(
                    null,
                    resource.errors,
                    resource.code,
                    resource.message,
                    resource.cause
                )
            }
        } while (page <= totalPages)

        // Holds the items from every page requested. It is an empty list if the pages held no
        // data. If any page fails, the error branch above returns that page's error, with data
        // null and its errors, code, message and cause copied, instead of this list.
        return@withContext Resource.Success(results)
    }
//endregion

//region User Tracks
    override suspend fun tracks(id: Int, page: Int, size: Int) = withContext(Dispatchers.IO) {
        // As with pois, the user id moves to the last position when passed to tracksWork, behind
        // page and size.
        tracksWork(page, size, id)
    }
//endregion

}
