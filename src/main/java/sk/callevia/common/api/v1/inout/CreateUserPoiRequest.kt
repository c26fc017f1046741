/*
 * Holds a poi, user and position record that Jackson maps to and from snake_case JSON. The track
 * id, creation time, track-end flag and mini id are optional and left out of the output when null.
 * createdAt is written as a string instead of a numeric timestamp.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.Date

/**
 * Extra JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateUserPoiRequest(
        @JsonProperty("poi_id")
        var poiId: Int,
        @JsonProperty ("user_id")
        var userId: Int,
        var latitude: Double,
        var longitude: Double,
        var altitude: Int,
        var accuracy: Int,
        var source: String = "mobile",
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("track_id")
        var trackId: Int? = null,
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty ("created_at")
        var createdAt: Date? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty ("is_track_end")
        var isTrackEnd: Boolean? = null,
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty ("poi_mini_id")
        var poiMiniId: Int? = null

) : Serializable {
    companion object {
        /**
         * A fixed value keeps earlier Java-serialized instances readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = -9187431512206121223L
    }
}
