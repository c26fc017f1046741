/*
 * Holds the ticket checks passed in at construction and exposes them to observers as a read-only
 * LiveData list.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.callevia.common.data.model.TicketCheck
import sk.callevia.common.ui.viewmodel.BaseViewModel

class TicketChecksViewModel(application: Application, ticketChecks: Array<out TicketCheck>) :
    BaseViewModel(application) {

    private val _ticketChecks = MutableLiveData<List<TicketCheck>>(emptyList())
    val ticketChecks: LiveData<out List<TicketCheck>>
        get() = _ticketChecks

    init {
        // toList copies the array into a new list, so later changes to the array don't reach
        // observers.
        _ticketChecks.value = ticketChecks.toList()
    }
}
