/*
 * Maps a language record from JSON, reading id, is_deleted and name, ignoring other keys and
 * leaving any missing value null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Language(
    override val id: Int? = null,
    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    val name: String? = null
) : Model<Int> {
    companion object {
        private const val serialVersionUID: Long = 6584891534000510960L
    }
}
