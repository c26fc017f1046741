/*
 * Holds a village record deserialized by Jackson; snake_case keys such as is_deleted map through
 * @JsonProperty. Every field is nullable with a null default, so payloads missing keys still
 * deserialize, and unknown keys are ignored. id satisfies Model<Int>.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Village(
    override val id: Int? = null,
    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @JsonProperty("village_type") val villageType: String? = null,
    val name: String? = null,

    val latitude: Double? = null,
    val longitude: Double? = null,

    val altitude: Int? = null,

    val district: District? = null,
    val region: Region? = null,

    val points: Int? = null,
    val votes: Int? = null,

    @JsonProperty("location_type") val locationType: String? = null,
    val rating: Int? = null,
    val distance: Long? = null,
) : Model<Int> {
    companion object {
        private const val serialVersionUID: Long = -3939244219108883783L
    }
}
