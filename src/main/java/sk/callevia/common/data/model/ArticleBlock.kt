/*
 * Holds one article block as mapped to and from JSON: the shared Block fields, with params typed
 * as ArticleBlockParam, plus the id of the owning article. Every property is nullable and defaults
 * to null, snake_case JSON keys map to camelCase properties, and unknown keys are skipped.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class ArticleBlock(
    override val id: Int? = null,
    override val name: String? = null,
    @JsonProperty("is_published") override val isPublished: Boolean? = null,
    @JsonProperty("sort_order") override val sortOrder: Int? = null,
    @JsonProperty("source_id") override val sourceId: Int? = null,
    @JsonProperty("source_date") override val sourceDate: Date? = null,
    override val params: List<ArticleBlockParam>? = null,
    override val source: Source? = null,
    @JsonProperty("article_id") val articleId: Int? = null
) : Block<ArticleBlockParam> {

    companion object {
        private const val serialVersionUID = -6830573248176581332L
    }

    /**
     * Declared in the body, so it is always "articles" and is left out of equals, hashCode, copy
     * and toString.
     */
    override val resourceType: String? = "articles"
}
