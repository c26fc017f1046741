/*
 * Holds a track's block as read from JSON by Jackson, mapping snake_case keys such as is_published
 * and track_id onto the Block contract with TrackBlockParam entries. Every property is nullable
 * with a null default, so missing keys leave nulls and unknown keys are ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class TrackBlock(
    override val id: Int? = null,
    override val name: String? = null,
    @JsonProperty("is_published") override val isPublished: Boolean? = null,
    @JsonProperty("sort_order") override val sortOrder: Int? = null,
    @JsonProperty("source_id") override val sourceId: Int? = null,
    @JsonProperty("source_date") override val sourceDate: Date? = null,
    override val params: List<TrackBlockParam>? = null,
    override val source: Source? = null,
    @JsonProperty("track_id") val trackId: Int? = null
) : Block<TrackBlockParam> {

    /**
     * Declared in the body rather than the constructor, so it stays "tracks" on every instance and
     * the generated equals, hashCode and copy leave it out.
     */
    override val resourceType: String = "tracks"

    companion object {
        private const val serialVersionUID = -5724306881926227795L
    }
}
