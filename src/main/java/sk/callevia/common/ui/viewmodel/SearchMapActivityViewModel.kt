/*
 * Runs a debounced map search for caravans, places and events and publishes the combined result as
 * LiveData. setSearch stores the text, drops any pending timer and running request, and either
 * clears the result for blank text or posts loadData to the main looper after SEARCH_DELAY.
 * loadData reads the stored text when it fires, launches the repository call in viewModelScope
 * under trackedCoroutineScope(_loader) and writes the outcome to _searchResult.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.api.v1.inout.SearchRequest
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Place

class SearchMapActivityViewModel(application: Application) : BaseViewModel(application) {

    private var job: Job? = null

    /**
     * The defaults give the empty result that is published for blank text and for failed requests.
     */
    data class SearchResult(
        val caravans: List<Caravan> = emptyList(),
        val places: List<Place> = emptyList(),
        val events: List<Event> = emptyList()
    ) : Serializable {
        /**
         * True only when all three lists are empty.
         */
        fun isEmpty() = caravans.isEmpty() && places.isEmpty() && events.isEmpty()
        companion object {
            private const val serialVersionUID = -6581317435415841690L
        }
    }

    private val _searchResult = MutableLiveData(SearchResult())
    /**
     * Starts as "", so a first setSearch("") returns at the duplicate check.
     */
    private val _search = MutableLiveData("")

    private val handler = Handler(Looper.getMainLooper())
    // Posted with a delay so that the search runs only after typing pauses
    private val runnable = Runnable { loadData() }

    val searchResult: LiveData<SearchResult> = _searchResult
    val search: LiveData<String> = _search
    
    fun setSearch(search: String) {
        // Repeating the same text neither restarts the timer nor cancels a request that is already
        // running.
        if (_search.value == search) return
        // Clearing the timer and the job first lets only the newest text publish; typing "ab" then
        // "abc" within 400 ms sends one request, for "abc".
        handler.removeCallbacks(runnable)
        job?.cancel()
        _search.value = search
        // Empty or whitespace-only text clears the result at once and sends no request.
        if (search.isBlank()) {
            _searchResult.value = SearchResult()
            return
        }
        handler.postDelayed(runnable, SEARCH_DELAY)
    }

    private fun loadData() {
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                // The query is read when the coroutine runs, not when it was posted, so it is
                // always the latest stored text.
                val response = repository.search.mapSearch(SearchRequest(_search.value!!))
                if (response is Resource.Success) {
                    val caravans = response.data.caravans
                    val places = response.data.places
                    val events = response.data.events
                    _searchResult.value = SearchResult(caravans, places, events)
                } else if (response is Resource.Error) {
                    // On failure the old lists are replaced, so earlier results are not left on
                    // screen; any other response type leaves the result unchanged.
                    _searchResult.value = SearchResult()
                    showError(debugMessage = response.message, debugException = response.cause)
                }
            }
        }
    }

    companion object {
        /**
         * Debounce delay in milliseconds.
         */
        private const val SEARCH_DELAY: Long = 400
    }
}
