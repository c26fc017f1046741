/*
 * Holds the places list filter as an immutable, serializable value: a village or a coordinate pair
 * as the centre, search text, id sets for categories, areas and tags, a radius and a sort order.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable

import androidx.annotation.StringRes

import sk.callevia.common.R

data class PlacesFilter(
    val villageId: Int? = null,
    val villageName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val search: String = "",
    val defaultCategories: Set<Int> = emptySet(),
    val categories: Set<Int> = emptySet(),
    val areas: Set<Int> = emptySet(),
    val tags: Set<Int> = emptySet(),
    val radius: Radius = Radius.KM_50,
    val sort: Sort = Sort.NAME
) : Serializable {

    companion object {
        private const val serialVersionUID = -390705367415988654L
    }

    enum class Sort(override val value: String, @StringRes override val label: Int) : Choice<String> {
        NAME("name", R.string.label_name),
        RATING("-rating", R.string.label_rating),
        VILLAGE_NAME("village.name", R.string.label_village_name),
        MODIFIED_AT("-modified_at", R.string.label_last_modification),
    }

    enum class Radius(val value: Int) {
        KM_10(10),
        KM_20(20),
        KM_30(30),
        KM_40(40),
        KM_50(50),
    }
}
