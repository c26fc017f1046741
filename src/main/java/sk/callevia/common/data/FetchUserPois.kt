/*
 * Fetches one page of a user's published, non-deleted POIs from the v1 API, sorted on
 * "-created_at", and limits the reply to a fixed tree of fields. The query is built once, then
 * shared by up to two calls. A normal token refresh comes before the first call. Only a forbidden
 * error leads to a forced refresh and a single retry; any other failure comes back at once as a
 * Resource.Error. Exceptions never leave the function, since every result is wrapped in a
 * Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.UserPoi

/**
 * page and size are passed unchanged as "page" and "records_per_page", and id picks the user.
 * Nothing here checks their range, so zero or negative values reach the request as given.
 */
internal suspend fun UserRepositoryImpl.poisWork(
    page: Int,
    size: Int,
    id: Int,
): Resource<Pagination<UserPoi>> {
    // The first pairs hold the filter, sort and paging values. setProperties then lists the wanted
    // fields. A plain string names a field, and a map names a nested object with its own list. So
    // the chain poi, place, village, district, region, name asks for the region name of a place.
    // The place, event and caravan branches each repeat the same village-to-region chain.
    val parameters = QueryParameters(
        "is_deleted" to false,
        "is_published" to true,
        "sort" to "-created_at",
        "page" to page,
        "records_per_page" to size,
    )
        .setProperties(
            "id",
            "created_at",
            mapOf(
                "poi" to listOf(
                    "id",
                    "poi_id",
                    "color",
                    mapOf(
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
                                    mapOf(
                                        "district" to listOf(
                                            "name",
                                            mapOf("region" to listOf("name"))
                                        )
                                    )
                                )
                            ),
                        ),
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
                            mapOf(
                                "village" to listOf(
                                    "name",
                                    mapOf(
                                        "district" to listOf(
                                            "name",
                                            mapOf("region" to listOf("name"))
                                        )
                                    )
                                )
                            ),
                        ),
                    ),
                    mapOf(
                        "track" to listOf(
                            "id",
                            "name",
                            "length",
                            "rating",
                            "votes",
                            "photo",
                            "created_at",
                        ),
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
                            mapOf(
                                "village" to listOf(
                                    "name",
                                    mapOf(
                                        "district" to listOf(
                                            "name",
                                            mapOf("region" to listOf("name"))
                                        )
                                    )
                                )
                            ),
                        ),
                    ),
                ),
            ),
            mapOf(
                "poi_mini" to listOf(
                    "id",
                    "poi_id",
                    "name",
                ),
            ),
        )

    // The request can run at most twice: once here and once more after a forced token refresh.
    return try {
        ApiTokenManager.refresh(api)
        // The page of UserPoi items is returned as it comes, wrapped in Success.
        Resource.Success(api.v1.userPois(id, parameters))
    } catch (e: Throwable) {
        // Any Throwable is turned into an error first, so its kind can be checked before deciding
        // whether to retry.
        val error = Resource.Error.from(e)
        // Only a forbidden response is worth a retry with a new token; other errors, such as
        // network faults, are returned unchanged.
        if (!error.isForbidden()) return error
        // Access denied: force a new API token and try once more
        ApiTokenManager.refresh(api, true)
        // The retry reuses the same parameters, and its failure of any kind is final, so repeated
        // denials cannot loop.
        try {
            Resource.Success(api.v1.userPois(id, parameters))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
    }
}
