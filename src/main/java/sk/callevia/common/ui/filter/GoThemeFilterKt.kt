/*
 * Builds a GoThemeEntityRequest that is always sorted by distance. A null or 0.0 coordinate is
 * sent as null.
 */
package sk.callevia.common.ui.filter

import sk.callevia.common.api.v1.inout.GoThemeEntityRequest

fun GoThemeFilter.toRequest(): GoThemeEntityRequest {
    // The radius of 50 is set only when both coordinates are nonzero. For example, lat 48.1 with
    // lon 0.0 sends a latitude but no radius.
    return GoThemeEntityRequest(
            latitude = latitude.takeIf { it != null && it != 0.0 },
            longitude = longitude.takeIf { it != null && it != 0.0 },
            radius = 50.takeIf { latitude != null && latitude != 0.0 && longitude != null && longitude != 0.0 },
            sort = "distance",
    )
}
