package sk.callevia.common.ui.util

import androidx.annotation.RawRes
import java.io.Serializable
import sk.callevia.common.data.model.Caravan

/**
 * @param color POI color as a ColorInt
 * @param poiNumber number assigned to the caravan POI or 0 if no number or image should show
 * @param poiSign source for the caravan POI icon used when [poiNumber] is not zero, defaults to PoiSign.ORANGE
 * @param fontAwesomeIcon source for the icon as [Int] R.string.fas_fa_? (FontAwesome Solid), defaults to 0: no icon
 * @param icon if not 0, is used as source for [ImageDescriptor] in the pin, defaults to 0 (no ImageDescriptor)
 * @param text if not null, a text instead of an icon or number or image is shown
 */
open class CaravanMapItem(
    latitude: Double,
    longitude: Double,
    title: String,
    val color: Int,
    val caravan: Caravan,
    val poiNumber: Int = 0,
    val poiSign: PoiSign = PoiSign.ORANGE,
    val fontAwesomeIcon: Int = 0,
    @RawRes val icon: Int = 0,
    val text: String? = null,
) : MapItem(latitude, longitude, title), Serializable {
	companion object {
		private const val serialVersionUID = 4087222176381902182L
	}

	/**
	 * The caravan and the optional text are part of equality, so the same spot with other data
	 * counts as a different item.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		if (!super.equals(other)) return false

		other as CaravanMapItem

		if (color != other.color) return false
		if (caravan != other.caravan) return false
		if (poiNumber != other.poiNumber) return false
		if (poiSign != other.poiSign) return false
		if (fontAwesomeIcon != other.fontAwesomeIcon) return false
		if (icon != other.icon) return false
		if (text != other.text) return false

		return true
	}

	/**
	 * A null text adds 0 to the hash, which matches equals treating two nulls as equal.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		result = 31 * result + color
		result = 31 * result + caravan.hashCode()
		result = 31 * result + poiNumber
		result = 31 * result + poiSign.hashCode()
		result = 31 * result + fontAwesomeIcon
		result = 31 * result + icon
		result = 31 * result + (text?.hashCode() ?: 0)
		return result
	}
}
