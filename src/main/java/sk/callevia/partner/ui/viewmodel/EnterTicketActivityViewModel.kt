/*
 * Holds the ticket code typed on the enter-ticket screen, checks that it is not empty, then looks
 * it up through the repository in a coroutine tied to the view model. Observers read the code, an
 * error message for the field and a found ticket wrapped in an Event. Editing the code clears the
 * error.
 */
package sk.callevia.partner.ui.viewmodel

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

class EnterTicketActivityViewModel(application: Application) : BaseViewModel(application) {

    private val _ticket = MutableLiveData("")
    private val _ticketError = MutableLiveData("")
    private val _foundTicket = MutableLiveData<Event<Ticket>>(Event(null))

    val ticket: LiveData<String>
        get() = _ticket

    val ticketError: LiveData<String>
        get() = _ticketError

    val foundTicket: LiveData<Event<Ticket>>
        get() = _foundTicket

    private var searchJob: Job? = null

    fun setTicket(value: String) {
        _ticket.value = value
        // Clearing here removes a stale not-found or required message as soon as the user edits
        // the code.
        _ticketError.value = ""
    }

    @Synchronized
    fun findTicket() {
        // A search that is still running is left to finish
        searchJob?.let {
            if (it.isActive) return
            // This is reached only for a finished or cancelled job, so the cancel has no effect
            // before the new search replaces it.
            it.cancel()
        }

        if (!checkValidity()) return

        searchJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val result = repository.ticket.ticket(_ticket.value ?: "")
                if (result is Resource.Success) {
                    result.data.apply {
                        // A success that lacks either id or identifier is treated as a broken API
                        // reply, not as a found ticket.
                        if (id != null && identifier != null) {
                            _foundTicket.value = Event(result.data)
                        } else {
                            _ticketError.value = getString(R.string.error_api)
                        }
                    }
                } else if (result is Resource.Error) {
                    // Not-found is shown on the ticket field and any other error goes to
                    // showError. Resource states other than Success and Error set nothing.
                    if (result.isNotFound())
                        _ticketError.value = getString(R.string.message_ticket_not_found)
                    else
                        showError()
                }
            }
        }
    }

    private fun checkValidity(): Boolean {
        var isValid = true
        if (_ticket.value.isNullOrEmpty()) {
            isValid = false
            _ticketError.value = getString(R.string.validation_rule_required)
        }

        return isValid
    }
}
