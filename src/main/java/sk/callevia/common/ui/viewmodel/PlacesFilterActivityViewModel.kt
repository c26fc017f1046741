/*
 * Edits a places filter in which areas and a chosen village position exclude each other: picking
 * areas clears the position fields, and setting or clearing the position empties the areas and
 * restores the default sort. The other setters copy the filter with one field changed, and
 * enableSort is only carried as a public flag.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.filter.PlacesFilter

class PlacesFilterActivityViewModel(application: Application, defaultFilter: PlacesFilter, filter: PlacesFilter, val enableSort: Boolean) : FilterActivityViewModel<PlacesFilter>(application, defaultFilter, filter) {
    fun setSort(sort: PlacesFilter.Sort) {
        this._filter.value = this._filter.value!!.copy(sort = sort)
    }

    fun setSearch(search: String) {
        this._filter.value = this._filter.value!!.copy(search = search)
    }

    fun setTags(ids: Set<Int>) {
        this._filter.value = this._filter.value!!.copy(tags = ids)
    }

    fun setCategories(ids: Set<Int>) {
        this._filter.value = this._filter.value!!.copy(categories = ids)
    }

    fun setAreas(ids: Set<Int>) {
        // Choosing areas clears the selected position
        this._filter.value = this._filter.value!!.copy(null, null, null, null, areas = ids)
    }

    fun setPosition(village: Village?) {
        // A village missing either its id or its name is handled the same as no village, so the
        // position is cleared.
        if (village?.id != null && village.name != null) {
            this._filter.value = this._filter.value!!.copy(
                village.id,
                village.name,
                null,
                null,
                areas = emptySet(),
                sort = this.defaultFilter.sort
            )
        } else {
            this._filter.value = this._filter.value!!.copy(null, null, null, null, areas = emptySet(), sort = this.defaultFilter.sort)
        }
    }
}
