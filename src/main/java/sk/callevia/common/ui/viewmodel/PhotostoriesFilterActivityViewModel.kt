/*
 * Edits a photostories filter held by the base filter view model: each setter replaces the current
 * filter with a copy that differs only in sort, season or search text, so observers see one new
 * value per change.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import sk.callevia.common.ui.filter.PhotostoriesFilter

class PhotostoriesFilterActivityViewModel(application: Application, defaultFilter: PhotostoriesFilter, filter: PhotostoriesFilter) : FilterActivityViewModel<PhotostoriesFilter>(application, defaultFilter, filter) {
    fun setSort(sort: PhotostoriesFilter.Sort) {
        this._filter.value = this._filter.value!!.copy(sort = sort)
    }

    fun setSeason(season: PhotostoriesFilter.Season) {
        this._filter.value = this._filter.value!!.copy(season = season)
    }

    fun setSearch(search: String) {
        this._filter.value = this._filter.value!!.copy(search = search)
    }
}
