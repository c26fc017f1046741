/*
 * Edits a PoisFilter in which areas and a village position exclude each other: picking areas
 * clears the four leading position fields, and setting or clearing the position empties the areas.
 * Sort and search are changed by plain copies, and unlike the places version the sort is never
 * reset here.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.filter.PoisFilter

class PoisFilterActivityViewModel(application: Application, defaultFilter: PoisFilter, filter: PoisFilter) : FilterActivityViewModel<PoisFilter>(application, defaultFilter, filter) {
    fun setSort(sort: PoisFilter.Sort) {
        this._filter.value = this._filter.value!!.copy(sort = sort)
    }

    fun setSearch(search: String) {
        this._filter.value = this._filter.value!!.copy(search = search)
    }

    fun setAreas(ids: Set<Int>) {
        // Choosing areas clears the selected position
        this._filter.value = this._filter.value!!.copy(null, null, null, null, areas = ids)
    }

    fun setPosition(village: Village?) {
        // Both id and name are required; otherwise the position is cleared.
        if (village != null && village.id != null && village.name != null) {
            this._filter.value = this._filter.value!!.copy(
                village.id,
                village.name,
                null,
                null,
                areas = emptySet()
            )
        } else {
            this._filter.value = this._filter.value!!.copy(null, null, null, null, areas = emptySet())
        }
    }
}
