/*
 * Holds optional request parameters in a mutable, Java-serializable data class; each property
 * defaults to null except sort, which starts as "name".
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * Generated equals, hashCode and copy use all eleven constructor properties, and the Set-typed
 * properties compare by content.
 */
data class PlacesRequest(
    var search: String? = null,
    var sort: String? = "name",
    var categoryIds: Set<Int>? = null,
    var areaIds: Set<Int>? = null,
    var villageId: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var tagIds: Set<Int>? = null,
    var excludeIds: Set<Int>? = null,
    var hasPoi: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 5133993914349649118L
    }
}
