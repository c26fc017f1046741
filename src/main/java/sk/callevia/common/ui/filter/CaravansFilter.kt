/*
 * Holds a set of place-search criteria as an immutable, serializable value. The scalar criteria
 * default to null and the id sets default to empty. The nested enums give each attribute a numeric
 * id, and give each sort choice a query string and a string-resource label. Changed criteria are
 * made with copy(), which rebuilds allBrands for the new instance.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable

import androidx.annotation.StringRes
import sk.callevia.common.R

data class CaravansFilter(
    val isCamping: Boolean? = null,
    val isStellplatz: Boolean? = null,
    val isShop: Boolean? = null,
    val isRental: Boolean? = null,
    val isService: Boolean? = null,
    val isParking: Boolean? = null,
    val isOpen: Boolean? = null,
    val villageId: Int? = null,
    val villageName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val search: String = "",
    val languages: Set<Int> = emptySet(),
    val caravanBrands: Set<Int> = emptySet(),
    val motorHomeBrands: Set<Int> = emptySet(),
    val vanBrands: Set<Int> = emptySet(),
    val goodBrands: Set<Int> = emptySet(),
    val chassisBrands: Set<Int> = emptySet(),
    val extensionBrands: Set<Int> = emptySet(),
    val equipmentBrands: Set<Int> = emptySet(),
    val attributes: Set<Attribute> = emptySet(),
    val excludeAttributes: Set<Attribute> = emptySet(),
    val areas : Set<Int> = emptySet(),
    val sort: Sort = Sort.PRIORITY
) : Serializable {

    /**
     * Computed once at construction as the union of the seven brand sets, so shared ids appear
     * only once: {1,2} and {2,3} give {1,2,3}. Being declared in the body, it is left out of
     * equals, hashCode and copy parameters but is still serialized.
     */
    val allBrands: Set<Int> = caravanBrands + motorHomeBrands + vanBrands + goodBrands +
            chassisBrands + extensionBrands + equipmentBrands

    /**
     * The ids are not contiguous, so the id field, not the ordinal, carries each attribute's
     * number.
     */
    enum class Attribute(val id: Int) {
        SHOP(9),
        WIFI(22),
        RESTAURANT(10),
        POOL(14),
        BICYCLE_RENTAL(15),
        E_BICYCLE_RENTAL(16),
        WC(119),
        LPG(139),
        PROPANE_BUTANE(140),
        DIESEL(142),
        PETROL(143),
        ENGINE_AND_TRANSMISSION_SERVICE(149),
        CHASSIS_SERVICE(150),
        STK(153),
        EK(154),
        TIRE_SERVICE(155),
        AIR_CONDITIONING_SERVICE(173),
        CHECK_FOR_LEAKS_SERVICE(175),
        AWNING(215),
        BICYCLES_CARRIER(216),
        SATELLITE(224),
        RENTAL_PARKING_FOR_CARS(254),
        PARKING(262)

    }

    /**
     * The value strings differ in form: RATING and MODIFIED_AT start with a minus sign, and
     * PRIORITY joins two keys with a comma.
     */
    enum class Sort(val value: String, @StringRes val label: Int) {
        PRIORITY("-priority,random", R.string.label_priority),
        NAME("name", R.string.label_name),
        RATING("-rating", R.string.label_rating),
        VILLAGE_NAME("village.name", R.string.label_village_name),
        MODIFIED_AT("-modified_at", R.string.label_last_modification)
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps stored instances readable after compatible class changes;
         * changing it makes them fail to deserialize.
         */
        private const val serialVersionUID = -1742457176597830378L
    }
}
