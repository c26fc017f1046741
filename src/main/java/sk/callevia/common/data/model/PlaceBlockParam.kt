/*
 * Maps one name/value parameter of a block from JSON, tied to its block through block_id. Every
 * field stays null when its key is absent.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaceBlockParam(
	override val id: Int? = null,
	@JsonProperty("block_id")
	override val blockId: Int? = null,
	override val name: String? = null,
	override val value: String? = null
) : BlockParam {
	/**
	 * Fixed serialization version id kept in the companion.
	 */
	companion object {
		private const val serialVersionUID = 5637574771208867891L
	}
}
