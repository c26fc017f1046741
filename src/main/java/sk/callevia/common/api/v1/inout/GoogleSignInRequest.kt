/*
 * Sign-in body pairing the Google account id with its token as google_id and google_token; neither
 * field may be null.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Google sign in request
 */
data class GoogleSignInRequest(
    @JsonProperty("google_id")
    val googleId: String,
    @JsonProperty("google_token")
    val googleToken: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 5468988692829875619L
    }
}
