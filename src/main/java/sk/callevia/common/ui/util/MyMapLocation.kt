/*
 * Draws the device position on a GoogleMap from continuous fused location updates, as a marker
 * plus a circle whose radius is the fix accuracy in metres. Each new fix starts a one-second
 * animation from the currently drawn position and accuracy to the new ones. The fix is also
 * published through the currentLocation LiveData. Clearing stops updates, cancels the animation,
 * removes the drawn elements, resets the animation start and posts null. The map is held weakly,
 * so elements are not added once it is gone.
 */
package sk.callevia.common.ui.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil

import java.lang.ref.WeakReference

import sk.callevia.common.R

class MyMapLocation(context: Context, map: GoogleMap) {

    /**
     * Only the application context is kept, so this object does not hold on to an Activity.
     */
    private val context = context.applicationContext
    /**
     * These three settings are read when a request is built, so a change needs
     * startLocationRequest again to take effect.
     */
    var requestInterval = 5000L
    var fastestInterval = 1000L
    var priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    var isActive = false
        private set
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val map = WeakReference(map)
    private val _currentLocation = MutableLiveData<Location?>(null)
    /**
     * The position and accuracy currently drawn, updated on each animation frame. A null position
     * means nothing is drawn, so the next fix is placed without animation.
     */
    private var currentAnimationPosition: LatLng? = null
    private var currentAnimationAccuracy = 0f
    private var positionMarker: Marker? = null
    private var positionCircle: Circle? = null
    private var animator: ValueAnimator? = null

    private val animatorLock = Any()
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.also { location ->
                animateMarkers(
                    currentAnimationPosition,
                    currentAnimationAccuracy,
                    LatLng(location.latitude, location.longitude),
                    location.accuracy
                )
                // Observers get the raw fix while the marker is still animating toward it.
                _currentLocation.postValue(location)
            }
        }
    }
    val currentLocation: LiveData<Location?>
        get() = _currentLocation

    @Synchronized
    fun startLocationRequest() {
        // Clearing first removes any earlier request and the drawn elements, so repeated starts
        // never leave two update streams.
        clearLocationRequest()
        try {
            client.requestLocationUpdates(
                buildRequest(),
                locationCallback,
                Looper.getMainLooper()
            )
            // Only set once the request call returned without a permission error.
            isActive = true
        } catch (e: SecurityException) {
            Log.d(TAG, "Missing location permission")
        }
    }

    @Synchronized
    fun clearLocationRequest() {
        client.removeLocationUpdates(locationCallback)
        animator?.cancel()
        currentAnimationPosition = null
        currentAnimationAccuracy = 0f
        // Posting null means a later doOnLocation waits for a fresh fix instead of acting on a
        // stale one.
        _currentLocation.postValue(null)
        positionMarker?.remove()
        positionMarker = null
        positionCircle?.remove()
        positionCircle = null
        isActive = false
    }

    /**
     * Runs action once with the first non-null location, then unregisters itself. A location
     * already held by the LiveData is delivered once the owner is started.
     */
    fun doOnLocation(lifecycleOwner: LifecycleOwner, action: (location: Location) -> Unit) {
        currentLocation.observe(lifecycleOwner, object : Observer<Location?> {
            override fun onChanged(location: Location?) {
                location?.also {
                    action(it)
                    currentLocation.removeObserver(this)
                }
            }
        })
    }

    private fun buildRequest(): LocationRequest = LocationRequest.create()
        .setInterval(requestInterval)
        .setFastestInterval(fastestInterval)
        .setPriority(priority)

    private fun animateMarkers(
        start: LatLng?,
        startAccuracy: Float,
        end: LatLng,
        endAccuracy: Float
    ) {
        synchronized(animatorLock) {
            // Cancelling a running animation before the next one keeps the frames from fighting.
            // The new animation starts from the last drawn frame, not from the previous fix.
            animator?.cancel()
            if (start == null) {
                updateElements(end, endAccuracy)
                currentAnimationPosition = end
                currentAnimationAccuracy = endAccuracy
            } else {
                animator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = ANIMATION_DURATION
                    addUpdateListener {
                        // The position moves along the great-circle path between the two points.
                        val latLng = SphericalUtil.interpolate(start, end, animatedFraction.toDouble())
                        // Linear blend of the radius: going from 50 to 10 at fraction 0.25 gives
                        // 50 - 40 * 0.25 = 40 metres.
                        val accuracy = startAccuracy - (startAccuracy - endAccuracy) * animatedFraction
                        currentAnimationPosition = latLng
                        currentAnimationAccuracy = accuracy
                        updateElements(latLng, accuracy)
                    }
                }
                animator?.start()
            }
        }
    }

    private fun updateElements(center: LatLng, accuracy: Float) {
        // Existing elements are moved in place. If either one is missing, both are rebuilt so they
        // stay in step.
        if (positionMarker != null && positionCircle != null) {
            positionMarker!!.position = center
            positionCircle!!.center = center
            positionCircle!!.radius = accuracy.toDouble()
        } else {
            positionMarker?.remove()
            positionCircle?.remove()
            positionMarker = map.get()?.addMarker(buildMarkerOptions(center))
            positionCircle = map.get()?.addCircle(buildCircleOptions(center, accuracy))
        }
    }

    private fun buildMarkerOptions(position: LatLng): MarkerOptions {
        return MarkerOptions().apply {
            icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap()))
            // A centre anchor puts the middle of the dot exactly on the position.
            anchor(0.5f, 0.5f)
            zIndex(MY_LOCATION_Z_INDEX)
            position(position)
        }
    }

    private fun buildCircleOptions(center: LatLng, accuracy: Float): CircleOptions {
        return CircleOptions().apply {
            center(center)
            radius(accuracy.toDouble())
            fillColor(ContextCompat.getColor(context, R.color.map_radius_fill))
            strokeColor(ContextCompat.getColor(context, R.color.map_radius_stroke))
            // A 1.5 dp outline, converted to pixels.
            strokeWidth(1.5f * density)
        }
    }

    private fun createMarkerBitmap(): Bitmap {
        val drawable = ContextCompat.getDrawable(context, myLocationMarker)!!
        // 24 dp in pixels, for example 72 px at density 3. The drawable is drawn into a square
        // bitmap of that size.
        val size = (CIRCLE_DIAMETER * density).toInt()
        drawable.setBounds(0, 0, size, size)
        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        return bitmap
    }

    private val density: Float
        get() = context.resources.displayMetrics.density

    companion object {
        private const val TAG = "MyMapLocation"
        private const val ANIMATION_DURATION = 1000L
        private const val MY_LOCATION_Z_INDEX = 999f
        private const val CIRCLE_DIAMETER = 24
        private val myLocationMarker = R.drawable.ic_map_marker_my_location
    }
}
