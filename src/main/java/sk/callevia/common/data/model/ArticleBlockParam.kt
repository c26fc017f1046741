/*
 * Holds one name and value pair of an article block, tied to its block through blockId; unknown
 * JSON keys are skipped.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ArticleBlockParam(
    override val id: Int? = null,
    @JsonProperty("block_id") override val blockId: Int? = null,
    override val name: String? = null,
    override val value: String? = null
) : BlockParam {

    companion object {
        private const val serialVersionUID = 7442481275880970437L
    }
}
