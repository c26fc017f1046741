/*
 * Keeps a multi-select list of languages: the ids passed in seed the selected set, construction
 * starts loading all languages, and each loaded language is flagged by whether its id is in that
 * set. A toggle changes the set first and then refreshes the flags from it, so both LiveData
 * values agree.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Language
import sk.callevia.common.ui.adapter.LanguageAdapter

class LanguagePickActivityViewModel(application: Application, languageIds: IntArray) : BaseViewModel(application) {
    private val _selectedIds = MutableLiveData(languageIds.toSet())
    val selectedIds: LiveData<Set<Int>>
        get() = _selectedIds
    private val _data = MutableLiveData<List<LanguageAdapter.LanguageData>>(emptyList())
    val data: LiveData<List<LanguageAdapter.LanguageData>>
        get() = _data
    /**
     * Toggles the id, e.g. {1, 3} becomes {1} on picking 3 and {1, 2} on picking 2; before loading
     * ends the list is empty, so only the set changes and the load picks it up later.
     */
    fun selectLanguage(language: LanguageAdapter.LanguageData) {
        val ids = _selectedIds.value!!.run {
            if (!contains(language.language.id!!)) plus(language.language.id!!)
            else minus(language.language.id!!)
        }
        _selectedIds.value = ids
        _data.value = _data.value!!.map {
            it.copy(isSelected = ids.contains(it.language.id!!))
        }
    }

    private var job: Job? = null

    init {
        loadLanguages()
    }

    private fun loadLanguages() {
        job?.cancel()
        job = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                when (val result = repository.language.all()) {
                    is Resource.Success -> _data.value = toLanguageData(result.data.data)
                    is Resource.Error -> showError(debugMessage = result.message, debugException = result.cause)
                }
            }
        }
    }

    private fun toLanguageData(languages: List<Language>): List<LanguageAdapter.LanguageData> {
        val ids = _selectedIds.value!!
        return languages.map {
            LanguageAdapter.LanguageData(
                language = it,
                isSelected = it.id?.let { id -> ids.contains(id) } ?: false
            )
        }
    }
}
