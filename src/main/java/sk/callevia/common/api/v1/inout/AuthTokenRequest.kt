/*
 * Holds the snake_case JSON fields of a client-credentials token request: client ID, secret and
 * grant type.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AuthTokenRequest(
    @JsonProperty("client_id")
    val clientId: String,

    @JsonProperty("client_secret")
    val clientSecret: String,

    @JsonProperty("grant_type")
    val grantType: String = "client_credentials"
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -4253543280242614437L
    }
}
