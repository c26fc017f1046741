/*
 * Base class for the app's Android view models: it holds a loader flag and one-shot user messages
 * as LiveData, and it sends diagnostic logs and screen-visit records to the backend. Every log and
 * visit call launches a coroutine in viewModelScope. That coroutine builds a request stamped with
 * device, locale and app details by setupDeviceRequest and passes it to the lazily created
 * RepositoryManager. A failed send is written only to logcat and never reaches the user. Errors
 * shown to the user can also be forwarded as backend logs when a debug message is supplied.
 */
package sk.callevia.common.ui.viewmodel

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import sk.callevia.common.R
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.GoogleApi
import sk.callevia.common.api.v1.inout.DeviceRequest
import sk.callevia.common.api.v1.inout.MobileLogRequest
import sk.callevia.common.api.v1.inout.MobileVisitRequest
import sk.callevia.common.data.RepositoryManager
import sk.callevia.common.data.Resource
import sk.callevia.common.ui.util.Event
import sk.callevia.common.ui.util.Message
import sk.callevia.common.util.cache.TrackDataCache

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "BaseViewModel"
        /**
         * Maximum number of stack frames copied into a backend log; deeper frames are replaced by
         * a single ellipsis line.
         */
        private const val STACK_TRACE_LIMIT = 10
        /**
         * Width thresholds in dp that separate a tablet from a phone, compared against the screen
         * width in dp for the current orientation.
         */
        private const val TABLET_PORTRAIT_CROSSOVER = 600
        private const val TABLET_LANDSCAPE_CROSSOVER = 960
    }

    /**
     * Kept public for tests; subclasses can flip it directly or pass it to trackedCoroutineScope.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    val _loader = MutableLiveData(false)
    /**
     * Starts as an Event wrapping null, so observers always receive a wrapper even before any
     * message is posted.
     */
    private val _message = MutableLiveData<Event<Message?>>(Event(null))

    /**
     * Repository manager
     */
    val repository: RepositoryManager by lazy {
        // Built on first access, and each of the three singletons receives the application
        // context, not an activity context.
        RepositoryManager.getInstance(
            CalleViaApi.getInstance(getApplication<Application>().applicationContext),
            GoogleApi.getInstance(getApplication<Application>().applicationContext),
            TrackDataCache.getInstance(getApplication<Application>().applicationContext),
        )
    }

    /**
     * Loader state
     */
    val loader: LiveData<Boolean>
        get() = _loader

    /**
     * Message state
     */
    val message: LiveData<Event<Message?>>
        get() = _message

    /**
     * Show error message
     */
    fun showError(@StringRes resId: Int = R.string.error_api) {
        showError(getString(resId))
    }

    fun showError(
        @StringRes resId: Int = R.string.error_api,
        debugMessage: String? = null,
        debugException: Throwable? = null
    ) {
        // Resolves the string resource and delegates to the String overload, which performs the
        // optional backend logging.
        showError(getString(resId), debugMessage, debugException)
    }

    fun showError(message: String) {
        // LiveData.value must be set on the main thread, so this and the other message setters
        // must be called from it.
        _message.value = Event(Message.Error(message))
    }

    fun showError(
        message: String,
        debugMessage: String? = null,
        debugException: Throwable? = null
    ) {
        // The user message is posted unconditionally. Backend logging happens only when
        // debugMessage is non-null, so an exception passed without a message is dropped. The log
        // tag is the runtime subclass's simple name.
        _message.value = Event(Message.Error(message))
        if (debugMessage != null) {
            logError(javaClass.simpleName, debugMessage, debugException)
        }
    }

    /**
     * Show success message
     */
    fun showMessage(@StringRes resId: Int) {
        showMessage(getString(resId))
    }

    fun showMessage(message: String) {
        _message.value = Event(Message.Success(message))
    }

    /**
     * Set loading state
     */
    fun setLoader(value: Boolean) {
        _loader.value = value
    }

    /**
     * Log info
     */
    fun logInfo(tag: String, message: String, err: Throwable?) {
        // Fire-and-forget: the coroutine is cancelled if the view model is cleared before the
        // request finishes. The backend receives "tag: message" plus a formatted stack trace of
        // err.
        viewModelScope.launch {
            val resource = repository.mobileLog.create(createMobileLogRequest("$tag: $message", err))
            // On failure only the message goes to logcat, not err. The tag is cut to at most 23
            // characters, so a 30-character tag keeps its first 23.
            if (resource is Resource.Error) {
                // Just log to logcat if logging to backend failed
                Log.e(tag.substring(0, tag.length.coerceAtMost(23)), "Error storing info log: $message")
            }
        }
    }

    /**
     * Log error
     */
    fun logError(tag: String, message: String, err: Throwable?) {
        viewModelScope.launch {
            // Sends the same request as logInfo; only the logcat fallback text differs.
            val resource = repository.mobileLog.create(createMobileLogRequest("$tag: $message", err))
            if (resource is Resource.Error) {
                // Just log to logcat if logging to backend failed
                Log.e(tag.substring(0, tag.length.coerceAtMost(23)), "Error storing error log: $message")
            }
        }
    }

    /**
     * Debug log hook, does nothing
     */
    fun logDebug(tag: String, message: String, err: Throwable?) {
    }

    /**
     * Each visit variant sends a device-stamped visit with the activity name and exactly one
     * target id field set, here event.
     */
    fun visitEvent(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                event = id
            })
            // The failure is logged with the resource's own message and cause, unlike the log
            // methods, which log only the original text.
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for event: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitPlace(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                place = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for place: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitArticle(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                article = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for article: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitCaravan(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                caravan = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for caravan: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitPoi(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                poi = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for poi: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitTrack(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                track = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for track: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitPhotostory(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                photostory = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for photostory: ${resource.message}", resource.cause)
            }
        }
    }

    fun visitGoTheme(activityName: String, id: Int) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
                goTheme = id
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit for go theme: ${resource.message}", resource.cause)
            }
        }
    }

    /**
     * Records a plain screen visit with no target id set.
     */
    fun visit(activityName: String) {
        viewModelScope.launch {
            val resource = repository.mobileVisit.create(createMobileVisitRequest().apply {
                this.activityName = activityName
            })
            if (resource is Resource.Error) {
                Log.e(TAG, "Error storing visit: ${resource.message}", resource.cause)
            }
        }
    }

    /**
     * Coroutine scope with loader setup
     */
    suspend fun <R> trackedCoroutineScope(
        liveData: MutableLiveData<Boolean>,
        block: suspend CoroutineScope.() -> R
    ): R {
        // The flag is set true before the block starts and reset to false in finally, so it also
        // clears when the block throws or is cancelled. coroutineScope returns only after every
        // child launched inside the block completes.
        try {
            liveData.value = true
            return coroutineScope(block)
        } finally {
            liveData.value = false
        }
    }

    /**
     * Get string
     */
    fun getString(@StringRes resId: Int): String {
        return getApplication<Application>().getString(resId)
    }

    /**
     * Formats the resource string with the given arguments through the application's getString.
     */
    protected fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String {
        return getApplication<Application>().getString(resId, *formatArgs)
    }

    private fun formatStackTrace(throwable: Throwable?): String? {
        if (throwable == null) return null
        val stackTrace = throwable.stackTrace
        // Keeps at most the first STACK_TRACE_LIMIT frames. For example, a 25-frame trace yields
        // 10 "at" lines plus "\t...", while a 4-frame trace yields all 4 and no ellipsis.
        val limitedStackTrace = stackTrace.copyOfRange(0, STACK_TRACE_LIMIT.coerceAtMost(stackTrace.size))
        val sb = StringBuilder(10)
        // The header is the throwable's toString, typically its class name and message. Causes and
        // suppressed exceptions are not appended.
        sb.append(throwable)
        sb.append("\n")
        for (trace in limitedStackTrace) {
            sb.append("\tat ")
            sb.append(trace.toString())
            sb.append("\n")
        }
        if (stackTrace.size > limitedStackTrace.size) {
            sb.append("\t...\n")
        }
        return sb.toString()
    }

    private fun createMobileLogRequest(message: String, err: Throwable?): MobileLogRequest {
        // The message and stack trace are applied after the device fields, on the same request
        // object.
        return setupDeviceRequest(MobileLogRequest()).apply {
            this.message = message
            stackTrace = formatStackTrace(err)
        }
    }

    private fun createMobileVisitRequest(): MobileVisitRequest {
        return setupDeviceRequest(MobileVisitRequest())
    }

    /**
     * Fills the shared DeviceRequest fields in place and returns the same instance typed as the
     * caller's subclass.
     */
    private fun <T : DeviceRequest> setupDeviceRequest(request: T): T {
        return request.apply {
            val application: Application = getApplication()
            val packageName = application.packageName
            // The app version comes from the running package's own PackageInfo.
            val packageInfo = application.packageManager.getPackageInfo(packageName, 0)
            appVersion = packageInfo.versionName
            val locale: Locale = Locale.getDefault()
            val languageCode = locale.language
            // Language and country are each capped at two characters. An empty country stays
            // empty.
            acceptLanguageCode = languageCode.substring(0, languageCode.length.coerceAtMost(2))
            val country = locale.country
            countryCode = country.substring(0, country.length.coerceAtMost(2))
            osName = "Android"
            osVersion = Build.VERSION.SDK_INT.toString()
            deviceBrand = Build.BRAND
            deviceModel = Build.MODEL
            // These defaults of portrait and phone remain only when application resources are
            // null.
            deviceOrientation = "P"
            deviceType = "M"
            application.resources?.let { res ->
                val isLandscape = res.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                deviceOrientation = if (isLandscape) "L" else "P"
                deviceType = res.displayMetrics.let { dm ->
                    val dpWidth = dm.widthPixels / dm.density
                    // Width in dp is widthPixels / density. For example, 1080 px at density 2.625
                    // gives about 411 dp in portrait, which is below 600, so "M". 1600 px at
                    // density 2.0 gives 800 dp, so "T" in portrait, but "M" in landscape because
                    // it is below 960.
                    if (if (isLandscape) dpWidth >= TABLET_LANDSCAPE_CROSSOVER else dpWidth >= TABLET_PORTRAIT_CROSSOVER) "T" else "M"
                }
            }
            // The user id and device id are read from CommonPreferences on every request; the
            // device id is sent in its string form.
            userId = CommonPreferences.getAppUserId(application as Context)
            uuid = CommonPreferences.getDeviceId(application as Context).toString()
        }
    }
}
