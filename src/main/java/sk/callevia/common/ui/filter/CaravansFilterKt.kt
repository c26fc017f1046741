/*
 * Turns a CaravansFilter into a CaravansRequest for the API. Flags, text and id sets that carry no
 * choice become null. The location is applied after the request is built. A village id has
 * priority over coordinates, and either one replaces the chosen sort.
 */
package sk.callevia.common.ui.filter

import sk.callevia.common.api.v1.inout.CaravansRequest

fun CaravansFilter.toRequest(): CaravansRequest {
    // Copies are used so that PARKING can be added without changing the filter's own sets.
    val attributes = attributes.toMutableSet()
    val excludeAttributes = excludeAttributes.toMutableSet()
    // Parking is sent as an attribute: required when set, excluded otherwise
    if (isParking == true) attributes.add(CaravansFilter.Attribute.PARKING) else excludeAttributes.add(CaravansFilter.Attribute.PARKING)
    // takeIf turns both false and null into null, so a flag is sent only when it is true; for
    // example, isShop = false sends nothing.
    val request = CaravansRequest(
            isCamping = isCamping.takeIf { it == true },
            isStellplatz = isStellplatz.takeIf { it == true },
            isShop = isShop.takeIf { it == true },
            isService = isService.takeIf { it == true },
            isRental = isRental.takeIf { it == true },
            isOpen = isOpen.takeIf { it == true },
            search = search.takeIf { it.isNotBlank() },
            sort = sort.value,
            languageIds = languages.takeIf { it.isNotEmpty() },
            brandIds = allBrands.takeIf { it.isNotEmpty() },
            attributeIds = attributes.takeIf { it.isNotEmpty() }?.mapTo(mutableSetOf()) { it.id },
            excludeAttributeIds = excludeAttributes.takeIf { it.isNotEmpty() }?.mapTo(mutableSetOf()) { it.id },
            areaIds = areas.takeIf { it.isNotEmpty() },
    )

    // Coordinates of 0.0 count as no location. For example, villageId 0 with lat 48.1 and lon 17.1
    // takes the second branch, while lat 0.0 leaves the request without a location.
    if (villageId != null && villageId > 0) {
        request.villageId = villageId
        request.radius = 50
        request.sort = "distance"
    } else if (latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0) {
        request.latitude = latitude
        request.longitude = longitude
        request.radius = 50
        request.sort = "distance"
    }

    return request
}
