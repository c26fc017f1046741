/*
 * Describes one opening-hours rule of a place as read from JSON. It holds month and day ranges, up
 * to two time intervals kept as raw strings, a nonstop flag and a description. The place link is
 * given both as a place_id number and as an embedded Place. Each field defaults to null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Ignoring unknown keys lets the payload carry extra fields without breaking deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceOpeningHour(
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
	@JsonProperty("place_id")
	val placeId: Int? = null,
	val place: Place? = null
): OpeningHour {
	/**
	 * Fixed serialization version id kept in the companion.
	 */
	companion object {
		private const val serialVersionUID = -7091426280992473705L
	}
}
