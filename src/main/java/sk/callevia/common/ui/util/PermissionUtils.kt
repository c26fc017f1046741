/*
 * Location permission checks that treat fine or coarse as enough: each returns true once either of
 * the pair passes, whether read from the context, from a result map or from the rationale flag.
 */
package sk.callevia.common.ui.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * Fine and coarse location; either one is enough to find a position.
     */
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    fun isLocationGranted(context: Context): Boolean = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reads the answer of a RequestMultiplePermissions request for [LOCATION_PERMISSIONS].
     */
    fun isLocationGranted(result: Map<String, Boolean>): Boolean = LOCATION_PERMISSIONS.any {
        // A missing key or false counts as not granted.
        result[it] == true
    }

    fun shouldShowLocationPermissionRationale(activity: Activity): Boolean = LOCATION_PERMISSIONS.any {
        // True when the rationale should be shown for either permission.
        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
    }
}
