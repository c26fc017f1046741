/*
 * Holds a district read from JSON, keyed by an Int id, with unknown keys ignored. It carries both
 * regionId and an optional nested Region, plus a stored nullable isDeleted flag.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class District(
    override val id: Int? = null,
    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,
    @JsonProperty("region_id")
    val regionId: Int? = null,
    val region: Region? = null,
    val name: String? = null,
) : Model<Int> {

    companion object {
        private const val serialVersionUID = 5613023695112262678L
    }

}
