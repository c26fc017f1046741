/*
 * Wraps the debtor id for a credit update, which is read from the JSON key debtor_id.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateCreditRequest(

        @JsonProperty("debtor_id")
        var debtorId: Int
) : Serializable {

    companion object {
        private const val serialVersionUID = 105569569228556881L
    }
}
