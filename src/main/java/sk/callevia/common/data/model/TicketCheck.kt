/*
 * Holds one check of a ticket, mapped from JSON like Ticket, but its three properties have no
 * defaults and must each be passed, even if null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketCheck(
		override val id: Long?,
		@JsonProperty("ticket_id") val ticketId: Long?,
		@JsonProperty("checked_at") val checkedAt: Date?
) : Model<Long> {
	companion object {
		private const val serialVersionUID = 7866574964645537822L
	}
}
