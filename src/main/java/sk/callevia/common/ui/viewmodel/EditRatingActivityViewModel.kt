/*
 * Holds the editable points and comment of one existing rating and sends them to the rating
 * repository. Each setter rechecks whether saving is allowed, and save() runs one update at a
 * time, reporting success through a one-shot event and failure through showError.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Rating
import sk.callevia.common.ui.util.Event

class EditRatingActivityViewModel(application: Application, val rating: Rating) :
    BaseViewModel(application) {

    /**
     * Missing ids only raise an error here; the model is still built, and checkIsSaveable keeps
     * save() from using them.
     */
    init {
        if (rating.id == null) {
            showError(debugMessage = "Trying to edit rating with missing id")
        } else if (rating.user?.id == null) {
            showError(debugMessage = "Trying to edit rating with missing user id")
        }
    }

    val points: LiveData<Int>
        get() = _points
    /**
     * A rating without points starts at 0, which checkIsSaveable treats as not saveable.
     */
    private val _points = MutableLiveData(rating.points ?: 0)
    val comment: LiveData<String>
        get() = _comment
    private val _comment = MutableLiveData(rating.comment ?: "")

    val isSaveable: LiveData<Boolean>
        get() = _isSaveable
    /**
     * Starts false even for a complete rating, so save() does nothing until a setter has run.
     */
    private val _isSaveable = MutableLiveData(false)

    val saveSuccessful: LiveData<Event<Boolean>>
        get() = _saveSuccessful
    private val _saveSuccessful = MutableLiveData(Event(false))

    fun setComment(comment: String) {
        _comment.value = comment
        checkIsSaveable()
    }

    private var saveJob: Job? = null
    fun setRating(rating: Int) {
        _points.value = rating
        checkIsSaveable()
    }

    fun save() {
        if (_isSaveable.value == false) return
        // While a save is running, further calls return at once; a finished job is replaced by a
        // new one.
        if (saveJob != null) {
            if (saveJob!!.isActive) {
                return
            } else {
                saveJob!!.cancel()
            }
        }
        saveJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                // The non-null assertions rely on checkIsSaveable having confirmed both ids.
                val res = repository.rating.update(
                    rating.id!!,
                    rating.user!!.id!!,
                    _points.value!!,
                    _comment.value!!
                )
                if (res is Resource.Success) {
                    _saveSuccessful.value = Event(true)
                } else if (res is Resource.Error) {
                    showError(debugMessage = res.message, debugException = res.cause)
                }
            }
        }
    }

    private fun checkIsSaveable() {
        _isSaveable.value = _points.value!! > 0
                && rating.id != null
                && rating.user?.id != null
    }
}
