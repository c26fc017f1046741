/*
 * Holds one ticket as read from JSON, mapping the snake_case keys to camelCase properties through
 * @JsonProperty. Every property is nullable and defaults to null, so a body carrying only some
 * keys still builds a Ticket. Related type, order items, holders and checks are nested in it.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown keys are skipped rather than failing the parse, so extra fields in the JSON do not break
 * reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Ticket(
		override val id: Long? = null,
		@JsonProperty("ticket_type_id") val ticketTypeId: Long? = null,
		@JsonProperty("chart_object_id") val chartObjectId: Long? = null,
		val identifier: String? = null,
		@JsonProperty("created_at") val createdAt: Date? = null,
		@JsonProperty("updated_at") val updatedAt: Date? = null,
		@JsonProperty("checked_at") val checkedAt: Date? = null,
		@JsonProperty("deleted_at") val deletedAt: Date? = null,
		@JsonProperty("seat_number") val seatNumber: Long? = null,
		@JsonProperty("ticket_type") val ticketType: TicketType? = null,
		@JsonProperty("order_items") val orderItems: List<TicketOrderItem>? = null,
		@JsonProperty("ticket_holders") val ticketHolders: List<TicketHolder>? = null,
		@JsonProperty("ticket_checks") val ticketChecks: List<TicketCheck>? = null
) : Model<Long> {
	companion object {
		private const val serialVersionUID = -6257181357051726710L
	}
}
