/*
 * Serializable Jackson holder for one day's weather values; every field defaults to null and
 * unknown JSON keys are ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Weather(
    val day: Int? = null,
    val min: Double? = null,
    val max: Double? = null,
    val icon: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -5671036220364788348L
    }
}
