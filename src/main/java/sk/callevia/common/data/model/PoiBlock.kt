/*
 * Maps a JSON block record onto an immutable Block whose params are PoiBlockParam entries.
 * Snake_case keys are renamed by @JsonProperty, and every field defaults to null, so missing keys
 * come through as null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Extra JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PoiBlock(
    override val id: Int? = null,
    override val name: String? = null,
    @JsonProperty("is_published") override val isPublished: Boolean? = null,
    @JsonProperty("sort_order") override val sortOrder: Int? = null,
    @JsonProperty("source_id") override val sourceId: Int? = null,
    @JsonProperty("source_date") override val sourceDate: Date? = null,
    override val params: List<PoiBlockParam>? = null,
    override val source: Source? = null,
    @JsonProperty("poi_id") val poiId: Int? = null,
) : Block<PoiBlockParam> {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    override val resourceType = "pois"

    companion object {
        private const val serialVersionUID = 9121062642740465354L
    }
}
