/*
 * Mutable point, radius and sort order, each starting null; as a data class, it compares by all
 * four values.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * Location filter of a go-theme's events, places and tracks; sent only when non-null.
 */
data class GoThemeEntityRequest(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var sort: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -8754108367315683625L
    }
}
