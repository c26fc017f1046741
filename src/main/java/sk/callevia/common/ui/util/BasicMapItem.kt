package sk.callevia.common.ui.util

import java.io.Serializable
import sk.callevia.common.R

/**
 * @param color POI color as a ColorInt
 * @param fontAwesomeIcon source for the icon as [Int] R.string.fas_fa_? (FontAwesome Solid), defaults to R.string.fas_fa_dot_circle
 */
open class BasicMapItem(
    latitude: Double,
    longitude: Double,
    title: String,
    val color: Int,
    val fontAwesomeIcon: Int = R.string.fas_fa_dot_circle,
) : MapItem(latitude, longitude, title), Serializable {
	/**
	 * The fixed serialVersionUID keeps serialized items readable as long as the fields stay
	 * compatible.
	 */
	companion object {
		private const val serialVersionUID = -250899438428372010L
	}

	/**
	 * Items are equal only when they are of exactly the same class, so a subclass never equals its
	 * base; the position and title checks come from the base class.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as BasicMapItem

		if (color != other.color) return false
		if (fontAwesomeIcon != other.fontAwesomeIcon) return false

		return true
	}

	/**
	 * Uses the same fields as equals, so equal items always hash the same.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + color
		result = 31 * result + fontAwesomeIcon
		return result
	}
}
