/*
 * Holds one credit record read from JSON: timestamps, amounts, both users and a QR UUID, with the
 * "uuid" key filling the id that Model<UUID> requires. Its status checks work out state from
 * nullable timestamps alone.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date
import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditLog(
    @JsonProperty("uuid")
    override val id: UUID? = null,

    @JsonProperty("created_at")
    val createdAt: Date? = null,

    @JsonProperty("expiration_at")
    val expirationAt: Date? = null,

    @JsonProperty("deleted_at")
    val deletedAt: Date? = null,

    @JsonProperty("validated_at")
    val validatedAt: Date? = null,

    val price: Double? = null,

    val discount: Double? = null,

    @JsonProperty("exchange_rate")
    val exchangeRate: Int? = null,

    val credit: Int? = null,

    val commission: Double? = null,

    val creditor: User? = null,

    @JsonProperty("debtor_id")
    val debtorId: Long? = null,

    val debtor: User? = null,

    @JsonProperty("credit_qr_uuid")
    val creditQrUuid: UUID? = null
) : Model<UUID> {

    fun isDeleted(): Boolean = null != deletedAt
    /**
     * True only when an expiration date is set and is earlier than the current time at each call.
     * A null date never counts as expired.
     */
    fun isExpired(): Boolean = null != expirationAt && expirationAt.before(Date())
    fun isValidated(): Boolean = null != validatedAt

    companion object {
        private const val serialVersionUID = 363104909256912528L
    }
}
