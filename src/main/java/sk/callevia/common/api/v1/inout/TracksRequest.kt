/*
 * Carries a track query's sort order and optional filters as a mutable, serializable data class.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * Only sort and trackType start out non-null. trackType cannot be null and defaults to three track
 * types, while every other filter defaults to null.
 */
data class TracksRequest(
        var sort: String? = "name",
        var bikes: Set<String>? = null,
        var difficulty: String? = null,
        var color: String? = null,
        var search: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var radius: Int? = null,
        var tagIds: Set<Int>? = null,
        var villageId: Int? = null,
        var areaIds: Set<Int>? = null,
        var hasPoi: Boolean? = null,
        var trackType: Set<String> = setOf("official", "loop", "sightseeing")
) : Serializable {
    companion object {
        private const val serialVersionUID = -7522339204413620414L
    }
}
