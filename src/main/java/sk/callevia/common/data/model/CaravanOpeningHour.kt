/*
 * Binds one JSON opening-hour period of a caravan: a month and day range, up to two time intervals
 * kept as strings, a nonstop flag and a description, plus the caravan id and optional nested
 * caravan. Implementing OpeningHour lets it be read through that interface's fields.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored during deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CaravanOpeningHour(
    override val id: Int? = null,
    @JsonProperty("month_from")
    override val monthFrom: Int? = null,
    @JsonProperty("month_to")
    override val monthTo: Int? = null,
    @JsonProperty("day_from")
    override val dayFrom: Int? = null,
    @JsonProperty("day_to")
    override val dayTo: Int? = null,
    @JsonProperty("hour1_from")
    override val hour1From: String? = null,
    @JsonProperty("hour1_to")
    override val hour1To: String? = null,
    @JsonProperty("hour2_from")
    override val hour2From: String? = null,
    @JsonProperty("hou2_to")
    override val hour2To: String? = null,
    @JsonProperty("is_nonstop")
    override val isNonstop: Boolean? = null,
    override val description: String? = null,
    @JsonProperty("caravan_id")
    val caravanId: Int? = null,

    val caravan: Caravan? = null


) : OpeningHour {
    companion object {
        private const val serialVersionUID = -1253220206627145958L
    }
}
