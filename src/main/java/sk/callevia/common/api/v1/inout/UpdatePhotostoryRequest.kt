/*
 * Carries the data for updating a photostory. User, place and season use snake_case JSON keys, and
 * placeId may be null.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * host has no JSON annotation and takes its default value when the caller leaves it out.
 */
data class UpdatePhotostoryRequest(

    @JsonProperty("user_id")
    var userId: Int,
    var name: String,
    @JsonProperty("place_id")
    var placeId: Int?,
    @JsonProperty("season_type")
    var seasonType: String,

    var host: String = "tourguide.example"
) : Serializable {
    companion object {
        private const val serialVersionUID = -244228937285743777L
    }
}
