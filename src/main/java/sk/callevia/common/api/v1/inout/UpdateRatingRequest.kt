/*
 * Holds a rating update: the points, an optional comment and the rating user's id.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Incoming JSON may carry extra fields, which are skipped rather than failing deserialization.
 * comment is left out of serialized output when it is null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateRatingRequest(

    var points: Int,
    @JsonInclude(JsonInclude.Include.NON_NULL)
    var comment: String?,
    @JsonProperty("user_id")
    var userId: Int

) : Serializable {
    companion object {
        private const val serialVersionUID = -8840822225844721974L
    }
}
