/*
 * Carries the fields for creating a photo story for a given user, with JSON keys in snake_case.
 * placeId is the only nullable value, and host defaults to a fixed portal domain.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Photo story resource request
 * Creates new photo story for given user
 */
data class CreatePhotostoryRequest(

    @JsonProperty("user_id")
    var userId: Int,

    var name: String,

    @JsonProperty("location")
    var location: String,

    @JsonProperty("place_id")
    var placeId: Int?,

    @JsonProperty("season_type")
    var seasonType: String,

    var host: String = "tourist-portal.example"


) : Serializable {
    companion object {
        /**
         * This fixed value keeps Java-serialized forms compatible; changing it breaks reading
         * older ones.
         */
        private const val serialVersionUID = -6207645309083227894L
    }
}
