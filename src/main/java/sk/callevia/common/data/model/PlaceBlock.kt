/*
 * Holds one block attached to a place as Jackson reads it from JSON. Snake_case keys are bound to
 * the camelCase properties of the Block contract, typed by PlaceBlockParam. Every constructor
 * field is nullable and defaults to null, so payloads with missing keys still deserialize.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown JSON keys are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceBlock(
	override val id: Int? = null,
	override val name: String? = null,
	@JsonProperty("is_published")
	override val isPublished: Boolean? = null,
	@JsonProperty("sort_order")
	override val sortOrder: Int? = null,
	@JsonProperty("source_id")
	override val sourceId: Int? = null,
	@JsonProperty("source_date")
	override val sourceDate: Date? = null,
	override val params: List<PlaceBlockParam>? = null,
	override val source: Source? = null,
	@JsonProperty("place_id")
	val placeId: Int? = null
) : Block<PlaceBlockParam> {
	/**
	 * This is not a constructor parameter, so it is fixed to "places" and left out of the
	 * generated equals, hashCode, toString and copy.
	 */
	override val resourceType: String = "places"

	companion object {
		private const val serialVersionUID = -4676064108410876685L
	}
}
