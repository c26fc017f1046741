/*
 * Holds the ticket passed in at construction and lets the screen invalidate it. invalidate() reads
 * the current ticket's identifier and starts a coroutine, tracked by the loader, that asks the
 * repository to invalidate that ticket. On success it publishes Event(true) on invalidated; on
 * error it shows a message, which depends on whether the error is a conflict. Only one
 * invalidation request runs at a time.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.isConflict
import sk.callevia.common.data.model.Ticket
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.R

class TicketDetailActivityViewModel(application: Application, ticket: Ticket) : BaseViewModel(application) {

    private val _ticket = MutableLiveData<Ticket?>(null)
    val ticket: LiveData<Ticket?> = _ticket

    /**
     * Starts as Event(false), so observers see no invalidation until a request succeeds.
     */
    private val _invalidated = MutableLiveData<Event<Boolean>>(Event(false))
    val invalidated: LiveData<Event<Boolean>> = _invalidated

    private var invalidateJob: Job? = null

    init {
        _ticket.value = ticket
    }

    /**
     * With no ticket or no identifier, it shows the default error and sends no request.
     */
    fun invalidate() {
        val id = _ticket.value?.identifier
        if (id == null) {
            showError()
            return
        }
        // A call made while the previous request is still active is ignored. A job that has
        // already finished is cancelled, which has no effect, and is then replaced by a new
        // launch.
        if (invalidateJob != null) {
            if (invalidateJob!!.isActive) {
                return
            } else {
                invalidateJob!!.cancel()
            }
        }
        invalidateJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val result = repository.ticket.invalidate(id)
                if (result is Resource.Success) {
                    _invalidated.value = Event(true)
                } else if (result is Resource.Error) {
                    // A conflict shows the already-invalidated message; any other error shows the
                    // generic API error.
                    showError(if (result.isConflict) R.string.message_ticket_already_invalidated else R.string.error_api)
                }
            }
        }
    }
}
