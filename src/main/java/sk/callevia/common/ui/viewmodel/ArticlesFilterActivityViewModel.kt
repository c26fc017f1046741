/*
 * Holds the article filter being edited and swaps in a changed copy whenever the sort, search
 * text, tag ids or category ids are set. The stored filter and the default filter come from the
 * base class.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import sk.callevia.common.ui.filter.ArticlesFilter

class ArticlesFilterActivityViewModel(
    application: Application,
    defaultFilter: ArticlesFilter,
    filter: ArticlesFilter,
) : FilterActivityViewModel<ArticlesFilter>(application, defaultFilter, filter) {

    fun setSort(sort: ArticlesFilter.Sort) {
        // Each setter throws if the filter LiveData holds null. Assigning value must happen on the
        // main thread.
        _filter.value = _filter.value!!.copy(
            sort = sort,
        )
    }

    fun setSearch(search: String) {
        _filter.value = _filter.value!!.copy(
            search = search,
        )
    }

    fun setTags(ids: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            tags = ids,
        )
    }

    fun setCategories(ids: Set<Int>) {
        _filter.value = _filter.value!!.copy(
            categories = ids,
        )
    }
}
