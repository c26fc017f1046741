/*
 * Fetches places, a single place, its ratings and its related entities from the CalleVia API, and
 * submits ratings, wrapping each outcome in Resource instead of throwing. Every method switches to
 * Dispatchers.IO and builds QueryParameters that fix which fields and nested relations the
 * response carries. Each then runs the same call pattern: ApiTokenManager.refresh, the API call,
 * and, on a failure that isForbidden recognises, a second refresh with true followed by one retry.
 * The map method repeats this for each page until the reported page count is reached, and ratings
 * reuses the place endpoint and narrows its result.
 */
package sk.callevia.common.data

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations
import sk.callevia.common.data.model.addAllUnique

/**
 * The api property is shared by all methods and handed to ApiTokenManager on each call; the class
 * itself keeps no other state between calls.
 */
class PlaceRepositoryImpl(override val api: CalleViaApi) : PlaceRepository {
    /**
     * Returns one page of approved, non-deleted places of type poi. page and size go straight into
     * the page and records_per_page entries without any range check, so page numbering follows
     * whatever the API expects.
     */
    override suspend fun all(page: Int, size: Int, request: PlacesRequest): Resource<Pagination<Place>> = withContext(Dispatchers.IO) {
        // Fixed filters come first, then the field selection, then the caller's optional filters.
        // List filters such as categoryIds go through toQueryParameter only when present, because
        // the ?. call yields null for a null list. Each nested map names a relation and the fields
        // wanted from it; for example, village gives its name and, through district and region,
        // the region name.
        val parameters = QueryParameters(
            Pair("is_approved", true),
            Pair("is_deleted", false),
            Pair("place_type", "poi"),
            Pair("page", page),
            Pair("records_per_page", size)
        ).setProperties(
            "id",
            "name",
            "latitude",
            "longitude",
            "rating",
            "votes",
            "distance",
            "created_at",
            "photo",
            "category_icon",
            "external_url",
            "external_partner",
            "stars",
            mapOf(
                "village" to listOf(
                    "name", mapOf(
                        "district" to listOf(
                            mapOf("region" to listOf("name"))
                        )
                    )
                )
            ),
            mapOf(
                "pois" to listOf(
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
                )
            )
        ).setIfNotNull(
            "search" to request.search,
            "sort" to request.sort,
            "category_ids" to request.categoryIds?.toQueryParameter(),
            "area_ids" to request.areaIds?.toQueryParameter(),
            "village_id" to request.villageId,
            "latitude" to request.latitude,
            "longitude" to request.longitude,
            "radius" to request.radius,
            "tag_ids" to request.tagIds?.toQueryParameter(),
            "exclude_ids" to request.excludeIds?.toQueryParameter(),
            "has_poi" to request.hasPoi,
        )


        // The try expression is the value of the withContext block, so every branch below must
        // yield a Resource<Pagination<Place>>.
        return@withContext try {
            ApiTokenManager.refresh(api = api)

            Resource.Success(api.v1.places(parameters))
        } catch (exception: Throwable) {
            // The explicit type pins Resource.Error.from to the Pagination<Place> payload, so
            // error can be returned unchanged from the else branch.
            val error: Resource.Error<Pagination<Place>> = Resource.Error.from(exception)
            // Only a forbidden error gets a second attempt: refresh is called again with true and
            // the identical parameters are sent once more. Any other error is returned
            // immediately.
            if (isForbidden(error)) {
                ApiTokenManager.refresh(api, true)

                // The retry has its own try, so an exception from it is converted to an error and
                // returned, with no further attempts.
                try {
                    Resource.Success(api.v1.places(parameters))
                } catch (exception: Throwable) {
                    Resource.Error.from(exception)
                }
            } else {
                error
            }
        }
    }

    /**
     * Gathers every page of matching places into one list, 300 records per request. Unlike all, it
     * asks for categories and tags, requests village id and name instead of the district and
     * region chain, and omits distance and the external fields.
     */
    override suspend fun map(request: PlacesRequest): Resource<List<Place>> = withContext(Dispatchers.IO) {
        val parameters = QueryParameters(
            Pair("is_approved", true),
            Pair("is_deleted", false),
            Pair("place_type", "poi"),
            Pair("records_per_page", 300)
        ).setProperties(
            "id",
            "name",
            "latitude",
            "longitude",
            "rating",
            "votes",
            "created_at",
            "photo",
            "category_icon",
            "stars",
            mapOf(
                "village" to listOf("id", "name")
            ),
            mapOf(
                "pois" to listOf(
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
                )
            ),
            mapOf("categories" to listOf("id", "name")),
            mapOf("tags" to listOf("id", "name")),

        ).setIfNotNull(
            "search" to request.search,
            "sort" to request.sort,
            "category_ids" to request.categoryIds?.toQueryParameter(),
            "area_ids" to request.areaIds?.toQueryParameter(),
            "village_id" to request.villageId,
            "latitude" to request.latitude,
            "longitude" to request.longitude,
            "radius" to request.radius,
            "tag_ids" to request.tagIds?.toQueryParameter(),
            "exclude_ids" to request.excludeIds?.toQueryParameter(),
            "has_poi" to request.hasPoi,
        )

        // result accumulates across pages. page is the next page to request and pages is the
        // latest total reported by the API; both start at 1, so the loop always makes at least one
        // request.
        val result = mutableListOf<Place>()
        var page = 1
        var pages = 1
        // Example: if the first response reports pages = 3, requests go out for pages 1, 2 and 3,
        // then page becomes 4 and the loop ends. A null page count is treated as 1 and a count of
        // 0 also stops the loop, so either case ends after the first page.
        do {
            // The same parameters object is reused and its page entry is overwritten on each pass,
            // so a retry within a pass resends the same page.
            parameters["page"] = page

            // Same refresh, forbidden check and single retry as in all, applied to each page
            // separately.
            val response = try {
                ApiTokenManager.refresh(api = api)

                Resource.Success(api.v1.places(parameters))
            } catch (exception: Throwable) {
                val error: Resource.Error<Pagination<Place>> = Resource.Error.from(exception)
                if (isForbidden(error)) {
                    ApiTokenManager.refresh(api, true)

                    try {
                        Resource.Success(api.v1.places(parameters))
                    } catch (exception: Throwable) {
                        Resource.Error.from(exception)
                    }
                } else {
                    error
                }
            }

            // The when covers both Resource cases, so every pass either continues the loop or
            // returns.
            when (response) {
                is Resource.Success -> {
                    // page is advanced before pages is read, so the while condition compares the
                    // next page number against the latest total.
                    page++
                    pages = response.data.pages ?: 1

                    // Each page's places are merged into result through addAllUnique rather than a
                    // plain addAll.
                    result.addAllUnique(response.data.data)
                }

                is Resource.Error -> {
                    // A failing page ends the whole call and any places already gathered are
                    // dropped. A new Error with null data is built because an error typed for
                    // Pagination<Place> cannot be returned as a Resource<List<Place>>. Its errors,
                    // code, message and cause are copied across.
                    return@withContext Resource.Error(null, response.errors, response.code, response.message, response.cause)
                }
            }
        } while (page <= pages)

        // Reached only after every page up to pages has succeeded, so a partial list is never
        // returned as success.
        return@withContext Resource.Success(result)
    }

    /**
     * Loads one place by id with the widest field selection in this class. It covers contact data,
     * amenities, photos, content blocks, opening hours, source, points of interest with their
     * minis, categories, tags, rating comments, and related events, starting tracks and photo
     * stories.
     */
    override suspend fun get(id: Int): Resource<Place> = withContext(Dispatchers.IO) {
        // QueryParameters() starts with no filters, because the id is passed to api.v1.place as
        // its own argument rather than as a query entry.
        val parameters = QueryParameters().setProperties(
            "id",
            "name",
            "perex",
            "phone",
            "email",
            "website",
            "facebook",
            "other_url",
            "location",
            "street",
            "rating",
            "votes",
            "latitude",
            "longitude",
            "logo",
            "modified_at",
            "transport",
            "parking",
            "payments",
            "languages",
            "accommodation",
            "food",
            "suitable_for",
            "seasons",
            "external_url",
            "external_partner",
            "stars",
            mapOf(
                "village" to listOf(
                    "id",
                    "name",
                    mapOf(
                        "district" to listOf(
                            "name",
                            mapOf("region" to listOf("name"))
                        )
                    ),
                )
            ),
            mapOf("photos" to listOf("*")),
            mapOf(
                "blocks" to listOf(
                    "id",
                    "name",
                    "is_published",
                    mapOf("params" to listOf("name", "value"))
                )
            ),
            mapOf("opening_hours" to listOf("*")),
            mapOf("source" to listOf("name", "url")),
            mapOf(
                "pois" to listOf(
                    "id", "is_deleted", "poi_id", "color", mapOf(
                        "blocks" to listOf(
                            "id", "name", "is_published", mapOf(
                                "params" to listOf("name", "value")
                            )
                        )
                    ), mapOf(
                        "poi_minis" to listOf(
                            "id",
                            "poi_id",
                            "name",
                            "description",
                            "latitude",
                            "longitude",
                            "photo",
                            mapOf("photos" to listOf("*")),
                            mapOf("websites" to listOf("id", "url")),
                            mapOf("videos" to listOf("id", "url"))
                        )
                    )
                )
            ),
            mapOf("categories" to listOf("id", "name")),
            mapOf("tags" to listOf("id", "name")),
            mapOf(
                "ratings" to listOf(
                    "id", "comment"
                )
            ),
            mapOf(
                "events" to listOf(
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
                    "category_icon",
                    mapOf(
                        "village" to listOf(
                            "name", mapOf(
                                "district" to listOf(
                                    mapOf("region" to listOf("name"))
                                )
                            )
                        )
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                )
            ),
            mapOf(
                "tracks_start" to listOf(
                    "id",
                    "name",
                    "length",
                    "rating",
                    "votes",
                    "photo",
                    "created_at",
                    "difficulty",
                    "color",
                    "color_hex",
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                )
            ),
            mapOf(
                "photo_stories" to listOf(
                    "id",
                    "name",
                    "votes",
                    "created_at",
                    "author_name",
                    mapOf(
                        "photos" to listOf("*")
                    ),
                    mapOf(
                        "village" to listOf(
                            "name",
                            mapOf("district" to listOf(mapOf("region" to listOf("name"))))
                        )
                    ),
                    mapOf("user" to listOf("first_name", "nick_name", "last_name", "photo_file_name"))
                )
            )
        )

        // Same refresh and single-retry-on-forbidden pattern, calling place with the same id and
        // parameters both times.
        return@withContext try {
            ApiTokenManager.refresh(api = api)

            Resource.Success(api.v1.place(id, parameters))
        } catch (exception: Throwable) {
            val error = Resource.Error.from(exception)
            if (isForbidden(error)) {
                ApiTokenManager.refresh(api, true)

                try {
                    Resource.Success(api.v1.place(id, parameters))
                } catch (exception: Throwable) {
                    Resource.Error.from(exception)
                }
            } else {
                error
            }
        }
    }

    /**
     * Submits a rating of points for the place with the given id; points is sent without any range
     * check here.
     */
    override suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating> = withContext(Dispatchers.IO) {
        // The request is built once, before the try, so the retry after a forbidden error sends
        // the same payload. The locale is the default locale as a BCP 47 language tag such as
        // sk-SK, and the UUID is sent in its string form.
        val request = CreateRatingRequest(
            points = points,
            locale = Locale.getDefault().toLanguageTag(),
            sessionId = sessionId.toString(),
            placeId = id
        )

        // Refresh, then create the rating; on a forbidden error, refresh with true and send the
        // request once more.
        return@withContext try {
            ApiTokenManager.refresh(api = api)

            Resource.Success(api.v1.createRating(request))
        } catch (exception: Throwable) {
            val error = Resource.Error.from(exception)
            if (isForbidden(error)) {
                ApiTokenManager.refresh(api, true)

                try {
                    Resource.Success(api.v1.createRating(request))
                } catch (exception: Throwable) {
                    Resource.Error.from(exception)
                }
            } else {
                error
            }
        }
    }

    /**
     * Reads a place's ratings by fetching the place itself with a selection limited to id and the
     * ratings relation, including each rating's user and photos, then returns only that list.
     */
    override suspend fun ratings(id: Int): Resource<List<Rating>> = withContext(Dispatchers.IO) {
        // Requesting only id plus ratings keeps the place response small, because the rest of the
        // place is not needed here.
        val parameters = QueryParameters().setProperties(
            "id", mapOf(
                "ratings" to listOf(
                    "id", "points", "comment", "created_at", "modified_at", mapOf("user" to listOf("id", "first_name", "nick_name", "last_name", "photo_file_name")), mapOf("photos" to listOf("*"))
                )
            )
        )

        // Declared as Resource<Place> so that both the success and the converted error fit one
        // variable for the when below.
        val response: Resource<Place> = try {
            ApiTokenManager.refresh(api = api)

            Resource.Success(api.v1.place(id, parameters))
        } catch (exception: Throwable) {
            val error: Resource.Error<Place> = Resource.Error.from(exception)
            if (isForbidden(error)) {
                ApiTokenManager.refresh(api, true)

                try {
                    Resource.Success(api.v1.place(id, parameters))
                } catch (exception: Throwable) {
                    Resource.Error.from(exception)
                }
            } else {
                error
            }
        }

        // A missing ratings field yields an empty list rather than an error. An error is rebuilt
        // with null data to change its payload type from Place to List<Rating>, keeping errors,
        // code, message and cause.
        when (response) {
            is Resource.Success -> Resource.Success(response.data.ratings ?: emptyList())
            is Resource.Error -> Resource.Error(null, response.errors, response.code, response.message, response.cause)
        }
    }

    /**
     * Fetches entities related to the place: caravans, other places, events and articles. Every
     * group except articles also brings village, district, region and poi data, and articles bring
     * their authors' first names.
     */
    override suspend fun relations(id: Int): Resource<Relations> = withContext(Dispatchers.IO) {
        // The place is identified by entity_type and entity_id rather than by a separate id
        // argument. The statuses lambda wraps each value in double quotes, so approved is sent
        // quoted inside whatever form toQueryParameter produces.
        val parameters = QueryParameters(
            "entity_type" to "place",
            "entity_id" to id,
            "statuses" to listOf("approved").toQueryParameter { "\"$it\"" }
        ).setProperties(
            mapOf(
                "caravans" to listOf(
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
                    mapOf(
                        "village" to listOf(
                            "name", mapOf(
                                "district" to listOf(
                                    "name", mapOf("region" to listOf("name"))
                                )
                            )
                        )
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                )
            ),
            mapOf(
                "places" to listOf(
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
                    mapOf(
                        "village" to listOf(
                            "name", mapOf(
                                "district" to listOf(
                                    "name", mapOf("region" to listOf("name"))
                                )
                            )
                        )
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                )
            ),
            mapOf(
                "events" to listOf(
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
                    mapOf(
                        "village" to listOf(
                            "name", mapOf(
                                "district" to listOf(
                                    "name", mapOf("region" to listOf("name"))
                                )
                            )
                        )
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                )
            ),
            mapOf(
                "articles" to listOf(
                    "id",
                    "name",
                    "rating",
                    "votes",
                    "created_at",
                    "photo",
                    mapOf("authors" to listOf("first_name"))
                )
            )
        )

        // Same refresh and one-retry-on-forbidden pattern as the other methods, returning the
        // Relations result or the converted error.
        return@withContext try {
            ApiTokenManager.refresh(api = api)

            Resource.Success(api.v1.relations(parameters))
        } catch (exception: Throwable) {
            val error = Resource.Error.from(exception)
            if (isForbidden(error)) {
                ApiTokenManager.refresh(api, true)

                try {
                    Resource.Success(api.v1.relations(parameters))
                } catch (exception: Throwable) {
                    Resource.Error.from(exception)
                }
            } else {
                error
            }
        }
    }
}
