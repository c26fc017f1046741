/*
 * Holds an optional user id and a required locale, both immutable, with user_id mapped from JSON.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateMobileTokenRequest(
        @JsonProperty("user_id")
        val userId: Int? = null,

        val locale: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 4493606524619352418L
    }
}
