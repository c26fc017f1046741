/*
 * Bundles optional search criteria: type flags, free text, sort order, country, village, area,
 * brand, language and attribute IDs, IDs to exclude, and a latitude/longitude point with a radius.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * Every property is a mutable nullable var that defaults to null, except sort, which defaults to
 * "-priority,random", so a default-constructed request still carries a sort order.
 */
data class CaravansRequest(
    var isCamping: Boolean? = null,
    var isStellplatz: Boolean? = null,
    var isShop: Boolean? = null,
    var isService: Boolean? = null,
    var isRental: Boolean? = null,
    var isOpen: Boolean? = null,
    var search: String? = null,
    var sort: String? = "-priority,random",
    var countryId: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var villageId: Int? = null,
    var languageIds: Set<Int>? = null,
    var brandIds: Set<Int>? = null,
    var attributeIds: Set<Int>? = null,
    var excludeAttributeIds: Set<Int>? = null,
    var excludeIds: Set<Int>? = null,
    var areaIds: Set<Int>? = null
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 4738613218374389089L
    }
}
