/*
 * Request naming a new favorite card for the user given by user_id. Unknown JSON keys are ignored
 * when reading.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateFavoriteCardRequest(
        @JsonProperty("user_id")
        var userId: Int,
        var name: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -111566117767429754L
    }
}
