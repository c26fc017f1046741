/*
 * Holds the data needed to create an account linked to a Facebook login. Jackson maps the
 * snake_case JSON keys onto the properties, and the class can also travel through Java
 * serialization.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped instead of failing the read. In Kotlin calls, the last four
 * properties may be left out and then take their defaults: true, true, true and "android".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateFacebookUserRequest(
        @JsonProperty("first_name")
        var firstName: String,
        @JsonProperty("last_name")
        var lastName: String,
        var email: String,
        var password: String,
        @JsonProperty("fb_id")
        var fbId: String,
        @JsonProperty("fb_token")
        var fbToken: String,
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
         * A fixed ID keeps serialized objects readable after changes that leave the class
         * compatible.
         */
        private const val serialVersionUID = 5597189233778282598L
    }
}
