/*
 * Holds ticket-sales statistics read from JSON, nested as event, then venues, then ticket types,
 * then totals. Snake_case keys map through @JsonProperty. Every field is nullable with a null
 * default, so a key missing from the payload becomes null rather than failing.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.Date

/**
 * Ignoring unknown properties lets the payload carry extra keys without breaking deserialization;
 * the same rule is repeated on each nested class because the annotation does not carry over to
 * nested types.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketEventStat(
        override val id: Long? = null,
        val name: String? = null,
        val venues: List<Venue>? = null
) : Model<Long> {
    companion object {
        private const val serialVersionUID = -5517287666811238712
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Venue(
            override val id: Long? = null,
            @JsonProperty("location_name") val locationName: String? = null,
            @JsonProperty("village_name") val villageName: String? = null,
            @JsonProperty("start_at") val startAt: Date? = null,
            @JsonProperty("end_at") val endAt: Date? = null,
            @JsonProperty("ticket_types") val ticketTypes: List<TicketType>? = null
    ) : Model<Long> {
        companion object {
            private const val serialVersionUID = 1645458334806537674
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class TicketType(
            override val id: Long? = null,
            val name: String? = null,
            val description: String? = null,
            @JsonProperty("description_value") val descriptionValue: String? = null,
            @JsonProperty("has_seats") val hasSeats: Boolean? = null,
            val price: Double? = null,
            @JsonProperty("vat_rate") val vatRate: Double? = null,
            @JsonProperty("price_formatted") val priceFormatted: String? = null,
            @JsonProperty("sold_tickets_count") val soldTicketsCount: Int? = null,
            val totals: List<Total>? = null
    ) : Model<Long> {
        companion object {
            private const val serialVersionUID = -2683944367376289414
        }
    }

    /**
     * Total has no id, so it implements Serializable directly instead of Model.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Total(
            @JsonProperty("total_price") val totalPrice: Double? = null,
            @JsonProperty("total_price_formatted") val totalPriceFormatted: String? = null,
            val quantity: Int? = null
    ) : Serializable {
        companion object {
            /**
             * Changing this value makes Java deserialization reject Total instances serialized
             * under the old value.
             */
            private const val serialVersionUID = 7369499304357030661
        }
    }
}
