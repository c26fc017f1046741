/*
 * Holds one event's time span as a Jackson-mapped model keyed by a nullable Int id, where start_at
 * and end_at fill the two dates and unknown JSON fields are skipped.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date
import java.util.TimeZone

@JsonIgnoreProperties(ignoreUnknown = true)
data class EventTime(
    override val id: Int? = null,

    @JsonProperty("start_at")
    val startAt: Date? = null,

    @JsonProperty("end_at")
    val endAt: Date? = null,

    val description: String? = null
): Model<Int?> {
    companion object {
        private const val serialVersionUID = 4977319510734335600L

        val TIME_ZONE = TimeZone.getTimeZone("Europe/Bratislava")
    }
}
