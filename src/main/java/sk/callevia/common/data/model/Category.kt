package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown JSON keys are skipped instead of failing. Every field is nullable with a null default,
 * so any subset of keys can be read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Category(
    override val id: Int? = null,

    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,

    @JsonProperty("parent_id")
    val parentId: Int? = null,

    val name: String? = null,

    val path: String? = null,

    val level: Int? = null,

    @JsonProperty("is_leaf")
    val isLeaf: Boolean? = null,

    val icon: String? = null,

    @JsonProperty("is_published")
    val isPublished: Boolean? = null,

    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,

    @JsonProperty("category_type")
    val categoryType: String? = null,

    val count: Int? = null,

    @JsonProperty("children")
    val children: List<Category>? = null,
) : Model<Int> {

    /**
     * serialVersionUID fixes the serialized form, so changing it makes previously serialized
     * instances unreadable.
     */
    companion object {
        const val TAG = "Category"
        private const val serialVersionUID = 7360452160145140568L
    }

}
