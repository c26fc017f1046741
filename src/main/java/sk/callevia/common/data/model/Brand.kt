/*
 * Holds a brand record decoded from JSON, with snake_case keys mapped onto nullable properties, so
 * a missing key leaves that property null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Brand(
    override val id: Int? = null,

    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,

    @JsonProperty("brand_type")
    val brandType: String? = null,
    val name: String? = null
) : Model<Int> {
    companion object {
        private const val serialVersionUID = 6213640856130597298L
    }
}
