/*
 * Loads one page of approved, non-deleted tracks from the v1 API and wraps the result in a
 * Resource. The query combines fixed filters, a fixed set of returned fields and optional filters
 * taken from the request. Any exception from the call becomes a Resource.Error; only a forbidden
 * error triggers a token refresh and a second attempt.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.TracksRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Track

internal suspend fun TrackRepositoryImpl.fetchAll(
    page: Int,
    size: Int,
    request: TracksRequest
): Resource<Pagination<Track>> {
    // The maps inside setProperties request sub-fields of each track's pois and their poi_minis.
    // setIfNotNull leaves out any filter whose request value is null. Bike values are wrapped in
    // double quotes before joining.
    val queryParameters = QueryParameters(
        "is_approved" to true,
        "is_deleted" to false,
        "page" to page,
        "records_per_page" to size
    ).setProperties(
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
        mapOf(
            "pois" to listOf(
                "id",
                "is_deleted",
                "poi_id",
                "color",
                mapOf("poi_minis" to listOf("id", "poi_id"))
            )
        )
    ).setIfNotNull(
        "search" to request.search,
        "sort" to request.sort,
        "bikes" to request.bikes?.toQueryParameter { "\"$it\"" },
        "difficulty" to request.difficulty,
        "color" to request.color,
        "latitude" to request.latitude,
        "longitude" to request.longitude,
        "radius" to request.radius,
        "tag_ids" to request.tagIds?.toQueryParameter(),
        "village_id" to request.villageId,
        "area_ids" to request.areaIds?.toQueryParameter(),
        "has_poi" to request.hasPoi,
        "track_type" to request.trackType.toQueryParameter { "\"$it\"" }
    )

    // On a forbidden response the token is force-refreshed and the request retried once
    return runCatching {
        // A non-forced refresh runs before every first attempt.
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.tracks(queryParameters))
    }.getOrElse { throwable ->
        val error = Resource.Error.from(throwable)
        if (error.isForbidden()) {
            // If the second call fails for any reason, that error is returned and no further retry
            // happens.
            ApiTokenManager.refresh(api, force = true)
            runCatching {
                Resource.Success(api.v1.tracks(queryParameters))
            }.getOrElse { throwable ->
                Resource.Error.from(throwable)
            }
        } else {
            error
        }
    }
}
