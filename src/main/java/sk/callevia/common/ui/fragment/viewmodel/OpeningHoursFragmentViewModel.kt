/*
 * Holds the opening hours passed in at construction as LiveData for a fragment to observe; the
 * value is never updated afterwards.
 */
package sk.callevia.common.ui.fragment.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.callevia.common.data.model.OpeningHour
import sk.callevia.common.ui.viewmodel.BaseViewModel

/** @suppress */
class OpeningHoursFragmentViewModel(
    application: Application,
    openingHours: List<OpeningHour>,
) : BaseViewModel(application) {
	/**
	 * toList copies the input list.
	 */
	private val _openingHours = MutableLiveData(openingHours.toList())

	val openingHour: LiveData<List<OpeningHour>>
		get() = _openingHours
}
