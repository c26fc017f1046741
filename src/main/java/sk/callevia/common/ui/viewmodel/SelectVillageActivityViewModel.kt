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
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.adapter.VillageAdapter.VillageData

/**
 * [SelectVillageActivity] view model instance.
 *
 * @property selectedId Selected village ID.
 * @constructor
 * Create new instance of [SelectVillageActivityViewModel] view model.
 *
 * @param application Requesting application context.
 * @param selectedId Selected village ID.
 * @param isWholeSlovakiaButtonVisible Flag indicating whether the visibility of whole Slovakia button
 * should be enabled or not.
 */
class SelectVillageActivityViewModel(application: Application, val selectedId: Int,
                                     isWholeSlovakiaButtonVisible: Boolean) : BaseViewModel(application) {

    /**
     * Debounce delay between the last keystroke and the request; with 400 ms, typing "abc" at 100
     * ms intervals sends one request.
     */
    companion object {

        /**
         * Request delay in milliseconds.
         */
        private const val REQUEST_DELAY_MILLIS = 400L
    }

    /**
     * Current search query.
     */
    private var query = ""

    /**
     * Villages [LiveData].
     */
    private val _villages = MutableLiveData<List<VillageData>>(listOf())

    /**
     * Villages [LiveData] observable.
     */
    val villages: LiveData<List<VillageData>> get() = _villages

    /**
     * Villages message query [LiveData].
     */
    private val _villagesMessage = MutableLiveData<String?>(application.getString(R.string.message_start_search))

    /**
     * Villages message query [LiveData] observable.
     */
    val villagesMessage: LiveData<String?> get() = _villagesMessage

    /**
     * Flag indicating whether find current location button is enabled or not [LiveData].
     */
    private val _isMyLocationButtonEnabled = MutableLiveData(true)

    /**
     * Flag indicating whether find current location button is enabled or not [LiveData] observable.
     */
    val isMyLocationButtonEnabled: LiveData<Boolean> get() = _isMyLocationButtonEnabled

    /**
     * Flag indicating whether whole Slovakia button is enabled or not [LiveData].
     */
    private val _isWholeSlovakiaButtonEnabled = MutableLiveData(selectedId != 0)

    /**
     * Flag indicating whether whole Slovakia button is enabled or not [LiveData] observable.
     */
    val isWholeSlovakiaButtonEnabled: LiveData<Boolean> get() = _isWholeSlovakiaButtonEnabled

    /**
     * Flag indicating whether whole Slovakia button is visible or not [LiveData].
     */
    private val _isWholeSlovakiaButtonVisible = MutableLiveData(isWholeSlovakiaButtonVisible)

    /**
     * Flag indicating whether whole Slovakia button is visible or not [LiveData] observable.
     */
    val isWholeSlovakiaButtonVisible: LiveData<Boolean> get() = _isWholeSlovakiaButtonVisible

    /**
     * Search coroutine job.
     */
    private var searchJob: Job? = null

    /**
     * Main thread handler for delayed search.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runnable to search villages.
     */
    private val runnable = Runnable {

        // Stop previously created coroutines.
        searchJob?.cancel()

        // Perform search.
        searchJob = viewModelScope.launch {
            // The loader is tracked for the lifetime of this block, so cancelling the job through
            // a newer search also ends this tracking.
            trackedCoroutineScope(_loader) {

                // Call request.
                when (val resource = repository.village.all(query)) {
                    is Resource.Success -> {
                        // The runnable reads the query field when it runs, not when it was posted,
                        // so it always searches the latest text.
                        _villages.value = resource.data!!.data.toVillageData()
                        // An empty result shows a message instead of leaving the list area blank;
                        // any other result hides the message.
                        if (resource.data.data.isEmpty()) {
                            _villagesMessage.value = getApplication<Application>().getString(R.string.message_records_empty)
                        } else {
                            _villagesMessage.value = null
                        }
                    }
                    is Resource.Error -> {
                        showError(debugMessage = resource.message, debugException = resource.cause)
                    }
                }
            }
        }
    }

    /**
     * Starts search with delay.
     */
    fun search(query: String) {

        // If query didn't change, skip.
        if (this.query == query) {
            // Repeated identical queries (for example a text listener firing without a real
            // change) neither restart the delay nor clear current results.
            return
        }

        // Reset query, handler and running tasks.
        this.query = query
        // Drop any pending debounced search so only the newest query reaches the repository;
        // without this, typing quickly would queue one request per keystroke.
        handler.removeCallbacks(runnable)
        // Cancel an in-flight request too, otherwise a slower response for an older query could
        // overwrite the results for the current one.
        searchJob?.cancel()

        // Reset button.
        _isMyLocationButtonEnabled.value = true

        // Handle search query value.
        if (this.query.isBlank()) {
            // A blank query never hits the network; the list is cleared and the start-search hint
            // shown again at once.
            _villages.value = listOf()
            _villagesMessage.value = getApplication<Application>().getString(R.string.message_start_search)
        } else {

            // Start new delay.
            handler.postDelayed(runnable, REQUEST_DELAY_MILLIS)
        }
    }

    /**
     * Start search by latitude and longitude coordinates.
     *
     * @param latitude Latitude coordinate.
     * @param longitude Longitude coordinate.
     */
    fun search(latitude: Double, longitude: Double) {

        // Disable current location button, stop previously created search coroutine.
        _isMyLocationButtonEnabled.value = false
        // A coordinate search supersedes any pending or running text search so their results
        // cannot interleave.
        handler.removeCallbacks(runnable)
        searchJob?.cancel()

        // Perform search.
        searchJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {

                // Call request.
                when (val resource = repository.village.all(latitude, longitude)) {
                    is Resource.Success -> {
                        _villages.value = resource.data!!.data.toVillageData()
                        if (resource.data.data.isEmpty()) {
                            _villagesMessage.value = getApplication<Application>().getString(R.string.message_records_empty)
                        } else {
                            _villagesMessage.value = null
                        }
                    }
                    is Resource.Error -> {

                        // If there is an error, remove handlers, running and subscriptions.
                        showError(debugMessage = resource.message, debugException = resource.cause)
                        // After a failed location search the screen returns to its initial state
                        // and the location button is enabled again.
                        reset()
                    }
                }
            }
        }
    }

    /**
     * Start current location search.
     */
    fun startLocationSearch() {
        // Clearing the query makes the next text search run even if the user retypes the text that
        // was there before.
        query = ""
        handler.removeCallbacks(runnable)
        searchJob?.cancel()
        // The loader is shown before coordinates arrive, and the list is emptied so stale results
        // are not shown while waiting.
        _loader.value = true
        _villages.value = listOf()
        _villagesMessage.value = null
        _isMyLocationButtonEnabled.value = false
    }

    /**
     * Reset search query, stop search, delay and handlers.
     */
    fun reset() {
        query = ""
        handler.removeCallbacks(runnable)
        searchJob?.cancel()
        _villagesMessage.value = getApplication<Application>().getString(R.string.message_start_search)
        _villages.value = listOf()
        _loader.value = false
        _isMyLocationButtonEnabled.value = true
    }

    /**
     * The handler holds the runnable, which references this view model, so pending callbacks are
     * removed once it is cleared.
     */
    override fun onCleared() {
        handler.removeCallbacks(runnable)
    }

    /**
     * Convert list of [Village] to [VillageData].
     *
     * @return Returns converted records.
     */
    private fun List<Village>.toVillageData() = map { VillageData(village = it, isSelected = it.id != null && it.id == selectedId) }
}
