/*
 * Builds a places request from the filter, sending empty strings and sets as null and switching to
 * distance sorting when a search centre is known.
 */
@file:JvmName("PlacesFilterKt")

package sk.callevia.common.ui.filter

import sk.callevia.common.api.v1.inout.PlacesRequest

fun PlacesFilter.toRequest() = PlacesRequest(
    search = search.takeIf { it.isNotBlank() },
    sort = sort.value,
    categoryIds = categories.takeIf { it.isNotEmpty() } ?: defaultCategories.takeIf { it.isNotEmpty() },
    areaIds = areas.takeIf { it.isNotEmpty() },
    villageId = villageId.takeIf { it != 0 },
    tagIds = tags.takeIf { it.isNotEmpty() }
).apply {
    // A positive village id takes precedence over coordinates: it sets the radius and forces sort
    // "distance", so villageId 7 with sort RATING still sends "distance".
    if (this@toRequest.villageId != null && this@toRequest.villageId > 0) {
        radius = this@toRequest.radius.value
        this.villageId = this@toRequest.villageId
        sort = "distance"
    } else {
        // Coordinates count only when both are present and neither is exactly 0.0; otherwise
        // radius, position and the chosen sort are left as built above.
        if (this@toRequest.latitude != null && this@toRequest.longitude != null &&
            this@toRequest.latitude != 0.0 && this@toRequest.longitude != 0.0
        ) {
            radius = this@toRequest.radius.value
            this.latitude = this@toRequest.latitude
            this.longitude = this@toRequest.longitude
            sort = "distance"
        }
    }
}
