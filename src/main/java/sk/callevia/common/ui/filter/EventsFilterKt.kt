/*
 * Turns an EventsFilter into an EventsRequest. Unlike caravans, the radius comes from the filter.
 */
package sk.callevia.common.ui.filter

import sk.callevia.common.api.v1.inout.EventsRequest

fun EventsFilter.toRequest(): EventsRequest {
    // If categories is empty, defaultCategories is used; if both are empty, categoryIds is null.
    val request = EventsRequest(
            search = search.takeIf { it.isNotBlank() },
            sort = sort.value,
            categoryIds = categories.takeIf { it.isNotEmpty() } ?: defaultCategories.takeIf { it.isNotEmpty() },
            areaIds = areas.takeIf { it.isNotEmpty() },
            dateFrom = startAt,
            tagIds = tags.takeIf { it.isNotEmpty() },
    )

    // The village id wins over coordinates, and coordinates equal to 0.0 are ignored.
    if (villageId != null && villageId > 0) {
        request.radius = radius.value
        request.villageId = villageId
        request.sort = "distance"
    } else if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
        request.radius = radius.value
        request.latitude = latitude
        request.longitude = longitude
        request.sort = "distance"
    }

    return request
}
