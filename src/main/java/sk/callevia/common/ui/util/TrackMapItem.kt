/*
 * A map item for a track that adds a colour, the track itself and an icon string resource to the
 * base `MapItem` fields. Value equality and hashing cover the base fields plus these three.
 */
package sk.callevia.common.ui.util

import androidx.annotation.ColorInt

import java.io.Serializable

import sk.callevia.common.R
import sk.callevia.common.data.model.Track

open class TrackMapItem(
    latitude: Double,
    longitude: Double,
    title: String,
    @ColorInt val color: Int,
    val track: Track,
    val fontAwesomeIcon: Int = R.string.fas_fa_dot_circle
) : MapItem(latitude, longitude, title), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares exact runtime classes, an instance of a subclass of this open
        // class never equals a plain `TrackMapItem`, even when every field matches.
        if (javaClass != other?.javaClass) return false
        // The `MapItem` fields (position and title) are compared by the superclass's `equals`
        // before the fields added here.
        if (!super.equals(other)) return false

        other as TrackMapItem

        if (color != other.color) return false
        if (track != other.track) return false
        if (fontAwesomeIcon != other.fontAwesomeIcon) return false

        return true
    }

    /**
     * This folds the same three fields used by `equals` onto the superclass hash with the
     * multiplier 31, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + color
        result = 31 * result + track.hashCode()
        result = 31 * result + fontAwesomeIcon
        return result
    }

    companion object {
        /**
         * A fixed serial version keeps previously serialized items readable as long as the class
         * stays compatible.
         */
        private const val serialVersionUID = -6635192113881732780L
    }

}
