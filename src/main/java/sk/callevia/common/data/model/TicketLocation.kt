/*
 * Describes a ticket location read from JSON, with optional coordinates and a nested Village
 * deserialized in place. All properties are nullable with null defaults.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Extra keys are ignored; deletedAt is kept as plain data, and nothing here filters on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketLocation(
    override val id: Long? = null,

    @JsonProperty("user_id")
    val userId: Long? = null,

    @JsonProperty("village_id")
    val villageId: Long? = null,

    val name: String? = null,

    val street: String? = null,

    @JsonProperty("postal_code")
    val postalCode: String? = null,

    val latitude: Double? = null,

    val longitude: Double? = null,

    @JsonProperty("is_public")
    val isPublic: Boolean? = null,

    @JsonProperty("created_at")
    val createdAt: Date? = null,

    @JsonProperty("updated_at")
    val updatedAt: Date? = null,

    @JsonProperty("deleted_at")
    val deletedAt: Date? = null,

    val village: Village? = null
) : Model<Long> {
    /**
     * Fixed serialization version id, emitted as a static field as in TicketHolder.
     */
    companion object {
        private const val serialVersionUID = -8756408587745618174L
    }
}
