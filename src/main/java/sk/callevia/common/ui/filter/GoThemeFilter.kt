/*
 * Holds location fields only; toRequest reads just the coordinates and ignores the village.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable

data class GoThemeFilter(
        val villageId: Int? = null,
        val villageName: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID = -4179198441897734632L
    }
}
