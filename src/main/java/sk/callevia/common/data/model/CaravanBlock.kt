/*
 * Describes a caravan's block decoded from JSON, with snake_case keys mapped onto the Block
 * contract's nullable properties and its params typed as CaravanBlockParam. It adds only the
 * owning caravanId and a fixed resource type.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class CaravanBlock(
    override val id: Int? = null,
    override val name: String? = null,

    @JsonProperty("is_published")
    override val isPublished: Boolean? = null,

    @JsonProperty("sort_order")
    override val sortOrder: Int? = null,

    @JsonProperty("source_id")
    override val sourceId: Int? = null,

    @JsonProperty("source_date")
    override val sourceDate: Date? = null,
    override val params: List<CaravanBlockParam>? = null,
    override val source: Source? = null,

    @JsonProperty("caravan_id")
    val caravanId: Int? = null
) : Block<CaravanBlockParam> {

    /**
     * Declared in the body rather than the constructor, so it is the same for every instance and
     * left out of equals, hashCode, copy and toString.
     */
    override val resourceType: String = "caravans"

    companion object {
        private const val serialVersionUID = 6200817148553991109L
    }
}
