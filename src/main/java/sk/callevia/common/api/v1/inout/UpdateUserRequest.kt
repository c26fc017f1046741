/*
 * Carries a user profile update: names and email, plus optional current, new and confirmation
 * passwords under snake_case JSON keys. The three password fields default to null, so a
 * profile-only update can omit them.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown incoming fields are ignored. Each password field that is null is dropped from serialized
 * JSON rather than written as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateUserRequest(

    @JsonProperty("first_name")
    var firstName: String,
    @JsonProperty("last_name")
    var lastName: String,
    @JsonProperty("nick_name")
    var nickName: String?,

    var email: String,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    var password: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("password_new")
    var passwordNew: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("password_verify")
    var passwordVerify: String? = null

) : Serializable {
    companion object {
        /**
         * Pinned so that Java serialization stays compatible across recompiles; changing it makes
         * earlier serialized instances unreadable.
         */
        private const val serialVersionUID = -4898405962579521028L
    }
}
