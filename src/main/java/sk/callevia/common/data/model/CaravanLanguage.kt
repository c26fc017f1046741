/*
 * Binds a JSON caravan-to-language link by snake_case ids, optionally with both nested objects;
 * every field defaults to null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, so payloads with more fields still bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CaravanLanguage(
    override val id: Int? = null,
    @JsonProperty("caravan_id")
    val caravanId: Int? = null,
    @JsonProperty("language_id")
    val languageId: Int? = null,
    val caravan: Caravan? = null,
    val language: Language? = null

) : Model<Int> {
    companion object {
        private const val serialVersionUID = -3905156580953716378L
    }
}
