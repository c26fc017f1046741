/*
 * Holds one block of an event as a Block of EventBlockParam, read from JSON with snake_case keys
 * mapped and unknown keys ignored. All Block properties come through the constructor except
 * resourceType, and eventId links the block to its event.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class EventBlock(
    override val id: Int? = null,
    override val name: String? = null,
    @JsonProperty("is_published")
    override val isPublished: Boolean? = null,
    @JsonProperty("sort_order")
    override val sortOrder: Int? = null,
    @JsonProperty("source_id")
    override val sourceId: Int? = null,
    @JsonProperty("source_date")
    override val sourceDate: Date? = null,
    override val params: List<EventBlockParam>? = null,
    override val source: Source? = null,
    @JsonProperty("event_id")
    val eventId: Int? = null,
) : Block<EventBlockParam> {
    /**
     * This is declared in the body, not the constructor, so it is left out of equals, hashCode,
     * copy and toString, and every instance reports "events".
     */
    override val resourceType: String? = "events"

    companion object {
        private const val serialVersionUID = -5723321732677684590L
    }

}
