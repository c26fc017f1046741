/*
 * Loads and submits caravan data through the v1 API for listings, the map, the detail screen,
 * ratings and related content. Each public method runs on the IO dispatcher, builds a
 * QueryParameters object that names filters and the fields to return, and wraps a single API call
 * in catchAndRefresh. The methods share no mutable state; each call builds its own parameters, so
 * the methods can be called in any order. Only map makes more than one request: it keeps reusing
 * one parameters object and changes its page number each time. Results come back as Resource
 * values, and map and ratings rebuild errors to fit their own result types.
 */
package sk.callevia.common.data

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.CaravansRequest
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations
import sk.callevia.common.data.model.addAllUnique

/**
 * Implements CaravanRepository on top of the injected api, which is exposed through the overridden
 * property; the class holds no other fields.
 */
internal class CaravanRepositoryImpl(override val api: CalleViaApi) : CaravanRepository {

    /**
     * Fetches one page of approved, non-deleted caravans for list screens and returns the
     * Pagination from the API as it is, so the caller drives paging through page and size.
     */
    override suspend fun all(page: Int, size: Int, request: CaravansRequest): Resource<Pagination<Caravan>> {
        // Runs the parameter building and the network call on the IO dispatcher, and the caller
        // suspends until the Resource is ready.
        return withContext(Dispatchers.IO) {
            // The fixed filters come first, then the field list for list rows, then the optional
            // filters from the request. In the field list, nested maps name related records and
            // their own fields, such as village, then district, then region name. The ID lists are
            // turned into query values with toQueryParameter, and the ?. calls keep an absent list
            // as null.
            val parameters = QueryParameters(
                "is_approved" to true,
                "is_deleted" to false,
                "page" to page,
                "records_per_page" to size,
            ).setProperties(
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
                mapOf("village" to listOf(
                    "name",
                    mapOf("district" to listOf(mapOf("region" to listOf("name"))))
                )),
                mapOf("pois" to listOf(
                    "id",
                    "is_deleted",
                    "poi_id",
                    "color",
                    mapOf(
                        "poi_minis" to listOf(
                            "id",
                            "poi_id"
                        )
                    )
                ))
            ).setIfNotNull(
                "radius" to request.radius,
                "sort" to request.sort,
                "search" to request.search,
                "country_id" to request.countryId,
                "latitude" to request.latitude,
                "longitude" to request.longitude,
                "village_id" to request.villageId,
                "language_ids" to request.languageIds?.toQueryParameter(),
                "brand_ids" to request.brandIds?.toQueryParameter(),
                "area_ids" to request.areaIds?.toQueryParameter(),
                "attribute_ids" to request.attributeIds?.toQueryParameter(),
                "exclude_attribute_ids" to request.excludeAttributeIds?.toQueryParameter(),
                "exclude_ids" to request.excludeIds?.toQueryParameter(),
                "is_camping" to request.isCamping,
                "is_stellplatz" to request.isStellplatz,
                "is_shop" to request.isShop,
                "is_service" to request.isService,
                "is_rental" to request.isRental,
                "is_open" to request.isOpen
            )
            // Every repository call goes through catchAndRefresh, so what happens on a failed or
            // rejected request comes from that helper and not from this class.
            return@withContext catchAndRefresh { api.v1.caravans(parameters) }
        }
    }

    /**
     * Collects every matching caravan for the map by going through all pages of 300 records each.
     * It returns one flat list rather than a Pagination, and it fails as a whole if any page
     * fails.
     */
    override suspend fun map(request: CaravansRequest): Resource<List<Caravan>> {
        return withContext(Dispatchers.IO) {
            // Has no page key at first because the loop below puts one in before each request. The
            // field list adds perex and full attribute data, which the list version does not ask
            // for.
            val parameters = QueryParameters(
                "is_approved" to true,
                "is_deleted" to false,
                "records_per_page" to 300
            ).setProperties(
                "id",
                "name",
                "perex",
                "latitude",
                "longitude",
                "rating",
                "votes",
                "is_camping",
                "is_stellplatz",
                "is_shop",
                "is_service",
                "is_rental",
                "photo",
                "stars",
                mapOf("attributes" to listOf(
                    "*",
                    mapOf("caravan_attribute" to listOf(
                        "*",
                        mapOf("parent" to listOf("*"))
                    ))
                )),
                mapOf("village" to listOf("name")),
                mapOf("pois" to listOf(
                    "id",
                    "is_deleted",
                    "poi_id",
                    "color",
                    mapOf(
                        "poi_minis" to listOf(
                            "id",
                            "poi_id"
                        )
                    )
                ))
            ).setIfNotNull(
                "radius" to request.radius,
                "sort" to request.sort,
                "search" to request.search,
                "country_id" to request.countryId,
                "latitude" to request.latitude,
                "longitude" to request.longitude,
                "village_id" to request.villageId,
                "language_ids" to request.languageIds?.toQueryParameter(),
                "brand_ids" to request.brandIds?.toQueryParameter(),
                "area_ids" to request.areaIds?.toQueryParameter(),
                "attribute_ids" to request.attributeIds?.toQueryParameter(),
                "exclude_attribute_ids" to request.excludeAttributeIds?.toQueryParameter(),
                "exclude_ids" to request.excludeIds?.toQueryParameter(),
                "is_camping" to request.isCamping,
                "is_stellplatz" to request.isStellplatz,
                "is_shop" to request.isShop,
                "is_service" to request.isService,
                "is_rental" to request.isRental,
                "is_open" to request.isOpen
            )
            // Gathers the caravans from every page in the order they arrive. When a page fails,
            // this list is thrown away and none of it is returned.
            val caravans = mutableListOf<Caravan>()
            // This is the next page to request, counted from 1.
            var page = 1
            // Starts at 1 so that the do-while runs at least once; each successful response then
            // replaces it.
            var pages = 1
            // For example, if the first response reports 3 pages, the loop asks for pages 1, 2 and
            // 3, and page becomes 4 and stops the loop. If the response has a null page count, the
            // fallback is 1 and only one request is made.
            do {
                // Overwrites the page entry on the shared parameters object, so each request
                // differs from the last only in this value.
                parameters.put("page", page)
                // If any page fails, the method returns at once. The error is rebuilt with null
                // data so that it fits the List<Caravan> result type, keeping the errors, code,
                // message and cause.
                when (val result = catchAndRefresh { api.v1.caravans(parameters) }) {
                    is Resource.Error -> return@withContext Resource.Error(null, result.errors, result.code, result.message, result.cause)
                    is Resource.Success -> {
                        // Moves to the next page before the total is updated, so the while
                        // condition compares the next page number with the latest reported total.
                        page++
                        pages = result.data.pages ?: 1
                        // Merges this page into the result through addAllUnique rather than a
                        // plain addAll.
                        caravans.addAllUnique(result.data.data)
                    }
                }
            } while (page <= pages)
            // Only reached after every page succeeded. It returns an empty list if the API
            // returned no records.
            return@withContext Resource.Success(caravans)
        }
    }

    /**
     * Loads one caravan by id with the full detail field set, including photos, blocks, opening
     * hours, languages, brands, attributes, full POI minis with media, and rating comments.
     */
    override suspend fun get(id: Int): Resource<Caravan> {
        return withContext(Dispatchers.IO) {
            // The field list mixes "*" with named fields and nested relation maps. It has no
            // filters because the caravan is chosen by the id in the path.
            val parameters = QueryParameters().setProperties(
                "*",
                "name",
                "perex",
                "rating",
                "modified_at",
                "stars",
                mapOf("village" to listOf(
                    "id",
                    "name",
                    mapOf("district" to listOf(
                        "name",
                        mapOf("region" to listOf("name"))
                    ))
                )),
                mapOf("photos" to listOf("*")),
                mapOf("blocks" to listOf(
                    "id",
                    "name",
                    "is_published",
                    mapOf("params" to listOf(
                        "name",
                        "value"
                    ))
                )),
                mapOf("opening_hours" to listOf("*")),
                mapOf("languages" to listOf(
                    "id",
                    "name"
                )),
                mapOf("brands" to listOf(
                    "caravan_type",
                    mapOf("brand" to listOf(
                        "id",
                        "name",
                        "brand_type",
                    ))
                )),
                mapOf("attributes" to listOf(
                    "*",
                    mapOf("caravan_attribute" to listOf(
                        "*",
                        mapOf("parent" to listOf("*"))
                    ))
                )),
                mapOf("pois" to listOf(
                    "id",
                    "is_deleted",
                    "poi_id",
                    "color",
                    mapOf(
                        "poi_minis" to listOf(
                            "id",
                            "poi_id",
                            "name",
                            "description",
                            "latitude",
                            "longitude",
                            "photo",
                            mapOf("photos" to listOf("*")),
                            mapOf("websites" to listOf(
                                "id",
                                "url"
                            )),
                            mapOf("videos" to listOf(
                                "id",
                                "url"
                            ))
                        )
                    )
                )),
                mapOf("ratings" to listOf(
                    "id",
                    "comment"
                ))
            )
            // Returns the API's Resource<Caravan> unchanged.
            return@withContext catchAndRefresh { api.v1.caravan(id, parameters) }
        }
    }

    /**
     * Sends a rating of the given points for a caravan, tied to the session ID. It returns the
     * Rating the API creates, or an error.
     */
    override suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating> {
        return withContext(Dispatchers.IO) {
            // The locale comes from the device's default Locale as a BCP 47 tag, for example
            // "sk-SK" for Slovak in Slovakia. The UUID is sent in its standard string form.
            val request = CreateRatingRequest(
                points = points,
                locale = Locale.getDefault().toLanguageTag(),
                sessionId = sessionId.toString(),
                caravanId = id,
            )
            // Nothing here checks the range of points, so any value the API rejects comes back as
            // an error Resource.
            return@withContext catchAndRefresh { api.v1.createRating(request) }
        }
    }

    /**
     * Fetches the ratings of one caravan by asking the caravan endpoint for only its id and
     * ratings. Each rating comes with its author, photos and timestamps.
     */
    override suspend fun ratings(id: Int): Resource<List<Rating>> {
        return withContext(Dispatchers.IO) {
            val parameters = QueryParameters().setProperties(
                "id",
                mapOf("ratings" to listOf(
                    "id",
                    "points",
                    "comment",
                    "created_at",
                    "modified_at",
                    mapOf("user" to listOf(
                        "id",
                        "first_name",
                        "nick_name",
                        "last_name",
                        "photo_file_name"
                    )),
                    mapOf("photos" to listOf("*")),
                ))
            )
            // Unwraps the ratings from the caravan response and turns a null ratings field into an
            // empty list. Errors are rebuilt with null data because the Caravan-typed error cannot
            // be returned as a List<Rating> resource.
            return@withContext when (val result = catchAndRefresh { api.v1.caravan(id, parameters) }) {
                is Resource.Error -> Resource.Error(null, result.errors, result.code, result.message, result.cause)
                is Resource.Success -> Resource.Success(result.data.ratings ?: listOf())
            }
        }
    }

    /**
     * Loads the content linked to one caravan, grouped into caravans, places, events and articles,
     * each with the fields needed for its own row type.
     */
    override suspend fun relations(id: Int): Resource<Relations> {
        return withContext(Dispatchers.IO) {
            // Asks for relations whose entity is this caravan and whose status is approved. The
            // status value is wrapped in double quotes before toQueryParameter builds the query
            // value, unlike the ID lists elsewhere, which use the default conversion.
            val parameters = QueryParameters(
                "entity_type" to "caravan",
                "entity_id" to id,
                "statuses" to listOf("approved").toQueryParameter { "\"$it\"" }
            ).setProperties(
                mapOf("caravans" to listOf(
                    "id",
                    "name",
                    "latitude",
                    "longitude",
                    "rating",
                    "votes",
                    "stars",
                    "is_camping",
                    "is_stellplatz",
                    "is_shop",
                    "is_service",
                    "is_rental",
                    "season_start",
                    "season_end",
                    "is_open_yearly",
                    "is_closed",
                    "is_sacc_member",
                    "photo",
                    "created_at",
                    mapOf("village" to listOf(
                        "name",
                        mapOf("district" to listOf(
                            "name",
                            mapOf("region" to listOf("name"))))
                    )),
                    mapOf("pois" to listOf(
                        "is_deleted",
                        "poi_id",
                        "color"
                    ))
                )),
                mapOf("places" to listOf(
                    "id",
                    "name",
                    "latitude",
                    "longitude",
                    "rating",
                    "votes",
                    "created_at",
                    "photo",
                    "external_partner",
                    "stars",
                    mapOf("village" to listOf(
                        "name",
                        mapOf("district" to listOf(
                            "name",
                            mapOf("region" to listOf("name"))
                        ))
                    )),
                    mapOf("pois" to listOf(
                        "is_deleted",
                        "poi_id",
                        "color"
                    ))
                )),
                mapOf("events" to listOf(
                    "id",
                    "name",
                    "start_at",
                    "end_at",
                    "latitude",
                    "longitude",
                    "rating",
                    "votes",
                    "not_provided_end_time",
                    "allow_registration",
                    "ticket_event_id",
                    "photo",
                    "created_at",
                    "is_exhibition",
                    mapOf("village" to listOf(
                        "name",
                        mapOf("district" to listOf(
                            "name",
                            mapOf("region" to listOf("name")))
                        )
                    )),
                    mapOf("pois" to listOf(
                        "is_deleted",
                        "poi_id",
                        "color"
                    ))
                )),
                mapOf("articles" to listOf(
                    "id",
                    "name",
                    "rating",
                    "votes",
                    "created_at",
                    "photo",
                    mapOf("authors" to listOf("first_name"))
                ))
            )
            // Returns the API's Relations resource unchanged; any group the API leaves out is
            // passed through as the API sends it.
            return@withContext catchAndRefresh { api.v1.relations(parameters) }
        }
    }

}
