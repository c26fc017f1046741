/*
 * Keeps the tag picker's state: tags are loaded once at construction, minus the excluded ids, and
 * each is flagged as selected or not. Toggling a tag first updates the selected-id set, then
 * recomputes every item's flag from that set.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Tag
import sk.callevia.common.ui.adapter.TagAdapter.TagData

class TagPickActivityViewModel(application: Application, selectedIds: IntArray, excludeIds: IntArray) :
        BaseViewModel(application) {

    private var job: Job? = null

    val excludeIds = excludeIds.toSet()
    private val _selectedIds = MutableLiveData(selectedIds.toSet())

    val selectedIds: LiveData<Set<Int>> get() = _selectedIds
    val data: LiveData<List<TagData>> get() = _data

    private val _data = MutableLiveData<List<TagData>>(emptyList())

    init {
        loadTags()
    }

    fun selectTag(tag: TagData) {
        val selected = _selectedIds.value!!
        // Toggles membership: with {1, 2} selected, picking id 2 gives {1} and picking id 3 gives
        // {1, 2, 3}.
        _selectedIds.value = if (!selected.contains(tag.tag.id!!)) selected + tag.tag.id
        else selected - tag.tag.id
        // Rebuilds every item from the new set instead of flipping one flag, so the list and the
        // set stay in step.
        _data.value = _data.value!!.map { it.copy(isSelected = _selectedIds.value!!.contains(it.tag.id!!)) }
    }


    private fun loadTags() {
        // Cancelling any earlier load stops an older response from overwriting the list.
        job?.cancel()
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val response = repository.tag.all()
                // A tag is dropped when its id is null or excluded, because the let then yields
                // null or false, and neither equals true.
                when (response) {
                    is Resource.Success -> _data.value = toTagData(response.data.data.filter { it.id?.let { id -> !excludeIds.contains(id) } == true })
                    is Resource.Error -> showError(debugMessage = response.message, debugException = response.cause)
                }
            }
        }
    }

    private fun toTagData(tags: List<Tag>) =
            tags.map { TagData(it, it.id?.let { id -> _selectedIds.value!!.contains(id) } ?: false) }
}
