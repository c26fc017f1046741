/*
 * Carries a user's last known coordinates as two doubles, read from and written to the
 * last_latitude and last_longitude JSON keys.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Extra incoming fields are ignored rather than rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UpdateUserLastLocation(

    @JsonProperty("last_latitude")
    var lastLatitude: Double,
    @JsonProperty("last_longitude")
    var lastLongitude: Double

) : Serializable {
    companion object {
        private const val serialVersionUID = -3054706667308400942L
    }
}
