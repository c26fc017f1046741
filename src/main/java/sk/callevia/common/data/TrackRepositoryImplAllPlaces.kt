/*
 * Collects every point of interest place for one track by requesting api.v1.trackPlaces page by
 * page and appending each page's items to a single list. Each page gets the same token handling as
 * fetchAll: a normal refresh, and a forced refresh with one retry when the response is forbidden.
 * The first page that still fails ends the whole fetch. Items already gathered are then dropped
 * and only the error is returned.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Place

internal suspend fun TrackRepositoryImpl.fetchAllPlaces(
    size: Int,
    request: PlacesRequest,
    trackId: Int
): Resource<List<Place>> {
    // There is no page entry here because the loop sets it before each request. size sets how many
    // records each page holds.
    val queryParameters = QueryParameters(
        "is_approved" to true,
        "is_deleted" to false,
        "place_type" to "poi",
        "records_per_page" to size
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
        mapOf("village" to listOf("id", "name")),
        mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
        mapOf("categories" to listOf("id", "name")),
        mapOf("tags" to listOf("id", "name"))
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
        "has_poi" to request.hasPoi
    )

    // Collects all pages until the reported page count is reached
    var page = 1
    // Starting at 1 means at least one request is always made, even before any page count is
    // known.
    var maxPages = 1
    val itemList = mutableListOf<Place>()
    while (true) {
        // The same QueryParameters object is reused, so only the page value changes between
        // requests.
        queryParameters["page"] = page
        val resource =  runCatching {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.trackPlaces(trackId, queryParameters))
        }.getOrElse { throwable ->
            val error = Resource.Error.from(throwable)
            if (error.isForbidden()) {
                ApiTokenManager.refresh(api, force = true)
                runCatching {
                    Resource.Success(api.v1.trackPlaces(trackId, queryParameters))
                }.getOrElse { throwable ->
                    Resource.Error.from(throwable)
                }
            } else {
                error
            }
        }
        when (resource) {
            is Resource.Success -> {
                page += 1
                // A missing page count counts as one page, so the loop stops after the current
                // page.
                maxPages = resource.data.pages ?: 1
                itemList += resource.data.data
            }

            is Resource.Error -> return Resource.Error(
                errors = resource.errors,
                code = resource.code,
                message = resource.message,
                cause = resource.cause
            )
        }
        // For example, if the API reports 3 pages, after page 1 page becomes 2, and 2 ≤ 3 so the
        // loop continues. After page 3 page becomes 4, and 4 > 3 so the loop returns.
        if (page <= maxPages) continue
        return Resource.Success(itemList)
    }
}
