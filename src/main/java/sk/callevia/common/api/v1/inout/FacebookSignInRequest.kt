/*
 * Sign-in body pairing an account id with its token, written as fb_id and fb_token; both are
 * required and non-null.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Facebook sign in request
 */
data class FacebookSignInRequest(
    @JsonProperty("fb_id")
    val fbId: String,
    @JsonProperty("fb_token")
    val fbToken: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -3578434395152296037L
    }
}
