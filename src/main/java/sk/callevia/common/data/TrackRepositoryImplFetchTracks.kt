/*
 * Loads every approved, non-deleted track that matches a request by walking the paginated tracks
 * endpoint. One QueryParameters object is built from fixed filters, the selected fields and
 * whichever optional request filters are non-null. The loop then overwrites only its page entry on
 * each pass. Every call refreshes the API token first, and a forbidden error forces a refresh and
 * one retry. Pages are merged with addAllUnique, and any error ends the whole load.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.TracksRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Track
import sk.callevia.common.data.model.addAllUnique

internal suspend fun TrackRepositoryImpl.fetchTracks(request: TracksRequest): Resource<List<Track>> {
    // The nested maps select fields of related pois and their poi_minis, and 300 records per page
    // keeps the request count low.
    val params = QueryParameters(
        "is_approved" to true,
        "is_deleted" to false,
        "records_per_page" to 300
    )
        .setProperties(
            "id", "name", "length", "rating", "votes", "photo",
            "created_at", "difficulty", "color", "color_hex",
            "file_name", "start_locality", "end_locality",
            "bike",
            mapOf("pois" to listOf("id", "is_deleted", "poi_id", "color", mapOf("poi_minis" to listOf("id", "poi_id"))))
        )
        .setIfNotNull(
            "search" to request.search,
            "sort" to request.sort,
            "bikes" to request.bikes?.toQueryParameter { "\"${it}\"" },
            "difficulty" to request.difficulty,
            "color" to request.color,
            "latitude" to request.latitude,
            "longitude" to request.longitude,
            "radius" to request.radius,
            "tag_ids" to request.tagIds?.toQueryParameter(),
            "village_id" to request.villageId,
            "area_ids" to request.areaIds?.toQueryParameter(),
            "has_poi" to request.hasPoi,
            "track_type" to request.trackType.toQueryParameter { "\"${it}\"" }
        )

    val loadedTracks = mutableListOf<Track>()

    var page = 1
    // Starts at 1 so the loop runs at least once; it is replaced by the server's page count after
    // each success.
    var pages = 1
    while (true) {
        params["page"] = page
        val response: Resource<Pagination<Track>> = try {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.tracks(params))
        } catch (e: Throwable) {
            val error: Resource.Error<Pagination<Track>> = Resource.Error.from(e)
            // On a forbidden response, force a token refresh and retry once
            if (isForbidden(error)) {
                ApiTokenManager.refresh(api, true)
                try {
                    Resource.Success(api.v1.tracks(params))
                } catch (e: Throwable) {
                    Resource.Error.from(e)
                }
            } else {
                error
            }
        }

        when (response) {
            is Resource.Success -> {
                // The page is advanced before the end check below, and a missing page count is
                // treated as a single page.
                page++
                pages = response.data.pages ?: 1
                loadedTracks.addAllUnique(response.data.data)
            }
            is Resource.Error -> return Resource.Error(
                null,
                errors = response.errors,
                code = response.code,
                message = response.message,
                cause = response.cause
            )
        }

        // Example: with pages = 3, the third successful call raises page to 4 and returns.
        if (page > pages) {
            return Resource.Success(loadedTracks)
        }
    }
}
