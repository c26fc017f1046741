/*
 * Holds the form state for creating a photostory (name, place, location, season and photos) as
 * LiveData, and raises an isChanged flag when an edit differs from its starting value. Calling
 * create() checks the required fields, sends a create request through the repository and then
 * syncs the photos with the server by deleting, updating and uploading them in that order. The id
 * of the created photostory is kept so that a second call after a photo failure goes straight to
 * the photo sync. saveJob and loadJob stop create() from starting while earlier work is still
 * running.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import sk.callevia.common.R
import sk.callevia.common.api.v1.inout.CreatePhotostoryRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryPhotoRequest
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.enums.Season
import sk.callevia.common.data.model.enums.currentSeason
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.util.PhotostoryPhotoBitmap
import sk.callevia.common.ui.util.compressToBytes
import sk.callevia.common.util.trimAll

/**
 * create() refuses to run unless userId is positive, and host is passed unchanged in the create
 * request.
 */
class CreatePhotostoryActivityViewModel(
    application: Application,
    val userId: Int,
    val host: String
) : BaseViewModel(application) {

    /**
     * create() checks this so that repeated taps during a save are ignored.
     */
    private var saveJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Set once the server returns an id. After that, create() skips the create request and only
     * re-syncs photos, so a retry does not make a second photostory.
     */
    private var createdPhotostoryId: Int? = null

    /**
     * These starting values are the baseline that the setters compare against when they set
     * isChanged.
     */
    private var initialName: String = ""
    private var initialPlaceId: Int? = null
    private var initialLocation: String = ""
    private var initialSeason = Season.currentSeason()
    private var initialPhotos: List<PhotostoryPhotoBitmap> = emptyList()

    private val _name = MutableLiveData(initialName)
    val name: LiveData<String> get() = _name

    private val _placeId = MutableLiveData<Int?>(initialPlaceId)
    val placeId: LiveData<Int?> get() = _placeId

    /**
     * Shows the select label until setPlace supplies a real place name.
     */
    private val _placeName = MutableLiveData(getString(R.string.label_select))
    val placeName: LiveData<String> get() = _placeName

    private val _location = MutableLiveData(initialLocation)
    val location: LiveData<String> get() = _location

    private val _season = MutableLiveData(initialSeason)
    val season: LiveData<Season> get() = _season

    private val _photos = MutableLiveData(initialPhotos)
    val photos: LiveData<List<PhotostoryPhotoBitmap>> get() = _photos

    private val _changeFragment = MutableLiveData<Event<Class<*>>>(Event(null))
    val changeFragment: LiveData<Event<Class<*>>> get() = _changeFragment

    /**
     * Only ever set to true. Going back to the starting value does not clear it, so setName("A")
     * followed by setName("") still leaves it true.
     */
    private val _isChanged = MutableLiveData(false)
    val isChanged: LiveData<Boolean> get() = _isChanged

    private val _photostorySaved = MutableLiveData<Event<Boolean>>(Event(false))
    val photostorySaved: LiveData<Event<Boolean>> get() = _photostorySaved

    fun setName(name: String) {
        _name.value = name
        if (name != initialName) {
            _isChanged.value = true
        }
    }

    fun setLocation(location: String) {
        _location.value = location
        if (location != initialLocation) {
            _isChanged.value = true
        }
    }

    fun setPlace(id: Int?, name: String) {
        _placeName.value = name
        _placeId.value = id
        if (id != initialPlaceId) {
            _isChanged.value = true
        }
    }

    fun setSeason(season: Season) {
        _season.value = season
        if (season != initialSeason) {
            _isChanged.value = true
        }
    }

    /**
     * Each new bitmap is wrapped with no server photo attached, which is how savePhotos knows to
     * upload it. This needs _photos to be non-null.
     */
    fun addPhotos(photos: List<Bitmap>) {
        val list = _photos.value!!.toMutableList()
        photos.forEach { list.add(PhotostoryPhotoBitmap(bitmap = it)) }
        _photos.value = list
        if (list != initialPhotos) {
            _isChanged.value = true
        }
    }

    /**
     * Removes every entry equal to photo, not just the first one.
     */
    fun removePhoto(photo: PhotostoryPhotoBitmap) {
        val list = _photos.value!!.filter { it != photo }
        _photos.value = list
        if (list != initialPhotos) {
            _isChanged.value = true
        }
    }

    fun setChangeFragment(fragment: Class<*>) {
        _changeFragment.value = Event(fragment)
    }

    /**
     * Replaces the list without touching isChanged.
     */
    fun setPhotos(photos: List<PhotostoryPhotoBitmap>) {
        _photos.value = photos
    }

    fun create() {
        if (saveJob?.isActive == true) {
            return // already saving
        } else if (saveJob?.isActive == false) {
            saveJob?.cancel()
        }
        if (loadJob?.isActive == true) {
            return // still loading
        } else if (loadJob?.isActive == false) {
            loadJob?.cancel()
        }
        if (checkMainData()) {
            // This check runs after the field checks, so a missing field is reported before an
            // invalid user.
            if (userId <= 0) {
                return showError()
            }
            saveJob = viewModelScope.launch {
                trackedCoroutineScope(_loader) {
                    // A retry after an earlier create succeeded goes straight to the photo sync.
                    createdPhotostoryId?.let {
                        return@trackedCoroutineScope savePhotos(it)
                    }
                    // Turns the enum into the lowercase string sent to the server. Any value not
                    // listed falls back to "summer".
                    val season = when (_season.value!!) {
                        Season.SPRING -> "spring"
                        Season.SUMMER -> "summer"
                        Season.AUTUMN -> "autumn"
                        Season.WINTER -> "winter"
                        else -> "summer"
                    }
                    // Only the location is passed through trimAll; the name is sent exactly as
                    // entered.
                    val photostory = repository.photostory.create(
                        CreatePhotostoryRequest(
                            userId,
                            _name.value!!,
                            _location.value!!.trimAll(),
                            _placeId.value,
                            season,
                            host
                        )
                    )
                    if (photostory is Resource.Success) {
                        val photostoryId = photostory.data.id
                        // A success with no id cannot be used for the photo calls, so it is
                        // reported as an error and nothing else is saved.
                        if (photostoryId == null) {
                            return@trackedCoroutineScope showError(
                                message = "Error create photostory: missing id"
                            )
                        }
                        createdPhotostoryId = photostoryId
                        savePhotos(photostoryId)
                    } else if (photostory is Resource.Error) {
                        showError(
                            message = "Error creating photostory",
                            debugException = photostory.cause
                        )
                    }
                }
            }
        }
    }

    /**
     * Deletes, then updates, then uploads. The first error returns at once with showError, so
     * photostorySaved is posted only after every step succeeds.
     */
    private suspend fun savePhotos(photostoryId: Int) {
        val currentPhotos = _photos.value!!
        // Selects starting photos that exist on the server for this photostory but whose server
        // photo is no longer in the current list.
        val toDelete = initialPhotos.filter {
            it.photo?.photostoryId != null && it.photo!!.photostoryId == photostoryId
                    && it.photo!!.id != null && !currentPhotos.any { cp -> cp.photo == it.photo }
        }

        // Both ids are non-null here because the filter above required them.
        toDelete.forEach {
            repository.photostory.deletePhoto(it.photo!!.photostoryId!!, it.photo!!.id!!).run {
                if (this is Resource.Error) {
                    return showError(
                        message = "Error deleting photostory photo",
                        debugException = cause
                    )
                }
            }
        }

        // Photos already on the server for this photostory get their current description and
        // sortOrder sent again.
        val toUpdate = currentPhotos.filter {
            it.photo?.id != null && it.photo!!.photostoryId == photostoryId
        }

        toUpdate.forEach {
            repository.photostory.updatePhoto(
                it.photo!!.photostoryId!!,
                it.photo!!.id!!,
                UpdatePhotostoryPhotoRequest(it.description, it.sortOrder)
            ).run {
                if (this is Resource.Error) {
                    return showError(
                        message = "Error updating photostory photo",
                        debugException = cause
                    )
                }
            }
        }

        // Only bitmaps that have no server photo yet are uploaded.
        val toUpload = currentPhotos.filter { it.photo == null && it.bitmap != null }

        toUpload.forEach {
            // If compression fails, the remaining uploads are stopped and an error is shown.
            val bytes = it.bitmap!!.compressToBytes()
            if (bytes == null) {
                return showError(message = "Unable to compress image to bytes")
            }
            // Sends 1 when no sort order is set and an empty description when none is set.
            val sortOrder = it.sortOrder ?: 1
            val description = it.description.orEmpty()

            repository.photo.uploadForPhotostory(bytes, photostoryId, userId, sortOrder, description).run {
                if (this is Resource.Error) {
                    return showError(
                        message = "Error uploading photostory image",
                        debugException = cause
                    )
                }
            }
        }

        // SUCCESS
        _photostorySaved.value = Event(true)
    }

    /**
     * Checks the name, then the location, then the photos. The first failing check shows its own
     * message and returns false, so only one error appears at a time. The name is forced non-null
     * because its LiveData starts with a value.
     */
    fun checkMainData(): Boolean = with(_name.value!!) {
        if (isBlank()) {
            showError(R.string.error_name_is_required)
            return false
        }
        with(_location.value) {
            if (isNullOrBlank()) {
                showError(R.string.error_location_is_required)
                return false
            }
        }
        with(_photos.value) {
            if (isNullOrEmpty()) {
                showError(R.string.error_at_least_one_photo_required)
                return false
            }
        }
        return true
    }
}
