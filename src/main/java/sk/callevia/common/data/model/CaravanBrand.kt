/*
 * Binds a JSON caravan-to-brand link: snake_case ids, a caravan type and optional nested objects,
 * each null by default.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CaravanBrand(
    override val id: Int? = null,
    @JsonProperty("caravan_id")
    val caravanId: Int? = null,
    @JsonProperty("brand_id")
    val brandId: Int? = null,
    @JsonProperty("caravan_type")
    val caravanType: String? = null,
    val caravan: Caravan? = null,
    val brand: Brand? = null


) : Model<Int> {
    companion object {
        private const val serialVersionUID = -2737920213818415717L
    }
}
