/*
 * Loads the current user's creditor history page by page and exposes it to the UI. A fresh load,
 * which init also starts, cancels any running job, resets paging and replaces the list. An append
 * load fetches nextPage only when no job is active and pages remain. Appended items are added in
 * place to the existing list and also emitted as a one-shot Event, so the view can insert just
 * those rows.
 */
package sk.callevia.partner.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.core.AppPreferences

class CreditLogsHistoryViewModel(application: Application) : BaseViewModel(application) {
    private val user: AppPreferences.User = AppPreferences.getUser(application)
    private var loadJob: Job? = null
    private var nextPage = 1
    private var lastPage = 1

    private val _creditLogs: MutableLiveData<MutableList<CreditLog>?> = MutableLiveData(null)
    val creditLogs: LiveData<MutableList<CreditLog>?> = _creditLogs

    private val _appendCreditLogs: MutableLiveData<Event<List<CreditLog>>> = MutableLiveData(Event(emptyList()))
    val appendCreditLogs: LiveData<Event<List<CreditLog>>> = _appendCreditLogs

    init {
        loadCreditLogs()
    }

    @Synchronized
    fun loadCreditLogs(append: Boolean = false) {
        if (!append) {
            loadJob?.cancel()
            nextPage = 1
            lastPage = 1
        } else {
            loadJob?.let {
                if (it.isActive) return
                else it.cancel()
            }
            if (nextPage > lastPage) return
        }

        // Clearing the list first makes a fresh load take the replace branch, even when an earlier
        // list exists.
        if (!append) _creditLogs.value = null

        loadJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val result = repository.credit.creditorHistory(user.id, nextPage)

                if (result is Resource.Success) {
                    val pagination: Pagination<CreditLog> = result.data
                    val list = _creditLogs.value
                    if (append && list != null) {
                        list.addAll(pagination.data)
                        _appendCreditLogs.value = Event(pagination.data.toList())
                    } else {
                        _creditLogs.value = pagination.data.toMutableList()
                    }

                    lastPage = result.data.pages ?: 1
                    // With 3 pages, loading page 3 moves nextPage to 4, so later appends stop at
                    // the nextPage > lastPage check. A missing page count is treated as one page.
                    if (nextPage <= lastPage) nextPage++
                } else if (result is Resource.Error) {
                    showError()
                    if (!append) _creditLogs.value = mutableListOf()
                }
            }
        }
    }
}
