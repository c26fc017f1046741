/*
 * Source entity read by Jackson that maps snake_case JSON keys to camelCase properties and exposes
 * its id through Model.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class Source(
    override val id: Int? = null,
    @JsonProperty("created_at")
    val createdAt: Date? = null,
    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,
    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,
    val name: String? = null,
    val url: String? = null,
    val logo: String? = null,
) : Model<Int?> {
    companion object {
        private const val serialVersionUID = 8360393233605897530L
    }
}
