/*
 * Edits a tracks filter held in the base class's _filter. Every setter replaces the current value
 * with a copy that changes one or more fields, so observers always get a new object. Some setters
 * also reset related fields so that conflicting choices do not remain together.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.filter.TracksFilter

class TracksFilterActivityViewModel(application: Application, defaultFilter: TracksFilter, filter: TracksFilter, val enableSort: Boolean) :
        FilterActivityViewModel<TracksFilter>(application, defaultFilter, filter) {

    fun setBike(bike: TracksFilter.Bike) {
        _filter.value = _filter.value!!.copy(bike = bike)
    }

    fun setDifficulty(difficulty: TracksFilter.Difficulty) {
        _filter.value = _filter.value!!.copy(difficulty = difficulty)
    }

    fun setTrackType(trackType: TracksFilter.TrackType) {
        _filter.value = _filter.value!!.copy(
                color = when (trackType) {
                    // Official or unrestricted track types keep the color already chosen.
                    TracksFilter.TrackType.ALL, TracksFilter.TrackType.OFFICIAL -> _filter.value!!.color
                    // Loop and sightseeing types replace any chosen color with ALL.
                    TracksFilter.TrackType.LOOP, TracksFilter.TrackType.SIGHTSEEING -> TracksFilter.Color.ALL
                },
                trackType = trackType)
    }

    fun setColor(color: TracksFilter.Color) {
        _filter.value = _filter.value!!.copy(color = color)
    }

    fun setSort(sort: TracksFilter.Sort) {
        _filter.value = _filter.value!!.copy(sort = sort)
    }

    fun setSearch(search: String) {
        _filter.value = _filter.value!!.copy(search = search)
    }

    fun setTags(ids: Set<Int>) {
        _filter.value = _filter.value!!.copy(tags = ids)
    }

    // Choosing areas clears the position-related fields
    fun setAreas(ids: Set<Int>) {
        // The four nulls fill the first four constructor parameters by position, so choosing areas
        // drops any earlier position.
        _filter.value = _filter.value!!.copy(null, null, null, null, areas = ids)
    }

    fun setPosition(village: Village?) {
        _filter.apply {
            // A village with both an id and a name fills the first two fields and nulls the next
            // two. Otherwise all four are cleared. In both cases sort goes back to the default
            // filter's sort and areas are emptied.
            value =
                    if (village?.id != null && village.name != null)
                        value!!.copy(villageId = village.id, villageName = village.name, null, null, sort = defaultFilter.sort, areas = emptySet())
                    else
                        value!!.copy(null, null, null, null, sort = defaultFilter.sort, areas = emptySet())
        }
    }
}
