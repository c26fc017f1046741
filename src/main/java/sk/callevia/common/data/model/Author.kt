/*
 * Holds an author record from JSON with published, draft and deleted flags, names and email, keyed
 * by an Int id. The full_name value is kept as given, not built from first_name and last_name, and
 * unknown keys are skipped.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class Author(
    override val id: Int? = null,
    @JsonProperty("modified_at") val modifiedAt: Date? = null,
    @JsonProperty("is_published") val isPublished: Boolean? = null,
    @JsonProperty("is_draft") val isDraft: Boolean? = null,
    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @JsonProperty("first_name") val firstName: String? = null,
    @JsonProperty("last_name") val lastName: String? = null,
    @JsonProperty("full_name") val fullName: String? = null,
    val email: String? = null
) : Model<Int> {
    companion object {
        private const val serialVersionUID = 3333379358639609821L
    }
}
