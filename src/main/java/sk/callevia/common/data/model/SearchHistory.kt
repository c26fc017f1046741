/*
 * Holds a search response read by Jackson. Records carries one nullable Int per content category,
 * and Data carries one nullable list for each of the same categories. Every property defaults to
 * null, so absent keys leave gaps, and unknown JSON keys are skipped instead of failing.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchHistory(
        val records: Records? = null,
        val data: Data? = null,
) : Serializable {

    /**
     * Field names match Data's lists one to one. A null field means that key was missing from the
     * input.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Records(
            val caravans: Int? = null,
            val places: Int? = null,
            val events: Int? = null,
            val pois: Int? = null,
            val tracks: Int? = null,
            val articles: Int? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -8682829072120638607L
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Data(
            val caravans: List<Caravan>? = null,
            val places: List<Place>? = null,
            val events: List<Event>? = null,
            val pois: List<Poi>? = null,
            val tracks: List<Track>? = null,
            val articles: List<Article>? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 8066229771129115196L
        }
    }

    companion object {
        /**
         * Fixed serialVersionUID values keep Java-serialized instances readable across builds as
         * long as the fields stay compatible.
         */
        private const val serialVersionUID = 5013227653914225696L
    }
}
