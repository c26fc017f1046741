/*
 * Describes a movement segment by its start and end times and coordinates plus the nested Track,
 * read from snake_case JSON with unknown keys ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The default id joins the epoch milliseconds and the track id with underscores: start 1000, end
 * 2000 and track 7 give "1000_2000_7"; a null part prints as "null", as in "1000_null_7".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserTrack(
    @JsonProperty("start_created_at") val startCreatedAt: Date? = null,
    @JsonProperty("start_latitude") val startLatitude: Double? = null,
    @JsonProperty("start_longitude") val startLongitude: Double? = null,
    @JsonProperty("end_created_at") val endCreatedAt: Date? = null,
    @JsonProperty("end_latitude") val endLatitude: Double? = null,
    @JsonProperty("end_longitude") val endLongitude: Double? = null,
    val track: Track? = null,
    // Derived from the start time, end time and track id when not given
    override val id: String = "${startCreatedAt?.time}_${endCreatedAt?.time}_${track?.id}"
) : Model<String> {
    companion object {
        private const val serialVersionUID = -5149354850916970509L
    }
}
