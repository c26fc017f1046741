/*
 * Holds the event search settings as an immutable, Serializable data class, which toRequest turns
 * into an EventsRequest.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable
import java.util.Date
import sk.callevia.common.R

data class EventsFilter(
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
        val startAt: Date? = null,
        val sort: Sort = Sort.START_AT,
) : Serializable {

    /**
     * The value is sent as the request radius only when a village or coordinates are set.
     */
    enum class Radius(val value: Int) {
        KM_10(10),
        KM_20(20),
        KM_30(30),
        KM_40(40),
        KM_50(50)
    }

    /**
     * The value is sent unchanged as the request sort, unless a location replaces it with
     * "distance".
     */
    enum class Sort(override val value: String, override val label: Int) : Choice<String> {
        NAME("name", R.string.label_name),
        START_AT("start_at", R.string.label_start),
        RATING("-rating", R.string.label_rating),
        VILLAGE_NAME("village.name", R.string.label_village_name),
        MODIFIED_AT("-modified_at", R.string.label_last_modification);
    }

    companion object {
        /**
         * A fixed id keeps saved instances readable as long as the fields stay compatible.
         */
        private const val serialVersionUID = 1348915754855179861L
    }
}
