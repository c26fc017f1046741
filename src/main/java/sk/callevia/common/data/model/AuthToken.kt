/*
 * Holds an authentication token parsed from JSON, with its type and expiry given both as
 * expiration_in and as an absolute expiration_at date. All fields may be null, and unknown keys
 * are skipped.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class AuthToken(
    val token: String? = null,
    @JsonProperty("token_type") val tokenType: String? = null,
    @JsonProperty("expiration_in") val expirationIn: Long? = null,
    @JsonProperty("expiration_at") val expirationAt: Date? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 3627975129794993023L
    }
}
