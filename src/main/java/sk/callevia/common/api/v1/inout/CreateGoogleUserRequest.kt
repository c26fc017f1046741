/*
 * Holds the data needed to create an account linked to a Google login. It matches the Facebook
 * request except that google_id and google_token replace the Facebook pair.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Extra JSON keys are dropped. Constructor calls may omit the three flags, which default to true,
 * and the register type, which defaults to "android".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateGoogleUserRequest(
        @JsonProperty("first_name")
        var firstName: String,
        @JsonProperty("last_name")
        var lastName: String,
        var email: String,
        var password: String,
        @JsonProperty("google_id")
        var googleId: String,
        @JsonProperty("google_token")
        var googleToken: String,
        @JsonProperty("is_published")
        var isPublished: Boolean = true,
        @JsonProperty("is_activated")
        var isActivated: Boolean = true,
        @JsonProperty("social_only_login")
        var socialOnlyLogin: Boolean = true,
        @JsonProperty("register_type")
        var registerType: String = "android"
) : Serializable {
    companion object {
        /**
         * A fixed ID lets compatible class changes still read older serialized data.
         */
        private const val serialVersionUID = 2927410729038065360L
    }
}
