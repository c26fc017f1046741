/*
 * Carries the debtor ID and credit QR UUID, read from snake_case JSON keys, for a credit-charge
 * request.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.UUID

/**
 * Unknown keys are ignored, but both fields are non-null and have no defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChargeCreditsRequest(

    @JsonProperty("debtor_id") var debtorId: Int,
    @JsonProperty("credit_qr_uuid")
    var creditQrUuid: UUID

) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 4310955226156048612L
    }
}
