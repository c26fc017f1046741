/*
 * Turns a photo story filter into a request. Blank search text is sent as null, and the season
 * becomes either a current-season flag or a single season type.
 */
@file:JvmName("PhotostoriesFilterKt")

package sk.callevia.common.ui.filter

import sk.callevia.common.api.v1.inout.PhotostoriesRequest

fun PhotostoriesFilter.toRequest() = PhotostoriesRequest(
    search = search.takeIf { it.isNotBlank() },
    sort = sort.value
).apply {
    when (season) {
        PhotostoriesFilter.Season.ALL -> {
            currentSeason = null
            seasonTypes = null
        }
        PhotostoriesFilter.Season.CURRENT -> {
            currentSeason = true
            seasonTypes = null
        }
        PhotostoriesFilter.Season.SPRING,
        PhotostoriesFilter.Season.SUMMER,
        PhotostoriesFilter.Season.AUTUMN,
        PhotostoriesFilter.Season.WINTER -> {
            currentSeason = null
            // Only the four named seasons reach this branch, and each of them has a non-null
            // value, so SUMMER yields seasonTypes {"summer"}.
            seasonTypes = setOf(season.value!!)
        }
    }
}
