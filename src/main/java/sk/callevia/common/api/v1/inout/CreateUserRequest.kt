/*
 * Holds the registration fields for a new user, which Jackson maps to snake_case JSON. Only the
 * nickname may be null, and it is left out of the output when it is. The flags, register type,
 * host and role list have defaults.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown properties in incoming JSON are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateUserRequest(
        @JsonProperty("first_name")
        var firstName: String,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("nick_name")
        var nickName: String?,
        @JsonProperty("last_name")
        var lastName: String,
        var email: String,
        var password: String,
        @JsonProperty("is_published")
        var isPublished: Boolean = true,
        @JsonProperty("is_activated")
        var isActivated: Boolean = true,
        @JsonProperty ("register_type")
        var registerType: String = "android",
		var host: String = "tourapp.example",
		var roles: List<String> = listOf("registered")
) : Serializable {
    companion object {
        /**
         * Pinned so Java deserialization does not reject stored instances after edits.
         */
        private const val serialVersionUID = -7124365743941090394L
    }
}
