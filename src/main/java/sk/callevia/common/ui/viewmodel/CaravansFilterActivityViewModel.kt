/*
 * Holds the caravan filter being edited and swaps in a changed copy on every setter call, exposing
 * it read-only through filter. Location is treated as one choice. Picking a village clears the
 * coordinates and areas, and picking areas clears the village and coordinates. defaultFilter
 * supplies the sort to fall back to when the position changes. enableSort is stored but not read
 * here.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.filter.CaravansFilter

class CaravansFilterActivityViewModel(
    application: Application,
    val defaultFilter: CaravansFilter,
    filter: CaravansFilter,
    val enableSort: Boolean,
) : BaseViewModel(application) {

    /**
     * This class never sets the filter to null, and the !! in every setter relies on that.
     */
    private val _filter: MutableLiveData<CaravansFilter> = MutableLiveData(filter)

    val filter: LiveData<CaravansFilter>
        get() = _filter

    fun setSort(sort: CaravansFilter.Sort) {
        _filter.value = _filter.value!!.copy(
            sort = sort,
        )
    }

    fun setSearch(search: String) {
        _filter.value = _filter.value!!.copy(
            search = search,
        )
    }

    /**
     * A village counts only when it has both an id and a name. Otherwise, including a null
     * village, the position is cleared. In both cases the areas are emptied and the sort goes back
     * to defaultFilter.sort.
     */
    fun setPosition(village: Village?) {
        _filter.value = if (village?.id != null && village.name != null) {
            _filter.value!!.copy(
                villageId = village.id,
                villageName = village.name,
                latitude = null,
                longitude = null,
                areas = setOf(),
                sort = defaultFilter.sort,
            )
        } else {
            _filter.value!!.copy(
                villageId = null,
                villageName = null,
                latitude = null,
                longitude = null,
                areas = setOf(),
                sort = defaultFilter.sort,
            )
        }
    }

    /**
     * Unlike setPosition, this leaves the sort as it is. An empty set still clears the village.
     */
    fun setAreas(ids: Set<Int>) {
        // Choosing areas clears the village position
        _filter.value = _filter.value!!.copy(
            villageId = null,
            villageName = null,
            latitude = null,
            longitude = null,
            areas = ids,
        )
    }

    fun setLanguages(languages: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            languages = languages,
        )
    }

    /**
     * This is a set union, so attributes already present stay once. For example, {A} plus {A, B}
     * gives {A, B}.
     */
    fun addAttributes(attribute: Set<CaravansFilter.Attribute>) {
        val attributes = _filter.value!!.attributes
        _filter.value = _filter.value!!.copy(
            attributes = attributes + attribute,
        )
    }

    /**
     * This is a set difference, and attributes that are not present are ignored. For example, {A,
     * B} minus {B, C} gives {A}.
     */
    fun removeAttributes(attribute: Set<CaravansFilter.Attribute>) {
        _filter.value = _filter.value!!.copy(
            attributes = _filter.value!!.attributes - attribute,
        )
    }

    /**
     * Each brand setter replaces its whole id set instead of merging, so callers must pass the
     * full selection. An empty set clears that brand type.
     */
    fun setCaravanBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            caravanBrands = brands,
        )
    }

    fun setMotorHomeBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            motorHomeBrands = brands,
        )
    }

    fun setVanBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            vanBrands = brands,
        )
    }

    fun setGoodBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            goodBrands = brands,
        )
    }

    fun setChassisBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            chassisBrands = brands,
        )
    }

    fun setExtensionBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            extensionBrands = brands,
        )
    }

    fun setEquipmentBrands(brands: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            equipmentBrands = brands,
        )
    }

    fun setIsOpen(isOpen: Boolean) {
        _filter.value = _filter.value!!.copy(
            isOpen = isOpen,
        )
    }
}
