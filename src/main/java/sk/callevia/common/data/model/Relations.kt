/*
 * Groups lists of articles, caravans, events and places read from JSON, and reports through hasAny
 * whether any of them holds an entry.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Relations(val articles: List<Article>? = null,
                     val caravans: List<Caravan>? = null,
                     val events: List<Event>? = null,
                     val places: List<Place>? = null) : Serializable
{
    companion object
    {
        private const val serialVersionUID: Long = -6870612930045432230L
    }

    val hasAny: Boolean
        get()
        {
            // True when at least one list is non-null and non-empty; all four null, or all empty,
            // gives false.
            return !(articles.isNullOrEmpty() && caravans.isNullOrEmpty() && events.isNullOrEmpty() && places.isNullOrEmpty())
        }
}
