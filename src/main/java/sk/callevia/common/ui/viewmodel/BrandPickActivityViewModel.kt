/*
 * Loads all brands of one type when created and tracks which brand ids are selected, starting from
 * the ids passed in. The selected set and the adapter rows are kept in step. Toggling a brand
 * rewrites both of them, and loaded rows take their selected flag from the set as it stands when
 * the result arrives.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Brand
import sk.callevia.common.ui.adapter.BrandAdapter

class BrandPickActivityViewModel(
    application: Application,
    val brandType: String,
    brandIds: IntArray,
) : BaseViewModel(application) {

    private val _selectedIds: MutableLiveData<Set<Int>> =
        MutableLiveData(brandIds.toSet())

    val selectedIds: LiveData<Set<Int>>
        get() = _selectedIds

    private val _data: MutableLiveData<List<BrandAdapter.BrandData>> =
        MutableLiveData(listOf())

    val data: LiveData<List<BrandAdapter.BrandData>>
        get() = _data

    init {
        loadBrands()
    }

    fun selectBrand(brand: BrandAdapter.BrandData) {
        val selected: MutableSet<Int> = _selectedIds.value!!.toMutableSet()
        // A brand without an id cannot be selected, so the tap is dropped before anything changes.
        val id = brand.brand.id ?: return

        // Toggle: with {1, 2} selected, tapping brand 2 gives {1}, and tapping brand 3 gives {1,
        // 3}.
        if (!selected.contains(id)) {
            selected.add(id)
        } else {
            selected.remove(id)
        }


        _selectedIds.value = selected
        // Every row is rebuilt from the new set so the list matches selectedIds. Rows with a null
        // id stay unselected.
        _data.value = _data.value!!.map {
            it.copy(isSelected = it.brand.id?.let { id -> selected.contains(id) } ?: false)
        }
    }

    private var job: Job? = null
    private fun loadBrands() {
        // Any running load is cancelled first, so two loads never write data in turn.
        job?.cancel()
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                when (val result = repository.brand.all(brandType)) {
                    is Resource.Success -> {
                        _data.value = result.data.data.toBrandData()
                    }
                    is Resource.Error -> {
                        // On error, data keeps its previous rows, which is an empty list right
                        // after creation.
                        showError(debugMessage = result.message, debugException = result.cause)
                    }
                }
            }
        }
    }

    private fun List<Brand>.toBrandData(): List<BrandAdapter.BrandData> {
        // The selection is read when the result arrives, so toggles made during loading are kept.
        val selectedIds = _selectedIds.value!!
        return this.map {
            BrandAdapter.BrandData(
                brand = it,
                isSelected = it.id?.let { id -> selectedIds.contains(id) } ?: false,
            )
        }
    }
}
