/*
 * Holds one named string value attached to a block, read from JSON by Jackson with block_id mapped
 * to blockId and unknown keys ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TrackBlockParam(
    override val id: Int? = null,
    @JsonProperty("block_id") override val blockId: Int? = null,
    override val name: String? = null,
    override val value: String? = null
) : BlockParam {

    companion object {
        private const val serialVersionUID = 619076276588533354L
    }
}
