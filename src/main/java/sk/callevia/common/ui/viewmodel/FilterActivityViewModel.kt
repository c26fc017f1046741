/*
 * Base for filter screens: it exposes the current filter as read-only LiveData that starts at the
 * given filter, while subclasses replace it through _filter and can fall back on defaultFilter.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.Serializable

abstract class FilterActivityViewModel<T: Serializable>(
	application: Application,
	val defaultFilter: T,
	filter: T,
) : BaseViewModel(application) {
	val filter: LiveData<T>
		get() = _filter
	protected val _filter = MutableLiveData(filter)
}
