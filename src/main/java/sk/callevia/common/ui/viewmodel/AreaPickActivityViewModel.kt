/*
 * Holds the state of an area picker: the set of selected area ids and a flat list of region
 * labels, each followed by that region's areas. Loading starts in `init`, builds the list through
 * `toTreeData`, and then narrows the selection to the areas that were actually loaded.
 * `toggleArea` flips a single id and rebuilds the list so every row's `isSelected` matches the
 * set.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Area
import sk.callevia.common.ui.adapter.AreaAdapter.AreaItem
import sk.callevia.common.ui.adapter.AreaAdapter.Item
import sk.callevia.common.ui.adapter.AreaAdapter.LabelItem
import sk.callevia.common.util.ascii

class AreaPickActivityViewModel(application: Application, areaIds: IntArray) : BaseViewModel(application) {

    /**
     * The initial selection comes from the ids passed in, so `toTreeData` can mark rows before the
     * user touches anything.
     */
    private val _selectedIds = MutableLiveData<Set<Int>>(setOf(*areaIds.toTypedArray()))
    val selectedIds: LiveData<Set<Int>>
        get() = _selectedIds

    private val _data = MutableLiveData<List<Item>>(listOf())
    val data: LiveData<List<Item>>
        get() = _data

    init {
        loadAreas()
    }

    /**
     * The method adds the id if it is absent and removes it if present. For example, with {1,2},
     * toggling 2 gives {1}. It then copies each AreaItem with its `isSelected` recomputed from the
     * new set, leaving labels unchanged.
     */
    fun toggleArea(area: AreaItem) {
        val set = _selectedIds.value!!
        val id = area.area.id!!
        val newSet: Set<Int>
        if (!set.contains(id)) {
            newSet = set + id
            _selectedIds.value = newSet
        } else {
            newSet = set - id
            _selectedIds.value = newSet
        }
        _data.value = _data.value!!.map {
            if (it !is AreaItem) {
                it
            } else {
                val itemId = it.area.id!!
                it.copy(isSelected = newSet.contains(itemId))
            }
        }
    }

    /**
     * Any earlier load is cancelled before a new one starts, so two loads never race to write
     * `_data`.
     */
    private var job: Job? = null
    private fun loadAreas() {
        job?.cancel()
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                when (val result = repository.area.all()) {
                    is Resource.Success -> {
                        // Areas without an id are dropped here, because `toggleArea` and the
                        // selection lookups dereference ids with `!!`.
                        val areas = result.data.filter { it.id != null }
                        val items = toTreeData(areas)
                        // The selection is narrowed to ids shown in the list. For example, passed
                        // ids {1,9} with only area 1 loaded become {1}.
                        _selectedIds.value = selectedIds(items)
                        _data.value = items
                    }
                    is Resource.Error -> {
                        showError(debugMessage = result.message, debugException = result.cause)
                    }
                }
            }
        }
    }

    /**
     * Regions are deduplicated and sorted case-insensitively by their ASCII-folded name. Each
     * region produces one label, followed by its areas in the same name order. Areas whose region
     * or region id is null appear nowhere.
     */
    @VisibleForTesting
    internal fun toTreeData(areas: List<Area>): List<Item> {
        val ids = _selectedIds.value!!
        val regions = areas.mapNotNull { it.region }.toSet().sortedWith { a, b -> a.name.orEmpty().ascii().compareTo(b.name.orEmpty().ascii(), true) }
        val areasSorted = areas.sortedWith { a, b -> a.name.orEmpty().ascii().compareTo(b.name.orEmpty().ascii(), true) }
        return ArrayList<Item>().also {
            regions.forEach { region ->
                it.add(
                    LabelItem(
                        text = region.name.orEmpty()
                    )
                )
                areasSorted.forEach { area ->
                    if (area.region?.id != null && area.region?.id == region.id) {
                        it.add(
                            AreaItem(
                                area = area,
                                isSelected = ids.contains(area.id)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The result is the ids of AreaItems marked selected; label rows are ignored, and items with a
     * null id are skipped.
     */
    @VisibleForTesting
    internal fun selectedIds(items: List<Item>): Set<Int> {
        val ids = items
            .filterIsInstance<AreaItem>()
            .filter { it.isSelected }
            .mapNotNull { it.id }
        return ids.toSet()
    }

}
