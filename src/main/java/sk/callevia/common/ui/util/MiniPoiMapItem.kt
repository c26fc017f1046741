/*
 * A map item for a small point of interest. It adds a colour, the PoiMini it stands for and an
 * icon string resource to the position and title kept by MapItem.
 */
package sk.callevia.common.ui.util

import java.io.Serializable

import sk.callevia.common.R
import sk.callevia.common.data.model.PoiMini

class MiniPoiMapItem(
    latitude: Double,
    longitude: Double,
    title: String,
    val color: Int,
    val miniPoi: PoiMini,
    val fontAwesomeIcon: Int = R.string.fas_fa_dot_circle
) : MapItem(latitude, longitude, title, null), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes keeps equality symmetric. The parent's equality must
        // also hold before the three added fields are checked.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MiniPoiMapItem

        if (color != other.color) return false
        if (miniPoi != other.miniPoi) return false
        if (fontAwesomeIcon != other.fontAwesomeIcon) return false

        return true
    }

    override fun hashCode(): Int {
        // Folding each added field in with 31 keeps hashCode consistent with equals, since equal
        // items share the parent hash and the same three values.
        var result = super.hashCode()
        result = 31 * result + color
        result = 31 * result + miniPoi.hashCode()
        result = 31 * result + fontAwesomeIcon
        return result
    }

    companion object {
        private val serialVersionUID = 4088457619926540493L
    }
}
