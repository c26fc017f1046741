/*
 * Holds one event venue entry read from snake_case JSON, nesting its TicketLocation, Event and
 * TicketType list. Unlike the other fields, ticketTypes defaults to an empty list, but it stays
 * nullable, so callers must still handle null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketVenue(
    override val id: Long? = null,
    @JsonProperty("event_id") val eventId: Long? = null,
    @JsonProperty("location_id") val locationId: Long? = null,
    @JsonProperty("start_at") val startAt: Date? = null,
    @JsonProperty("end_at") val endAt: Date? = null,
    val description: String? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    @JsonProperty("updated_at") val updatedAt: Date? = null,
    @JsonProperty("deleted_at") val deletedAt: Date? = null,
    val location: TicketLocation? = null,
    val event: Event? = null,
    @JsonProperty("ticket_types") val ticketTypes: List<TicketType>? = emptyList()
) : Model<Long> {

    companion object {
        /**
         * If this class goes through Java serialization, this fixed value is used rather than one
         * derived from its fields.
         */
        private const val serialVersionUID = 8178799251956830796L
    }
}
