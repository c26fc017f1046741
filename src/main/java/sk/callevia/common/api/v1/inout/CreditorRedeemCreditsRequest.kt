/*
 * Has the same fields and JSON names as the charge request, but it is a separate type for
 * redeeming credits.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditorRedeemCreditsRequest(
        @JsonProperty("creditor_id")
        val creditorId: Int,
        @JsonProperty("price")
        val price: Double,
        @JsonProperty("discount")
        val discount: Double,
): Serializable {
    companion object {
        /**
         * Its own pinned value, distinct from the charge request's.
         */
        private const val serialVersionUID = 7806519563690093031L
    }
}
