/*
 * A view model that pages through credit logs awaiting the current user's approval. It keeps the
 * accumulated list in creditLogs and reports appended pages and removed items as one-shot events.
 * loadCreditLogs either restarts from page 1 or appends the next page, and loadPage applies the
 * result and advances nextPage and lastPage. approve and decline run in actionJob, and loads are
 * skipped while it is active. After a successful action, reloadCurrentPage refetches the last
 * fetched page to fill the gap.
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
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.addAllUnique
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.viewmodel.BaseViewModel
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences

class CreditLogsToApproveActivityViewModel(application: Application) : BaseViewModel(application) {

	private var actionJob: Job? = null
	private var loadJob: Job? = null
	/**
	 * nextPage is the page to request next and lastPage is the count reported by the server;
	 * nextPage greater than lastPage means every page has been loaded.
	 */
	private var nextPage: Int = 1
	private var lastPage: Int = 1

	private val user: AppPreferences.User = AppPreferences.getUser(application)

	/**
	 * Null means a fresh load is in progress and an empty list means loaded with no items. Appends
	 * and removals change the list in place, so observers are notified only when a new list is
	 * assigned.
	 */
	private val _creditLogs: MutableLiveData<MutableList<CreditLog>?> = MutableLiveData(null)
	val creditLogs = _creditLogs as LiveData<out List<CreditLog>?>

	private val _appendCreditLogs = MutableLiveData(Event(emptyList<CreditLog>()))
	val appendCreditLogs = _appendCreditLogs as LiveData<Event<List<CreditLog>>>

	private val _removeCreditLog = MutableLiveData(Event(null as CreditLog?))
	val removeCreditLog = _removeCreditLog as LiveData<Event<CreditLog?>>

	init {
		loadCreditLogs()
	}

	@Synchronized
	fun loadCreditLogs(append: Boolean = false) {
		// neguj
		if (actionJob?.isActive == true) {
			return
		}

		if (!append) {
			loadJob?.cancel()

			// resetni load
			nextPage = 1
			// Both are set to 1 so the end-of-list check cannot block the restarted first page.
			lastPage = nextPage
		} else {
			if (loadJob != null) {
				if (loadJob!!.isActive) {
					return
				}

				loadJob!!.cancel()
			}

			// ak sme na konci, tak neloduj icu dalej
			if (nextPage > lastPage) {
				return
			}
		}

		if (!append) {
			// reloadni zoznam
			_creditLogs.value = null
		}

		// loadni itemky
		loadJob = viewModelScope.launch {
			if (append) {
				loadPage(append = true, page = nextPage)
			} else {
				trackedCoroutineScope(_loader) { loadPage(append = false, page = nextPage) }
			}
		}
	}

	private suspend fun loadPage(append: Boolean, page: Int) {
		when (val response = repository.credit.creditorToApprove(creditorId = user.id, page = page)) {
			is Resource.Error -> {
				showError()

				// A failed first load publishes an empty list so the UI leaves the null loading
				// state; a failed append leaves the list unchanged.
				if (!append) {
					_creditLogs.value = arrayListOf()
				}
			}
			is Resource.Success -> {
				val pagination = response.data

				// ak update ci nie?
				val current = _creditLogs.value
				// If a reset cleared the list, an append result replaces it instead of merging.
				if (append && current != null) {
					current.addAllUnique(pagination.data)
					_appendCreditLogs.value = Event(pagination.data.toList())
				} else {
					_creditLogs.value = pagination.data.toMutableList()
				}

				// setni last page
				lastPage = pagination.pages ?: 1

				// nastav next page
				if (nextPage <= lastPage) {
					nextPage++
				}
			}
		}
	}

	@Synchronized
	fun approve(creditLog: CreditLog) {
		if (creditLog.id == null) {
			showError()
			return
		}

		// neguj
		if (actionJob?.isActive == true) {
			return
		}

		actionJob = viewModelScope.launch {
			trackedCoroutineScope(_loader) {
				val response = repository.credit.creditorApprove(uuid = creditLog.id!!)
				if (response is Resource.Success) {
					// odstran
					_removeCreditLog.value = Event(creditLog)

					// odober
					val current = _creditLogs.value
					if (current != null) {
						current.remove(creditLog)

						// ak bola posledna? nastav empty
						if (current.isEmpty()) {
							_creditLogs.value = arrayListOf()
						}
					}

					// potiahni dalsiu polozku
					reloadCurrentPage()
				} else if (response is Resource.Error) {
					// A conflict response gets a dedicated message; all other errors get the
					// generic one.
					if (response.isConflict) {
						showError(R.string.message_request_already_approved)
					} else {
						showError()
					}
				}
			}
		}
	}

	@Synchronized
	fun decline(creditLog: CreditLog) {
		if (creditLog.id == null) {
			showError()
			return
		}

		// neguj
		if (actionJob?.isActive == true) {
			return
		}

		actionJob = viewModelScope.launch {
			trackedCoroutineScope(_loader) {
				val response = repository.credit.creditorDecline(creditorId = user.id, uuid = creditLog.id!!)
				if (response is Resource.Success) {
					// odstran
					_removeCreditLog.value = Event(creditLog)

					// odober
					val current = _creditLogs.value
					if (current != null) {
						current.remove(creditLog)

						// ak bola posledna? nastav empty
						if (current.isEmpty()) {
							_creditLogs.value = arrayListOf()
						}
					}

					// potiahni dalsiu polozku
					reloadCurrentPage()
				} else if (response is Resource.Error) {
					showError()
				}
			}
		}
	}

	@Synchronized
	private fun reloadCurrentPage() {
		if (loadJob != null) {
			if (loadJob!!.isActive) {
				// While another load runs, the refetch is skipped rather than queued.
				return
			}

			loadJob!!.cancel()
		}

		// nextPage minus one is the last page fetched: after page 2, nextPage is 3, so page 2 is
		// requested again and nextPage returns to 3. The result is kept at 1 or more.
		nextPage = (nextPage - 1).coerceAtLeast(1)

		loadJob = viewModelScope.launch {
			when (val response = repository.credit.creditorToApprove(creditorId = user.id, page = nextPage)) {
				is Resource.Success -> {
					val pagination = response.data

					val current = _creditLogs.value
					// A null list, left by a reset, is replaced instead of merged.
					if (current == null) {
						_creditLogs.value = pagination.data.toMutableList()
					} else {
						current.addAllUnique(pagination.data)
						_appendCreditLogs.value = Event(pagination.data.toList())
					}

					// setni last page
					lastPage = pagination.pages ?: 1

					// nastav next page
					if (nextPage <= lastPage) {
						nextPage++
					}
				}
				is Resource.Error -> {
					showError()
				}
			}
		}
	}

}
