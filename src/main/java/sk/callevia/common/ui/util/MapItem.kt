/*
 * Map item with value equality over all four fields; the javaClass check makes a subclass instance
 * equal only to one of its own class.
 */
package sk.callevia.common.ui.util

import java.io.Serializable

/**
 * Base of the items shown on a map: a position with a title and an optional snippet.
 */
open class MapItem(
    val latitude: Double,
    val longitude: Double,
    val title: String,
    val snippet: String? = null,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapItem

        return latitude == other.latitude && longitude == other.longitude && title == other.title && snippet == other.snippet
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier, with a null snippet counting as 0, to
        // match equals.
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (snippet?.hashCode() ?: 0)
        return result
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
