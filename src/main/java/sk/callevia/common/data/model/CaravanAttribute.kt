/*
 * Models an attribute that can nest child attributes of the same type, forming a tree decoded from
 * JSON. The contains method searches that tree depth-first for an id. The boolean flags and
 * valueType are only carried as decoded; no shown logic reads them.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CaravanAttribute(
    override val id: Int? = null,
    val name: String? = null,
    val value: String? = null,

    @JsonProperty("value_type")
    val valueType: String? = null,

    @JsonProperty("is_camping")
    val isCamping: Boolean? = null,

    @JsonProperty("is_stellplatz")
    val isStellplatz: Boolean? = null,

    @JsonProperty("is_shop")
    val isShop: Boolean? = null,

    @JsonProperty("is_service")
    val isService: Boolean? = null,

    @JsonProperty("is_rental")
    val isRental: Boolean? = null,
    val attributes: List<CaravanAttribute>? = null
) : Model<Int> {

    /** True if this attribute or any nested attribute has the given id. */
    fun contains(id: Int): Boolean {
        // A null own id never matches, so a node without an id is searched only through its
        // children.
        if (this.id != null && this.id == id) {
            return true
        }
        if (attributes != null) {
            // Each child's whole subtree is searched before the next child; for 1 with children [2
            // with child 3, 4], contains(3) visits 1, 2, 3 and returns before reaching 4.
            for (attribute in attributes) {
                if (attribute.contains(id)) {
                    return true
                }
            }
        }
        // Reached when neither this node nor any descendant matched; a null attributes list counts
        // as having no children.
        return false
    }

    companion object {
        private const val serialVersionUID = 734367354244711004L
    }
}
