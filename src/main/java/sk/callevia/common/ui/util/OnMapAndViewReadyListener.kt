/*
 * Tracks two independent events, the map delivered by getMapAsync and the first global layout of
 * the fragment view. It calls back once both have happened, whichever comes last.
 */
package sk.callevia.common.ui.util

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

/**
 * Calls [callback] once the map of [mapFragment] is ready and its view has been laid out, so the
 * camera can be moved at once.
 */
class OnMapAndViewReadyListener(
    mapFragment: SupportMapFragment,
    private val callback: OnMapReadyCallback
) : ViewTreeObserver.OnGlobalLayoutListener, com.google.android.gms.maps.OnMapReadyCallback {

    private val mapView: View? = mapFragment.view
    private var isViewReady = false
    private var googleMap: GoogleMap? = null

    init {
        // A missing view, or one that already has a size, counts as laid out at once.
        if (mapView == null || (mapView.width != 0 && mapView.height != 0)) {
            isViewReady = true
        } else {
            mapView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        fireCallbackIfReady()
    }

    override fun onGlobalLayout() {
        // Unregisters at once so later layouts do not fire the callback again.
        mapView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        isViewReady = true
        fireCallbackIfReady()
    }

    private fun fireCallbackIfReady() {
        val map = googleMap
        // If layout comes first, googleMap is still null and nothing happens; onMapReady then
        // fires the callback.
        if (isViewReady && map != null) callback.onMapReady(map)
    }

    interface OnMapReadyCallback {
        fun onMapReady(googleMap: GoogleMap)
    }
}
