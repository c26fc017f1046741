/*
 * Maps a JSON object with an id, URL and url_type onto a Model.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped and absent fields stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PoiMiniUrl(
    override val id: Int? = null,
    val url: String? = null,
    @JsonProperty("url_type") val urlType: String? = null
) : Model<Int?> {
    companion object {
        private const val serialVersionUID = -2982483587814120396L
    }
}
