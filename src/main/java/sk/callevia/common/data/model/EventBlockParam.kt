/*
 * Holds one named string parameter of an event block, read from JSON with block_id mapped to
 * blockId and unknown keys ignored. Every field is nullable and defaults to null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EventBlockParam(
    override val id: Int? = null,
    @JsonProperty("block_id")
    override val blockId: Int? = null,
    override val name: String? = null,
    override val value: String? = null,
) : BlockParam {

    companion object {
        private const val serialVersionUID = 4262125010597806079L
    }
}
