/*
 * Holds one name/value parameter of a caravan block, with blockId linking it to its owning block.
 * It is decoded from JSON, ignoring unknown keys.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CaravanBlockParam(
    override val id: Int? = null,

    @JsonProperty("block_id")
    override val blockId: Int? = null,
    override val name: String? = null,
    override val value: String? = null
) : BlockParam {
    companion object {
        private const val serialVersionUID = -5580365382716035487L
    }
}
