/*
 * Runs a debounced place search for a picker and marks the place whose id equals selectedId.
 * search stores the query, cancels the pending runnable and job, then either shows the
 * start-search prompt for blank text or posts the runnable after REQUEST_DELAY_MILLIS. The
 * runnable reads query when it fires, calls repository.place.all with 1, 30 and
 * PlacesRequest(query), and on success replaces the list and sets the message. reset clears the
 * query, list, message and loader, and onCleared removes a runnable that is still pending.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.R
import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Place
import sk.callevia.common.ui.adapter.PlaceAdapter

class SelectPlaceActivityViewModel(application: Application, val selectedId: Int) : BaseViewModel(application) {

    private var searchJob: Job? = null
    private var query: String = ""
    private val _places = MutableLiveData<List<PlaceAdapter.PlaceData>>(emptyList())
    /**
     * Holds the prompt until a search returns. It becomes the empty-records text when zero places
     * come back, and null when any places are returned.
     */
    private val _placesMessage = MutableLiveData<String?>(application.getString(R.string.message_start_search))

    private val handler = Handler(Looper.getMainLooper())
    // Posted with a delay so that the request runs only after typing pauses
    private val runnable = Runnable {
        // Cancels whatever request is still active before the new one starts, so at most one
        // request from this runnable runs at a time.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val response = repository.place.all(
                    1, 30,
                    PlacesRequest(query)
                )
                // On error only showError is called, and the previous list and message stay as
                // they were.
                if (response is Resource.Success) {
                    _places.value = response.data.data.toPlaceData()
                    if (response.data.data.isEmpty()) {
                        _placesMessage.value = application.getString(R.string.message_records_empty)
                    } else {
                        _placesMessage.value = null
                    }
                } else if (response is Resource.Error) {
                    showError(debugMessage = response.message, debugException = response.cause)
                }
            }
        }
    }

    private fun List<Place>.toPlaceData(): List<PlaceAdapter.PlaceData> {
        // With selectedId 5, a place with id 5 is flagged true, while id 7 or a null id is flagged
        // false.
        return map { place ->
            PlaceAdapter.PlaceData(place, place.id != null && place.id == selectedId)
        }
    }

    val places: LiveData<List<PlaceAdapter.PlaceData>> = _places
    val placesMessage: LiveData<String?> = _placesMessage

    fun search(query: String) {
        // An unchanged query leaves the timer and any running request untouched.
        if (this.query == query) return
        this.query = query
        handler.removeCallbacks(runnable)
        searchJob?.cancel()
        // Blank text clears the list and restores the prompt without sending a request.
        if (this.query.isBlank()) {
            _places.value = emptyList()
            _placesMessage.value = getApplication<Application>().getString(R.string.message_start_search)
        } else handler.postDelayed(runnable, REQUEST_DELAY_MILLIS)
    }

    /**
     * Clears the query, list and prompt whatever the current text is. It also sets _loader to
     * false, because the cancelled job will not finish its request.
     */
    fun reset() {
        query = ""
        handler.removeCallbacks(runnable)
        searchJob?.cancel()
        _placesMessage.value = getApplication<Application>().getString(R.string.message_start_search)
        _places.value = emptyList()
        _loader.value = false
    }

    override fun onCleared() {
        // Stops a pending search from firing after the ViewModel is cleared; the launched job
        // belongs to viewModelScope, which is cancelled on clear.
        handler.removeCallbacks(runnable)
    }

    companion object {
        private const val REQUEST_DELAY_MILLIS: Long = 400
    }
}
