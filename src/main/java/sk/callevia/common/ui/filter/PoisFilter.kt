/*
 * Holds the criteria for filtering and ordering points of interest as an immutable Serializable
 * value. Every optional criterion defaults to null or empty, and the sort defaults to PRIORITY.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable

import androidx.annotation.StringRes

import sk.callevia.common.R

data class PoisFilter(
	val villageId: Int? = null,
	val villageName: String? = null,
	val latitude: Double? = null,
	val longitude: Double? = null,
	val search: String = "",
	val radius: Radius? = null,
	val areas: Set<Int> = emptySet(),
	val sort: Sort = Sort.PRIORITY,
	val hasMiniPoi: Boolean? = null,
	val hasPoiGame: Boolean? = null
): Serializable {

	enum class Sort(
		override val value: String,
		@StringRes override val label: Int
	): Choice<String> {
		PRIORITY("-priority", R.string.label_priority),
		NAME("name", R.string.label_name),
		POI_ID_ASC("poi_id", R.string.label_poi_number_ascending),
		POI_ID_DESC("-poi_id", R.string.label_poi_number_descending)
	}

	enum class Radius(val value: Int) {
		KM_10(10),
		KM_20(20),
		KM_30(30),
		KM_40(40),
		KM_50(50)
	}

	companion object {
		/**
		 * Keep this fixed so that filters serialized earlier still deserialize. Changing it makes
		 * stored or passed instances fail to load.
		 */
		private const val serialVersionUID = -6357888318743148454L
	}
}
