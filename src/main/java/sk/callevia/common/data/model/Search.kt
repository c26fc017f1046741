/*
 * Models a search response read by Jackson: the query, a limit, and a nested Data block that holds
 * exact and similar matches for each kind of content. Computed properties merge each kind's two
 * lists into one, with exact matches first. Both classes are Java-serializable and pin their
 * serial version ids.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Search (
    val query: String? = null,
    val limit: Int? = null,
    val data: Data? = null
): Serializable {
    /**
     * Recomputed on every access as a new list; a null data or a missing list counts as empty, so
     * data with only caravans_exact [A] gives [A], and a null data gives [].
     */
    val caravans: List<Caravan>
        get() = ((data?.caravansExact).orEmpty()) + ((data?.caravansSimilar).orEmpty())

    val places: List<Place>
        get() = ((data?.placesExact).orEmpty()) + ((data?.placesSimilar).orEmpty())

    val events: List<Event>
        get() = ((data?.eventsExact).orEmpty()) + ((data?.eventsSimilar).orEmpty())

    val tracks: List<Track>
        get() = ((data?.tracksExact).orEmpty()) + ((data?.tracksSimilar).orEmpty())

    val pois: List<Poi>
        get() = ((data?.poisExact).orEmpty()) + ((data?.poisSimilar).orEmpty())

    val articles: List<Article>
        get() = ((data?.articlesExact).orEmpty()) + ((data?.articlesSimilar).orEmpty())

    /**
     * Each snake_case JSON key maps to one field, and a key that is absent leaves that field null
     * rather than an empty list.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Data(
        @JsonProperty("caravans_exact")
        val caravansExact: List<Caravan>? = null,
        @JsonProperty("caravans_similar")
        val caravansSimilar: List<Caravan>? = null,
        @JsonProperty("places_exact")
        val placesExact: List<Place>? = null,
        @JsonProperty("places_similar")
        val placesSimilar: List<Place>? = null,
        @JsonProperty("events_exact")
        val eventsExact: List<Event>? = null,
        @JsonProperty("events_similar")
        val eventsSimilar: List<Event>? = null,
        @JsonProperty("tracks_exact")
        val tracksExact: List<Track>? = null,
        @JsonProperty("tracks_similar")
        val tracksSimilar: List<Track>? = null,
        @JsonProperty("pois_exact")
        val poisExact: List<Poi>? = null,
        @JsonProperty("pois_similar")
        val poisSimilar: List<Poi>? = null,
        @JsonProperty("articles_exact")
        val articlesExact: List<Article>? = null,
        @JsonProperty("articles_similar")
        val articlesSimilar: List<Article>? = null
    ): Serializable {

        companion object{
            private const val serialVersionUID: Long = -1252600685940387942L
        }
    }

    companion object{
        /**
         * Fixed so Java serialization does not derive the id from the class shape.
         */
        private const val serialVersionUID: Long = 6226212012054669592L
    }
}
