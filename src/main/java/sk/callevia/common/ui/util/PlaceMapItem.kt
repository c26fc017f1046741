/*
 * A map item for one place that adds the place, a POI color, a POI number, a sign and a
 * FontAwesome icon resource to the position and title passed to MapItem. equals and hashCode first
 * defer to MapItem and then cover these five fields, so the two stay consistent with each other.
 * The class is also Serializable, with a fixed serial version.
 */
package sk.callevia.common.ui.util

import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.data.model.Place

/**
 * @param color POI color as a ColorInt
 * @param poiNumber number assigned to the place POI or 0 if no number and pin should show
 * @param poiSign source for the place POI icon used when [poiNumber] is not zero, defaults to PoiSign.ORANGE
 * @param fontAwesomeIcon source for the FontAwesome icon shown in the pin, defaults to R.string.fas_fa_dot_circle
 */
open class PlaceMapItem(
    latitude: Double,
    longitude: Double,
    title: String,
    val color: Int,
    val place: Place,
    val poiNumber: Int = 0,
    val poiSign: PoiSign = PoiSign.ORANGE,
    val fontAwesomeIcon: Int = R.string.fas_fa_dot_circle,
) : MapItem(latitude, longitude, title), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check means an instance of a subclass
        // never equals a plain PlaceMapItem, even when every field matches.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PlaceMapItem

        if (color != other.color) return false
        if (place != other.place) return false
        if (poiNumber != other.poiNumber) return false
        if (poiSign != other.poiSign) return false
        if (fontAwesomeIcon != other.fontAwesomeIcon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + color
        result = 31 * result + place.hashCode()
        result = 31 * result + poiNumber
        result = 31 * result + poiSign.hashCode()
        result = 31 * result + fontAwesomeIcon
        return result
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
