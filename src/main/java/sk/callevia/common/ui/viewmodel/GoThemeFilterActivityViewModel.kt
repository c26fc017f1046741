/*
 * Sets or clears the village position of a go-theme filter and leaves all other filter fields as
 * they are.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.filter.GoThemeFilter

class GoThemeFilterActivityViewModel(
	application: Application,
	defaultFilter: GoThemeFilter,
	filter: GoThemeFilter,
) : FilterActivityViewModel<GoThemeFilter>(application, defaultFilter, filter) {
	/**
	 * A chosen village also supplies its latitude and longitude; a village without an id or name
	 * clears all four fields.
	 */
	fun setPosition(village: Village?) {
		if (village?.id == null || village.name == null) {
			_filter.value = _filter.value!!.copy(
				villageId = null,
				villageName = null,
				latitude = null,
				longitude = null,
			)
		} else {
			_filter.value = _filter.value!!.copy(
				villageId = village.id,
				villageName = village.name,
				latitude = village.latitude,
				longitude = village.longitude,
			)
		}
	}
}
