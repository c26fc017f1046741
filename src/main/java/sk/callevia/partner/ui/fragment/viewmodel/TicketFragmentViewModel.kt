/*
 * Looks up a ticket by its identifier through the repository and reports the result to the UI.
 * findTicket sets the shared loader to true, runs the request in one viewModelScope coroutine and
 * sets the loader back to false when the result arrives. A usable ticket is emitted as a one-shot
 * Event on foundTicket. Failures go to showError, and a not-found result gets its own message.
 */
package sk.callevia.partner.ui.fragment.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.isNotFound
import sk.callevia.common.data.model.Ticket
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.R

class TicketFragmentViewModel(application: Application) : BaseViewModel(application) {
    private var searchJob: Job? = null
    private val _foundTicket = MutableLiveData(Event<Ticket>(null))
    val foundTicket: LiveData<Event<Ticket>>
        get() = _foundTicket

    /**
     * Method sends request to the server to find ticket by the identifier.
     * Does nothing while a previous search is still running.
     */
    @Synchronized
    fun findTicket(identifier: String) {
        searchJob?.let {
            if (it.isActive) return
            else it.cancel()
        }
        _loader.value = true
        searchJob = viewModelScope.launch {
            val result = repository.ticket.ticket(identifier)
            _loader.value = false
            if (result is Resource.Success) {
                val foundTicket = result.data
                // A successful response still counts as an error unless it carries both an id and
                // an identifier.
                if (foundTicket.id != null && foundTicket.identifier != null) _foundTicket.value = Event(foundTicket)
                else showError()
            } else if (result is Resource.Error) {
                if (result.isNotFound()) showError(R.string.message_ticket_not_found)
                else showError()
            }
        }
    }
}
