/*
 * Loads ticket events from the repository in pages of 100 and exposes them as LiveData. load()
 * cancels any running request, clears the list and fetches page 1 under _loader; onNextPage()
 * fetches the next page under pageLoader and appends it. Both share the page, totalPages and job
 * fields.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.TicketEvent
import sk.callevia.common.data.model.addAllUnique
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.core.AppPreferences

class TicketEventsActivityViewModel(application: Application) : BaseViewModel(application) {

    private val _events = MutableLiveData<List<TicketEvent>>()
    val events: LiveData<List<TicketEvent>>
        get() = _events

    private val _pageLoader = MutableLiveData(false)
    val pageLoader: LiveData<Boolean>
        get() = _pageLoader

    /**
     * Number of the next page to request. It starts at 1, and loadPage raises it after each
     * successful response.
     */
    private var page = 1
    private var totalPages = 1
    private var job: Job? = null
    private var user = AppPreferences.getUser(application)

    init {
        load()
    }

    fun load() {
        job?.cancel()
        _events.value = null
        page = 1
        totalPages = 1
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                loadPage(1, append = false)
            }
        }
    }

    fun onNextPage() {
        // A running request blocks another next-page call, so the same page is not requested
        // twice.
        if (job?.isActive == true) return
        job?.cancel()
        val nextPage = page
        // Example: after page 3 of 3 loads, page is 4, and 4 > 3 stops further requests.
        if (nextPage > totalPages) return
        job = viewModelScope.launch {
            trackedCoroutineScope(_pageLoader) {
                loadPage(nextPage, append = true)
            }
        }
    }

    private suspend fun loadPage(page: Int, append: Boolean) {
        // Non-admin users only see events from the last three months
        val searchDate = if (user.isAdmin) {
            null
        } else {
            Calendar.getInstance().apply {
                add(Calendar.MONTH, -3)
            }.time
        }
        val result = repository.ticket.events(page, PAGE_SIZE, searchDate)
        if (result is Resource.Success) {
            // A missing lastPage counts as a single page.
            totalPages = result.data.lastPage ?: 1
            // This raises the field, which the parameter shadows. On error the field stays put, so
            // the next call retries the same page.
            this.page++

            val newList = result.data.data.filter {
                it.venuesStartAt != null && it.venuesEndAt != null
            }
            val currentList = _events.value
            // When appending to an empty or null list, the new page replaces it.
            if (append && !currentList.isNullOrEmpty()) {
                val newlist = currentList.toMutableList()
                newlist.addAllUnique(newList)
                _events.value = newlist
            } else {
                _events.value = newList
            }
        } else if (result is Resource.Error) {
            showError(debugMessage = result.message, debugException = result.cause)
        }
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
