/*
 * Holds a token response deserialized by Jackson from snake_case keys, with every field nullable
 * and unknown keys ignored; it is Serializable so instances can go through Java serialization.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class GoogleApiToken(
    @JsonProperty("access_token") val accessToken: String? = null,
    @JsonProperty("refresh_token") val refreshToken: String? = null,
    @JsonProperty("expires_in") val expiresIn: Int? = null,
    @JsonProperty("token_type") val tokenType: String? = null
) : Serializable {

    companion object {
        private val serialVersionUID = -7163597239889618983L
    }
}
