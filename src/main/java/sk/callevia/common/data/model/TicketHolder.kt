/*
 * Holds one ticket holder's personal, company and address details as read from JSON, with
 * snake_case keys mapped to camelCase properties through @JsonProperty. Every property is nullable
 * and defaults to null, so a payload carrying any subset of keys still deserializes.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra keys in a payload do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketHolder(
    override val id: Long? = null,

    @JsonProperty("ticket_id")
    val ticketId: Long? = null,

    @JsonProperty("first_name")
    val firstName: String? = null,

    @JsonProperty("last_name")
    val lastName: String? = null,

    @JsonProperty("company_name")
    val companyName: String? = null,

    @JsonProperty("id_number")
    val idNumber: String? = null,

    @JsonProperty("vat_number")
    val vatNumber: String? = null,

    val email: String? = null,

    val phone: String? = null,

    val street: String? = null,

    @JsonProperty("postal_code")
    val postalCode: String? = null,

    val city: String? = null,

    @JsonProperty("country_id")
    val countryId: Long? = null,

    @JsonProperty("country_name")
    val countryName: String? = null,

    @JsonProperty("created_at")
    val createdAt: Date? = null,

    @JsonProperty("updated_at")
    val updatedAt: Date? = null
) : Model<Long> {
    /**
     * A const in the companion object compiles to a static field on TicketHolder, which is where
     * Java serialization looks for a fixed version id.
     */
    companion object {
        private const val serialVersionUID = 4203491024960139792L
    }
}
