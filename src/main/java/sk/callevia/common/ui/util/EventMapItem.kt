package sk.callevia.common.ui.util

import java.io.Serializable
import sk.callevia.common.R

/**
 * @param color POI color as a ColorInt
 * @param poiNumber number assigned to the event POI or 0 if no number and pin should show
 * @param poiSign source for the event POI icon used when [poiNumber] is not zero, defaults to PoiSign.ORANGE
 * @param fontAwesomeIcon source for the FontAwesome icon shown in the pin when no [poiNumber] is given, defaults to R.string.fas_fa_dot_circle
 */
open class EventMapItem(
    latitude: Double,
    longitude: Double,
    title: String,
    val color: Int,
    val event: sk.callevia.common.data.model.Event,
    val poiNumber: Int = 0,
    val poiSign: PoiSign = PoiSign.ORANGE,
    val fontAwesomeIcon: Int = R.string.fas_fa_dot_circle,
) : MapItem(latitude, longitude, title), Serializable {
	companion object {
		private const val serialVersionUID = -7665379469650865840L
	}

	/**
	 * The event is part of equality, so two pins at the same place for different events are not
	 * equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as EventMapItem

		if (color != other.color) return false
		if (event != other.event) return false
		if (poiNumber != other.poiNumber) return false
		if (poiSign != other.poiSign) return false
		if (fontAwesomeIcon != other.fontAwesomeIcon) return false

		return true
	}

	/**
	 * Built from the same fields as equals, using 31 as the multiplier like the other map items.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + color
		result = 31 * result + event.hashCode()
		result = 31 * result + poiNumber
		result = 31 * result + poiSign.hashCode()
		result = 31 * result + fontAwesomeIcon
		return result
	}
}
