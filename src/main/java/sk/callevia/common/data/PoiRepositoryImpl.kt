/*
 * Loads published, non-deleted points of interest from the v1 API on the IO dispatcher and wraps
 * every outcome in a Resource instead of throwing. Both methods build QueryParameters with fixed
 * filters and a nested property selection that lists which fields of each linked record (mini
 * entries, place, event, track, caravan) the server should return. Each call refreshes the token
 * through ApiTokenManager and then calls pois. A forbidden error leads to one forced refresh and
 * retry, and any other failure becomes a Resource.Error. getByPoiId uses the same list endpoint
 * and turns its page into a single Poi, or into a 404 error when the page is empty.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.PoisRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Poi

/**
 * Keeps no state besides api, so each call builds its own parameters and the two methods share
 * nothing between calls.
 */
class PoiRepositoryImpl(override val api: CalleViaApi) :
    PoiRepository {

    /**
     * page and size go straight into page and records_per_page, so paging limits are left to the
     * server; the optional filters come from request.
     */
    override suspend fun all(page: Int, size: Int, request: PoisRequest): Resource<Pagination<Poi>> {
        // The value of this block is the method's result, so each branch below must end in a
        // Resource.
        return withContext(Dispatchers.IO) {
            // is_published true and is_deleted false are always sent, so no request can list
            // unpublished or deleted pois. Only areaIds is converted with toQueryParameter; the
            // other request fields are passed as they are. The list selection asks for distance
            // and summary fields such as rating and votes, but not for blocks or perex.
            val parameters = QueryParameters(
                "page" to page,
                "records_per_page" to size,
                "is_published" to true,
                "is_deleted" to false
            ).setIfNotNull(
                "search" to request.search,
                "sort" to request.sort,
                "area_ids" to request.areaIds?.toQueryParameter(),
                "village_id" to request.villageId,
                "latitude" to request.latitude,
                "longitude" to request.longitude,
                "radius" to request.radius,
                "has_poi_mini" to request.hasPoiMini,
                "has_poi_game" to request.hasPoiGame
            ).setProperties(
                "id", "poi_id", "color", "distance",
                mapOf("poi_minis" to listOf(
                    "id", "poi_id", "name", "description", "latitude", "longitude", "photo",
                    mapOf("photos" to listOf("*")),
                    mapOf("websites" to listOf("id", "url")),
                    mapOf("videos" to listOf("id", "url")),
                )),
                mapOf("place" to listOf(
                    "id", "name", "latitude", "longitude", "rating", "votes", "created_at", "photo", "stars",
                    mapOf("village" to listOf("name",
                        mapOf("district" to listOf("name",
                            mapOf("region" to listOf("name")),
                        ))
                    ))
                )),
                mapOf("event" to listOf(
                    "id", "name", "start_at", "end_at", "latitude", "longitude", "rating", "votes",
                    "not_provided_end_time", "created_at", "photo", "ticket_event_id",
                    mapOf("village" to listOf("name",
                        mapOf("district" to listOf("name",
                            mapOf("region" to listOf("name")),
                        ))
                    ))
                )),
                mapOf("track" to listOf(
                    "id", "name", "length", "rating", "votes", "photo", "created_at",
                    "difficulty", "color", "color_hex"
                )),
                mapOf("caravan" to listOf(
                    "id", "name", "latitude", "longitude", "rating", "votes", "is_camping", "is_stellplatz", "is_shop", "is_service", "is_rental", "photo", "is_sacc_member", "is_open_yearly", "is_closed", "season_start", "season_end", "created_at", "stars",
                    mapOf("village" to listOf("name",
                        mapOf("district" to listOf("name",
                            mapOf("region" to listOf("name")),
                        ))
                    ))
                )),
            )
            return@withContext try {
                // The refresh sits inside the try, so an exception thrown by the refresh itself is
                // also turned into an error, and a forbidden one gets the same retry.
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.pois(parameters))
            } catch (error: Throwable) {
                val err = Resource.Error.from(error)
                when {
                    // A forbidden response forces a token refresh and one retry
                    err.isForbidden -> {
                        // The retry is not retried again, so all makes at most two pois calls per
                        // invocation.
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.pois(parameters))
                        } catch (exception: Throwable) {
                            // An error from the retry is returned in place of the first error, so
                            // the earlier forbidden error is not reported.
                            Resource.Error.from(exception)
                        }
                    }
                    else -> err
                }
            }
        }
    }

    /**
     * Reuses the list endpoint with a poi_id filter and returns either the first matching Poi or
     * an error.
     */
    override suspend fun getByPoiId(poiId: Int): Resource<Poi> {
        return withContext(Dispatchers.IO) {
            // Page 1 with records_per_page 1 asks for at most one record. This selection adds
            // blocks with their params, plus perex and photos on the linked records, which the
            // list in all does not request.
            val parameters = QueryParameters(
                "page" to 1,
                "records_per_page" to 1,
                "is_published" to true,
                "is_deleted" to false,
                "poi_id" to poiId
            ).setProperties(
                "id", "poi_id", "color",
                mapOf("blocks" to listOf("id", "name", "is_published",
                    mapOf("params" to listOf("name", "value")),
                )),
                mapOf("poi_minis" to listOf(
                    "id", "poi_id", "name", "description", "latitude", "longitude", "photo",
                    mapOf("photos" to listOf("*")),
                    mapOf("websites" to listOf("id", "url")),
                    mapOf("videos" to listOf("id", "url")),
                )),
                mapOf("place" to listOf(
                    "id", "name", "perex", "stars",
                    mapOf("photos" to listOf("*")),
                    mapOf("village" to listOf("name",
                        mapOf("district" to listOf("name",
                            mapOf("region" to listOf("name")),
                        ))
                    ))
                )),
                mapOf("event" to listOf(
                    "id", "name", "perex",
                    mapOf("photos" to listOf("*")),
                    mapOf("village" to listOf("name",
                        mapOf("district" to listOf("name",
                            mapOf("region" to listOf("name")),
                        ))
                    ))
                )),
                mapOf("track" to listOf(
                    "id", "name", "perex"
                )),
                mapOf("caravan" to listOf(
                    "id", "name", "perex", "stars",
                    mapOf("photos" to listOf("*")),
                    mapOf("village" to listOf("name",
                        mapOf("district" to listOf("name",
                            mapOf("region" to listOf("name")),
                        ))
                    ))
                )),

                )
            // Same refresh and single-retry sequence as in all. A change to the retry rules has to
            // be made in both methods.
            val pois: Resource<Pagination<Poi>> = try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.pois(parameters))
            } catch (error: Throwable) {
                val err = Resource.Error.from(error)
                when {
                    // A forbidden response forces a token refresh and one retry
                    err.isForbidden -> {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.pois(parameters))
                        } catch (exception: Throwable) {
                            Resource.Error.from(exception)
                        }
                    }
                    else -> err
                }
            }
            // Turns Resource<Pagination<Poi>> into Resource<Poi>. An error is rebuilt as
            // Resource.Error<Poi> because its type argument differs; errors, code, message and
            // cause are carried over unchanged.
            when (val resource = pois) {
                is Resource.Success -> resource.data.data.let {
                    if (it.isEmpty()) {
                        // A successful but empty page becomes a 404 error. For example, poiId 42
                        // with no match gives code 404 and the message "Poi with id 42 was not
                        // found".
                        Resource.Error<Poi>(code = 404, message = "Poi with id $poiId was not found")
                    } else {
                        // Because only one record is requested, first is the only item the page is
                        // expected to hold.
                        Resource.Success(it.first())
                    }
                }
                is Resource.Error -> Resource.Error<Poi>(
                    errors = resource.errors,
                    code = resource.code,
                    message = resource.message,
                    cause = resource.cause
                )
            }
        }
    }

}
