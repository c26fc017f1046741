/*
 * Holds the state of a category picker: a set of selected category ids and the list of adapter
 * rows built from the categories of one category type. Construction starts a load. The loader for
 * the type fetches categories from the repository and turns them into rows, reading the current
 * selected set as it does. It then replaces that set with the ids of the rows marked selected and
 * publishes the rows. After that, toggleCategory flips one id and recomputes every row's flag from
 * the new set, so both live values stay in step.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Category
import sk.callevia.common.ui.CategoryPickActivity
import sk.callevia.common.ui.adapter.CategoryAdapter

class CategoryPickActivityViewModel(
    application: Application,
    categoryIds: IntArray,
    private val categoryType: CategoryPickActivity.CategoryType?,
) : BaseViewModel(application) {

    private var job: Job? = null
    /**
     * Declared before the init block, so it already holds the passed ids when the load started
     * there reads it.
     */
    private val _selectedIds = MutableLiveData<Set<Int>>(categoryIds.toSet())
    private val _data = MutableLiveData<List<CategoryAdapter.Item>>(emptyList())

    val selectedIds: LiveData<Set<Int>> = _selectedIds
    val data: LiveData<List<CategoryAdapter.Item>> = _data

    init {
        loadCategories()
    }

    /**
     * Adds the category's id to the selected set if it is absent and removes it if present. It
     * then copies each category row with its flag recomputed from the new set, and label rows pass
     * through unchanged. Throws if either live value is null or the category has no id.
     */
    fun toggleCategory(category: CategoryAdapter.CategoryItem) {
        val selectedIds = _selectedIds.value!!
        val id = category.category.id!!
        val newSelectedIds =
            if (selectedIds.contains(id)) selectedIds.minus(id) else selectedIds.plus(id)
        _selectedIds.value = newSelectedIds
        _data.value = _data.value!!.map {
            if (it is CategoryAdapter.CategoryItem) it.copy(isSelected = newSelectedIds.contains(it.category.id!!))
            else it
        }
    }

    private fun loadCategories() {
        // Cancels any earlier load so that two loads cannot both write the live values.
        job?.cancel()
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                // A null type matches no branch, so nothing is fetched and the rows stay empty.
                when (categoryType) {
                    CategoryPickActivity.CategoryType.POI -> loadCategoryPlaces()
                    CategoryPickActivity.CategoryType.EVENT -> loadCategoryEvents()
                    CategoryPickActivity.CategoryType.ARTICLE -> loadCategoryArticles()
                    else -> {}
                }
            }
        }
    }

    private suspend fun loadCategoryPlaces() {
        when (val categoryData = repository.category.categoryPlaces()) {
            is Resource.Success -> {
                // Rows are built while the set still holds the earlier ids. The set is then
                // narrowed to the rows marked selected, so ids that produced no row drop out.
                val categories = categoryData.data.filter { it.id != null }.toTreeCategoryData()
                _selectedIds.value = selectedIds(categories)
                _data.value = categories
            }

            is Resource.Error -> showError(
                debugMessage = categoryData.message,
                debugException = categoryData.cause
            )
        }
    }

    private suspend fun loadCategoryEvents() {
        when (val categoryData = repository.category.categoryEvents()) {
            is Resource.Success -> {
                val categories =
                    categoryData.data.data.filter { it.id != null }.toCategoryData()
                _selectedIds.value = selectedIds(categories)
                _data.value = categories
            }

            is Resource.Error -> showError(
                debugMessage = categoryData.message,
                debugException = categoryData.cause
            )
        }
    }

    private suspend fun loadCategoryArticles() {
        when (val categoryData = repository.category.categoryArticles()) {
            is Resource.Success -> {
                val categories =
                    categoryData.data.data.filter { it.id != null }.toCategoryData()
                _selectedIds.value = selectedIds(categories)
                _data.value = categories
            }

            is Resource.Error -> showError(
                debugMessage = categoryData.message,
                debugException = categoryData.cause
            )
        }
    }

    /**
     * Builds a two-level list: at level 0 a category with visible children becomes a label
     * followed by those children as rows. Example: selected {5}, parent 5 with children 7 (count
     * 3) and 8 (count 0) gives a label, then row 7 marked selected through its parent, and 8 is
     * left out.
     */
    private fun List<Category>.toTreeCategoryData(
        level: Int = 0,
        isSelected: Boolean = false,
        result: MutableList<CategoryAdapter.Item> = mutableListOf(),
    ): List<CategoryAdapter.Item> {
        val selectedIds = _selectedIds.value!!

        fun addItem(item: Category) {
            // Child rows are selected when the parent was or their own id is in the set. Recursion
            // stops here, so deeper children are not shown.
            if (level > 0) {
                result.add(CategoryAdapter.CategoryItem(item, isSelected || (item.id?.let { selectedIds.contains(it) } == true)))
                return
            }
            val children = item.children
            if (!children.isNullOrEmpty()) {
                // Top-level categories become a label followed by their children that have an id and any count
                val visibleChildren = children.filter { it.id != null && (it.count ?: 0) > 0 }
                if (visibleChildren.isNotEmpty()) {
                    result.add(CategoryAdapter.LabelItem(item.name ?: ""))
                    result.addAll(visibleChildren.toTreeCategoryData(level + 1, selectedIds.contains(item.id)))
                }
            }
        }

        forEach {
            addItem(it)
        }
        return result
    }

    private fun List<Category>.toCategoryData(): List<CategoryAdapter.Item> {
        val selectedIds = _selectedIds.value!!

        fun MutableList<CategoryAdapter.Item>.addItem(item: Category) =
            add(CategoryAdapter.CategoryItem(item, item.id?.let { selectedIds.contains(it) } == true))

        return mutableListOf<CategoryAdapter.Item>().apply {
            this@toCategoryData.forEach {
                addItem(it)
            }
        }
    }

    private fun selectedIds(items: List<CategoryAdapter.Item>): Set<Int> =
        items.mapNotNull { if (it is CategoryAdapter.CategoryItem && it.isSelected) it.id else null }
            .toSet()
}
