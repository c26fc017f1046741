/*
 * Holds the state of a rating screen for one item: the list of existing ratings, plus a draft
 * rating (points, comment and photos) that the user edits. load, store and delete each launch one
 * coroutine, kept in anyJob and tracked by _loader. store and delete return early while that job
 * is active, whereas load cancels it and starts over. Storing creates the rating, uploads its
 * photos, clears the draft, sets isChanged and reloads the list; if an upload fails, the new
 * rating is deleted again.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import sk.callevia.common.R
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.data.Resource
import sk.callevia.common.data.isConflict
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Model
import sk.callevia.common.data.model.Photostory
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Track
import sk.callevia.common.ui.adapter.RatingAdapter
import sk.callevia.common.ui.util.compressToBytes

class RatingsActivityViewModel(
    application: Application,
    val modelId: Int,
    val modelClazz: Class<Model<*>>,
    val loggedUserId: Int,
    val name: String,
) : BaseViewModel(application) {
    /**
     * Shared by load, store and delete, so the most recently started job can be checked for
     * activity or cancelled.
     */
    private var anyJob: Job? = null

    private val _points = MutableLiveData(0)
    val points: LiveData<Int> = _points

    private val _comment = MutableLiveData("")
    val comment: LiveData<String> = _comment

    private val _photos = MutableLiveData<List<Bitmap>>(listOf())
    val photos: LiveData<List<Bitmap>> = _photos

    private val _ratings = MutableLiveData<List<RatingAdapter.RatingData>>(listOf())
    val ratings: LiveData<List<RatingAdapter.RatingData>> = _ratings

    private val _isSaveable = MutableLiveData(false)
    val isSaveable: LiveData<Boolean> = _isSaveable

    /**
     * Becomes true after a successful store or delete and is never reset to false in this class.
     */
    private val _isChanged = MutableLiveData(false)
    val isChanged: LiveData<Boolean> = _isChanged

    init {
        // Ratings are fetched as soon as the view model is built, because modelId and modelClazz
        // are fixed constructor values.
        load()
    }

    fun setComment(comment: String) {
        _comment.value = comment
        checkIsSaveable()
    }

    fun setRating(rating: Int) {
        _points.value = rating
        checkIsSaveable()
    }

    /**
     * Copies the current list before adding, so the list object already handed to observers is not
     * mutated in place.
     */
    fun addPhotos(photos: List<Bitmap>) {
        val list = _photos.value!!.toMutableList()
        list.addAll(photos)
        _photos.value = list
    }

    /**
     * Only the first matching entry is removed; if nothing matches, an unchanged copy is set.
     */
    fun removePhoto(photo: Bitmap) {
        val list = _photos.value!!.toMutableList()
        list.remove(photo)
        _photos.value = list
    }

    fun load() {
        // Cancels any running load, store or delete before the list is fetched again.
        anyJob?.cancel()
        anyJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                loadRatings()
            }
        }
    }

    private suspend fun loadRatings() {
        // Picks the repository by exact class match; any other class makes error() throw
        // IllegalStateException inside the coroutine.
        val resource = when (modelClazz) {
            Article::class.java -> repository.article.ratings(modelId)
            Caravan::class.java -> repository.caravan.ratings(modelId)
            Event::class.java -> repository.event.ratings(modelId)
            Place::class.java -> repository.place.ratings(modelId)
            Track::class.java -> repository.track.ratings(modelId)
            Photostory::class.java -> repository.photostory.ratings(modelId)
            else -> error("Model not supported")
        }

        when (resource) {
            is Resource.Success -> {
                _ratings.value = resource.data.map {
                    // A rating counts as the logged user's own only when its user id equals
                    // loggedUserId; a rating without a user is never marked, even when
                    // loggedUserId is 0.
                    RatingAdapter.RatingData(it, it.user?.id == loggedUserId)
                }
            }
            is Resource.Error -> {
                showError(debugMessage = resource.message, debugException = resource.cause)
            }
        }
    }

    fun store() {
        // Because the comparison is with false, a null value would not stop the save; the initial
        // value is false.
        if (_isSaveable.value == false) return

        // Unlike load, store does not cancel a running job and is ignored instead. Cancelling a
        // finished job has no effect.
        if (anyJob != null) {
            if (anyJob!!.isActive) {
                return
            }
            anyJob!!.cancel()
        }

        anyJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {

                // storeRating has already shown an error when it returns null, so the block just
                // ends.
                val rating = storeRating() ?: return@trackedCoroutineScope

                // The draft is cleared only when the rating and all uploads succeed. For example,
                // with 4 photos where one upload fails, the draft stays and the rating is deleted.
                if (storePhotos(rating)) {
                    _points.value = 0
                    _comment.value = ""
                    _photos.value = listOf()
                    _isChanged.value = true

                    loadRatings()
                } else {
                    // A photo upload failed, so the freshly created rating is removed again
                    if (rating.id != null && loggedUserId != 0) {
                        repository.rating.delete(rating.id, loggedUserId)
                    }
                }
            }
        }
    }

    private suspend fun storeRating(): Rating? {
        var rating: Rating? = null
        // A loggedUserId of 0 is sent as a null userId.
        val userId = if (loggedUserId == 0) null else loggedUserId
        val points = points.value!!
        val comment = comment.value!!
        val deviceId = CommonPreferences.getDeviceId(getApplication())
        val resource = repository.rating.create(modelClazz, modelId, userId, points, comment, deviceId)

        when (resource) {
            is Resource.Success -> {
                rating = resource.data
            }
            is Resource.Error -> {
                // A conflict response shows the already-rated message instead of the raw error.
                if (resource.isConflict()) showError(R.string.error_already_rated)
                else showError(debugMessage = resource.message, debugException = resource.cause)
            }
        }

        return rating
    }

    private suspend fun storePhotos(rating: Rating): Boolean {
        if (rating.id == null) {
            showError(message = "Error storing rating photos, rating id is null")
            return false
        }

        val photos = photos.value!!
        // Limits the number of photo uploads running at once
        val semaphore = Semaphore(3)
        // Shared by all child uploads; they only ever set it to false.
        var isSuccess = true

        // coroutineScope returns only after every launched upload has finished.
        coroutineScope {
            photos.forEach {
                launch {
                    val bs = it.compressToBytes()
                    // An image that cannot be compressed is skipped and reported, but isSuccess
                    // stays true, so the rating is kept.
                    if (bs == null) {
                        showError(message = "Could not compress image to jpeg for rating id ${rating.id}")
                        return@launch
                    }

                    // Compression runs before the permit is taken, so only the upload itself is
                    // limited. The finally block frees the permit even if the call throws or is
                    // cancelled.
                    semaphore.acquire()
                    val resource = try { repository.rating.createPhoto(rating.id, bs) } finally { semaphore.release() }
                    if (resource is Resource.Error) {
                        showError(debugMessage = resource.message, debugException = resource.cause)
                        isSuccess = false
                    }
                }
            }
        }

        return isSuccess
    }

    fun delete(id: Int) {
        // Only a positive user id may delete; 0 and negative values are reported and rejected.
        if (loggedUserId <= 0) {
            showError(message = "Invalid user id for rating deletion")
            return
        }

        if (anyJob != null) {
            if (anyJob!!.isActive) {
                return
            }
            anyJob!!.cancel()
        }

        anyJob = viewModelScope.launch {
            trackedCoroutineScope(_loader) {
                val resource = repository.rating.delete(id, loggedUserId)
                when (resource) {
                    is Resource.Success -> {
                        loadRatings()
                        _isChanged.value = true
                    }
                    is Resource.Error -> {
                        showError(debugMessage = resource.message, debugException = resource.cause)
                    }
                }
            }
        }
    }

    private fun checkIsSaveable() {
        // Only points decide; an empty comment can still be saved, while setRating(0) disables
        // saving.
        _isSaveable.value = points.value!! > 0
    }
}
