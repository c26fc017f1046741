/*
 * Ticket order line that is read leniently: unknown JSON keys are ignored and both fields default
 * to null, so a partial response still maps.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Order line that sold a ticket, with the order it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketOrderItem(
		@JsonProperty("total_price_formatted") val totalPriceFormatted: String? = null,
		val order: TicketOrder? = null
) : Serializable {
	companion object {
		private const val serialVersionUID = 2954712039885276148L
	}
}
