/*
 * Holds optional request parameters in a mutable, Java-serializable data class; each property
 * defaults to null except sort, which starts as "name".
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * All ten properties are vars that feed the generated hashCode, so changing one alters the hash of
 * an instance already stored in a hashed collection.
 */
data class PoisRequest(
    var search: String? = null,
    var sort: String? = "name",
    var areaIds: Set<Int>? = null,
    var villageId: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var poiId: Int? = null,
    var hasPoiMini: Boolean? = null,
    var hasPoiGame: Boolean? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -1789143999649491448L
    }
}
