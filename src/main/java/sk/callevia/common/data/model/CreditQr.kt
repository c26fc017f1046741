/*
 * Holds a credit QR record read from JSON and keyed by a UUID through Model. Snake_case keys map
 * to camelCase properties, unknown keys are ignored, every field defaults to null, and discount
 * and credit keep their JSON names.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditQr(
    @JsonProperty("uuid")
    override val id: UUID? = null,
    @JsonProperty("created_at")
    val createdAt: Date? = null,
    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,
    @JsonProperty("expiration_at")
    val expirationAt: Date? = null,
    @JsonProperty("deleted_at")
    val deletedAt: Date? = null,
    @JsonProperty("owner_id")
    val ownerId: Int? = null,
    val discount: Int? = null,
    val credit: Int? = null,
) : Model<UUID> {

    // Derived from the dates; not part of the constructor
    val isDeleted: Boolean
        get() = deletedAt != null

    /**
     * Checked against the current clock on each read, so the same instance can turn true later; a
     * null expirationAt gives false.
     */
    val isExpired: Boolean
        get() = expirationAt?.before(Date()) ?: false

    companion object {
        private const val serialVersionUID = 7829534907490462944L
    }
}
