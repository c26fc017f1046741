/*
 * Loads event statistics for the given id, once at construction and again on each later load()
 * call. Each load cancels the previous request and clears stats to null, so observers see null
 * while a request is running or after it fails. A successful result publishes its data, and an
 * error passes its message and cause to showError.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.TicketEventStat
import sk.callevia.common.ui.viewmodel.BaseViewModel

class TicketEventDetailActivityViewModel(application: Application, val id: Long, val title: String) : BaseViewModel(application) {

    private val _stats = MutableLiveData<TicketEventStat?>()
    val stats: LiveData<TicketEventStat?> = _stats

    private var job: Job? = null

    init {
        load()
    }

    fun load() {
        // Cancels the previous request so that it does not run alongside the new one.
        job?.cancel()
        _stats.value = null
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val result = repository.ticket.eventStats(id)
                if (result is Resource.Success) {
                    _stats.value = result.data
                } else if (result is Resource.Error) {
                    // Only the debug message and cause are passed; no user-facing string resource
                    // is chosen here.
                    showError(debugMessage = result.message, debugException = result.cause)
                }
            }
        }
    }
}
