/*
 * Edits an events filter held in the shared filter LiveData, each setter replacing it with a copy
 * in which one group of fields has changed. Areas and a village position exclude each other:
 * choosing areas clears the village and coordinates, and setting a position empties the areas.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.filter.EventsFilter
import java.util.Date

class EventsFilterActivityViewModel(
	application: Application,
	defaultFilter: EventsFilter,
	filter: EventsFilter,
	val enableSort: Boolean,
	val enableTags: Boolean,
) : FilterActivityViewModel<EventsFilter>(application, defaultFilter, filter) {
	fun setSort(sort: EventsFilter.Sort) {
		// Every setter relies on the filter value being non-null, which the base class's initial
		// value provides.
		_filter.value = _filter.value!!.copy(sort = sort)
	}

	fun setSearch(search: String) {
		_filter.value = _filter.value!!.copy(search = search)
	}

	fun setTags(ids: Set<Int>) {
		_filter.value = _filter.value!!.copy(tags = ids)
	}

	fun setCategories(ids: Set<Int>) {
		_filter.value = _filter.value!!.copy(categories = ids)
	}

	// Choosing areas drops the selected position
	fun setAreas(ids: Set<Int>) {
		_filter.value = _filter.value!!.copy(
			villageId = null,
			villageName = null,
			latitude = null,
			longitude = null,
			areas = ids
		)
	}

	/**
	 * A village lacking an id or name clears the position; both branches empty the areas, null the
	 * coordinates and reset sort to the default filter's sort.
	 */
	fun setPosition(village: Village?) {
		if (village?.id == null || village.name == null) {
			_filter.value = _filter.value!!.copy(
				villageId = null,
				villageName = null,
				latitude = null,
				longitude = null,
				areas = setOf(),
				sort = defaultFilter.sort
			)
		} else {
			_filter.value = _filter.value!!.copy(
				villageId = village.id,
				villageName = village.name,
				latitude = null,
				longitude = null,
				areas = setOf(),
				sort = defaultFilter.sort
			)
		}
	}

	fun setStartAt(date: Date) {
		_filter.value = _filter.value!!.copy(startAt = date)
	}
}
