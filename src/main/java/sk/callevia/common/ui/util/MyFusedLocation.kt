/*
 * Gives one-shot device locations from the fused location provider. Callers queued by
 * requestLocation share one running update request, and the first caller starts it on the main
 * looper. The shared callback then stops updates and answers every queued caller at once, either
 * with the first fix or with null when both the GPS and network providers are off. The observer
 * list is only touched under one lock. requestLastLocation answers from the provider's cached
 * location instead, and checkSettingsSatisfaction tests device settings against the same request
 * that requestLocation builds.
 */
package sk.callevia.common.ui.util

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task

class MyFusedLocation(private val context: Context) {

    /**
     * Read each time a request is built, so a change only affects checks and requests made after
     * it.
     */
    var priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val observers = mutableListOf<OnLocation>()
    private val lock = Any()
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val location = locationResult.lastLocation
            if (location != null) {
                // Updates stop and the list is emptied, then all observers get the first fix
                // together, so each requestLocation call is answered once.
                synchronized(lock) {
                    if (observers.isNotEmpty()) {
                        client.removeLocationUpdates(this)
                        val current = observers.toList()
                        observers.clear()
                        current.forEach { observer -> observer.onLocation(location) }
                    }
                }
            }
        }

        // Unavailability alone does not answer callers. Only when both providers are disabled, so
        // no fix can arrive, are updates stopped and every waiting observer given null.
        override fun onLocationAvailability(availability: LocationAvailability) {
            if (!availability.isLocationAvailable) {
                val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                if (!isGpsEnabled && !isNetworkEnabled) {
                    synchronized(lock) {
                        if (observers.isNotEmpty()) {
                            client.removeLocationUpdates(this)
                            val current = observers.toList()
                            observers.clear()
                            current.forEach { observer -> observer.onLocation(null) }
                        }
                    }
                }
            }
        }
    }

    fun checkSettingsSatisfaction(): Task<LocationSettingsResponse> {
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(buildRequest())
            .build()
        val client = LocationServices.getSettingsClient(context)
        return client.checkLocationSettings(settingsRequest)
    }

    fun requestLastLocation(locationConsumer: OnLocation) {
        try {
            // The success value can itself be null when the provider has no cached location.
            client.lastLocation.addOnSuccessListener { location ->
                locationConsumer.onLocation(location)
            }.addOnFailureListener {
                // A failed lookup is reported as null too, so the consumer cannot tell it apart
                // from an empty cache.
                locationConsumer.onLocation(null)
            }
        } catch (e: SecurityException) {
            // Without permission the consumer is never called.
            Log.d(TAG, "Missing location permission")
        }
    }

    fun requestLocation(locationConsumer: OnLocation) {
        synchronized(lock) {
            // Only a caller that finds the list empty starts updates; later callers join the
            // running request. For example, three calls made before a fix register one request,
            // and all three get that fix.
            val shouldRequestUpdates = observers.isEmpty()
            observers += locationConsumer
            if (shouldRequestUpdates) {
                try {
                    client.requestLocationUpdates(
                        buildRequest(),
                        locationCallback,
                        Looper.getMainLooper()
                    )
                } catch (e: SecurityException) {
                    // Removing the consumer leaves the list empty, so the next caller retries the
                    // request instead of waiting on updates that never started.
                    observers -= locationConsumer
                    Log.d(TAG, "Missing location permission")
                }
            }
        }
    }

    /**
     * Waiting callers are dropped without being answered.
     */
    fun clearRequests() {
        synchronized(lock) {
            if (observers.isNotEmpty()) {
                client.removeLocationUpdates(locationCallback)
                observers.clear()
            }
        }
    }

    /**
     * Asks for updates every 5000 ms and accepts them as often as every 1000 ms.
     */
    private fun buildRequest(): LocationRequest =
        LocationRequest.create().setInterval(REQUEST_INTERVAL).setFastestInterval(FASTEST_INTERVAL)
            .setPriority(priority)

    companion object {
        private const val TAG = "MyFusedLocation"
        private const val FASTEST_INTERVAL = 1000L
        private const val REQUEST_INTERVAL = 5000L
    }

    fun interface OnLocation {
        fun onLocation(location: Location?)
    }
}
