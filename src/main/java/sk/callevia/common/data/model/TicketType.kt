/*
 * Holds one ticket type as Jackson reads it from JSON with snake_case keys. Every field is
 * nullable and defaults to null, so any subset of keys can be read. It nests a TicketVenue, whose
 * ticketTypes list holds TicketType objects, so each class can contain the other.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Keys not declared here are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketType(
    override val id: Long? = null,
    @JsonProperty("event_venue_id") val eventVenueId: Long? = null,
    val name: String? = null,
    val price: Double? = null,
    @JsonProperty("vat_rate") val vatRate: Double? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    @JsonProperty("updated_at") val updatedAt: Date? = null,
    val description: String? = null,
    @JsonProperty("description_value") val descriptionValue: String? = null,
    @JsonProperty("has_seats") val hasSeats: Boolean? = null,
    @JsonProperty("price_formatted") val priceFormatted: String? = null,
    val venue: TicketVenue? = null,
    @JsonProperty("sold_tickets_count") val soldTicketsCount: Int? = null,
    @JsonProperty("checked_tickets_count") val checkedTicketsCount: Int? = null
) : Model<Long> {

    companion object {
        /**
         * If this class goes through Java serialization, this fixed value is used rather than one
         * derived from the class shape.
         */
        private const val serialVersionUID = -2972650554062964194L
    }
}
