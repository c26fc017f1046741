/*
 * Carries a user id and a name for a favorite-card update, with the JSON key user_id mapped to
 * userId.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Extra JSON fields are ignored, and both fields are required and non-null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateFavoriteCardRequest(

        @JsonProperty("user_id")
        var userId: Int,

        var name: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 1926720364600643873L
    }
}
