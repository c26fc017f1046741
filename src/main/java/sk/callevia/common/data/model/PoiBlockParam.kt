/*
 * Holds a name/value parameter of a block, linked back through block_id; unknown JSON keys are
 * ignored and absent fields stay null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PoiBlockParam(
    override val id: Int? = null,
    @JsonProperty("block_id") override val blockId: Int? = null,
    override val name: String? = null,
    override val value: String? = null
) : BlockParam {
    companion object {
        private const val serialVersionUID = 2328047736605109866L
    }
}
