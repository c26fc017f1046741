/*
 * Turns the app's Place, Event, Caravan, PoiMini and Track models into map item objects and Google
 * Maps marker and polyline options, and formats distances for display. The createMapItem overloads
 * check required fields with require, pick an icon and a colour resource, and resolve the colour
 * through the Context. createMarkerOptions then turns a PlaceMapItem or MiniPoiMapItem into
 * MarkerOptions using bitmap icons from MapMarkerRenderer. The track helpers read the first and
 * last points of TrackData, so they require at least two points.
 */
package sk.callevia.common.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import sk.callevia.common.R
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.PoiMini
import sk.callevia.common.data.model.Track
import sk.callevia.common.data.model.TrackData
import sk.callevia.common.util.FontAwesomeUtils

object MapUtils {

    /**
     * Fallback glyph, used when the icon lookup yields 0.
     */
    val DEFAULT_ICON_RES = R.string.fas_fa_dot_circle

    /**
     * Measures the great-circle distance in metres between two coordinates, truncates it to a
     * whole number and formats it with the Long overload.
     */
    @JvmStatic
    fun formatDistance(context: Context, lat1: Double, lng1: Double, lat2: Double, lng2: Double): String {
        val distance = SphericalUtil.computeDistanceBetween(LatLng(lat1, lng1), LatLng(lat2, lng2)).toLong()
        return formatDistance(context, distance)
    }

    /**
     * Integer division picks the unit. For 1999, km = 1 and the kilometre label shows 1, dropping
     * the remainder. For 999, km = 0 and the metre label shows 999.
     */
    @JvmStatic
    fun formatDistance(context: Context, distance: Long): String {
        val km = distance / 1000
        val m = distance % 1000

        return if (km > 0) {
            context.getString(R.string.label_value_kilometers, km)
        } else {
            context.getString(R.string.label_value_meters, m)
        }
    }

    /**
     * require throws IllegalArgumentException when id, name, latitude or longitude is null, so the
     * later !! calls cannot fail.
     */
    @JvmStatic
    fun createMapItem(context: Context,
                      place: Place,
                      @ColorRes preferColor: Int = 0,
                      @StringRes preferFontAwesomeIcon: Int = 0
                      ): PlaceMapItem {
        require(place.id != null && place.name != null && place.latitude != null && place.longitude != null)
        // Icon order is a non-zero preferFontAwesomeIcon, then the resolved categoryIcon, then a
        // lookup by categories. A categoryIcon that resolves to 0 is still non-null, so categories
        // are not tried and the default icon is used.
        val icon = preferFontAwesomeIcon.takeIf { it != 0 }
            ?: place.categoryIcon?.let { FontAwesomeUtils.getIconResIdFrom(context, it) }
            ?: FontAwesomeUtils.getIconResIdFrom(context, place.categories)
        // preferColor is a colour resource id, 0 selects R.color.primary, and the id becomes a
        // colour int here. A null nameWithStars becomes an empty title.
        return PlaceMapItem(
            latitude = place.latitude!!.toDouble(),
            longitude = place.longitude!!.toDouble(),
            title = place.nameWithStars ?: "",
            color = ContextCompat.getColor(context, if (preferColor == 0) R.color.primary else preferColor),
            place = place,
            poiNumber = place.poiId,
            poiSign = place.poiSign,
            fontAwesomeIcon = if (icon == 0) DEFAULT_ICON_RES else icon
        )
    }

    /**
     * Takes no preferences. The colour is always primary, and the name is parsed as HTML so the
     * title holds plain text without tags.
     */
    @JvmStatic
    fun createMapItem(context: Context, event: Event): EventMapItem {
        require(event.id != null && event.name != null && event.latitude != null && event.longitude != null)
        val icon = event.categoryIcon?.let { FontAwesomeUtils.getIconResIdFrom(context, it) }
            ?: FontAwesomeUtils.getIconResIdFrom(context, event.categories)
        return EventMapItem(
            latitude = event.latitude!!.toDouble(),
            longitude = event.longitude!!.toDouble(),
            title = event.name!!.parseAsHtml().toString(),
            color = ContextCompat.getColor(context, R.color.primary),
            event = event,
            poiNumber = event.poiId,
            poiSign = event.poiSign,
            fontAwesomeIcon = if (icon == 0) DEFAULT_ICON_RES else icon
        )
    }

    @JvmStatic
    fun createMapItem(context: Context,
                      caravan: Caravan,
                      @ColorRes preferColor: Int = 0,
                      @StringRes preferFontAwesomeIcon: Int = 0,
                      @DrawableRes preferIcon: Int = 0,
                      preferText: String? = null
                      ): CaravanMapItem {
        require(caravan.id != null && caravan.name != null && caravan.latitude != null && caravan.longitude != null)
        // Flags are checked in a fixed order and the first true one wins, so a caravan with
        // isCamping and isShop both true is green. isParking is read as a plain Boolean, unlike
        // the nullable flags before it.
        val color = if (preferColor != 0){
            preferColor
        } else if (caravan.isCamping == true) {
            R.color.green
        } else if (caravan.isStellplatz == true) {
            R.color.blue
        } else if (caravan.isShop == true) {
            R.color.yellow
        } else if (caravan.isRental == true) {
            R.color.pink
        } else if (caravan.isService == true) {
            R.color.purple
        } else if(caravan.isParking){
            R.color.teal
        } else {
            R.color.primary
        }
        var customText: String? = preferText
        var icon = preferFontAwesomeIcon
        var drawableIcon = preferIcon

        // Defaults are filled only when no icon, drawable or text was preferred. If any one of
        // them is given, the others stay 0 or null. Each branch sets exactly one of icon,
        // drawableIcon or customText. isService has no branch here, so a caravan whose only true
        // flag is isService gets the caravan glyph in purple.
        if(icon == 0 && drawableIcon == 0 && preferText == null) {
            if (caravan.isCamping == true) {
                icon = R.string.fas_fa_caravan
            } else if (caravan.isStellplatz == true) {
                drawableIcon = R.drawable.ic_stellplatz
            } else if (caravan.isShop == true) {
                icon = R.string.fas_fa_shopping_cart
            } else if (caravan.isRental == true) {
                customText = "R"
            } else if(caravan.isParking){
                customText = "P"
            } else {
                icon = R.string.fas_fa_caravan
            }
        }
        // fontAwesomeIcon is passed without the DEFAULT_ICON_RES fallback and is 0 when a drawable
        // or text was chosen instead.
        return CaravanMapItem(
            latitude = caravan.latitude!!.toDouble(),
            longitude = caravan.longitude!!.toDouble(),
            title = caravan.getNameWithStars() ?: "",
            color = ContextCompat.getColor(context, color),
            caravan = caravan,
            poiNumber = caravan.getPoiId(),
            poiSign = caravan.getPoiSign(),
            fontAwesomeIcon = icon,
            icon = drawableIcon,
            text = customText
        )
    }

    /**
     * Always uses the primary colour and the dot-circle glyph; only the name and the position
     * vary.
     */
    @JvmStatic
    fun createMapItem(context: Context, miniPoi: PoiMini): MiniPoiMapItem {
        require(miniPoi.id != null && miniPoi.name != null && miniPoi.latitude != null && miniPoi.longitude != null)
        return MiniPoiMapItem(
            latitude = miniPoi.latitude!!.toDouble(),
            longitude = miniPoi.longitude!!.toDouble(),
            title = miniPoi.name!!.parseAsHtml().toString(),
            color = ContextCompat.getColor(context, R.color.primary),
            miniPoi = miniPoi,
            fontAwesomeIcon = R.string.fas_fa_dot_circle
        )
    }

    /**
     * Puts the far_ flag glyph on the first track point. TrackData.color is passed through as it
     * is, without resource lookup.
     */
    @JvmStatic
    fun createTrackMapItemStart(track: Track, trackData: TrackData): TrackMapItem {
        require(track.id != null && track.name != null && trackData.data.size >= 2)
        return TrackMapItem(
            latitude = trackData.data.first().lat.toDouble(),
            longitude = trackData.data.first().lng.toDouble(),
            title = track.name!!.parseAsHtml().toString(),
            color = trackData.color,
            track = track,
            fontAwesomeIcon = R.string.far_fa_flag
        )
    }

    /**
     * Same as the start item but at the last point, with the fas_ flag glyph so the two ends
     * differ.
     */
    @JvmStatic
    fun createTrackMapItemEnd(track: Track, trackData: TrackData): TrackMapItem {
        require(track.id != null && track.name != null && trackData.data.size >= 2)
        return TrackMapItem(
            latitude = trackData.data.last().lat.toDouble(),
            longitude = trackData.data.last().lng.toDouble(),
            title = track.name!!.parseAsHtml().toString(),
            color = trackData.color,
            track = track,
            fontAwesomeIcon = R.string.fas_fa_flag
        )
    }

    /**
     * Renders a view off-screen into a bitmap for use as a marker icon.
     */
    @JvmStatic
    fun makeIcon(view: View): Bitmap {
        // UNSPECIFIED lets the view take the size it wants, with no limit from a parent.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        val measuredWidth = view.measuredWidth
        val measuredHeight = view.measuredHeight
        // layout gives the view its bounds at the origin, which draw needs.
        view.layout(0, 0, measuredWidth, measuredHeight)
        // createBitmap throws IllegalArgumentException if the view measured to zero width or
        // height.
        val r = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        // Pixels the view does not paint stay transparent around the marker.
        r.eraseColor(Color.TRANSPARENT)
        view.draw(Canvas(r))
        return r
    }

    @JvmStatic
    fun createMarkerOptions(mapMarkerRenderer: MapMarkerRenderer, placeMapItem: PlaceMapItem): MarkerOptions {
        // A non-zero poiNumber selects the numbered POI marker in the colour of its sign.
        val icon = if(placeMapItem.poiNumber != 0){
            mapMarkerRenderer.createPoiFontAwesomeIcon(
                fontAwesomeIcon = placeMapItem.fontAwesomeIcon,
                poiNumber = placeMapItem.poiNumber,
                poiSign = placeMapItem.poiSign
            )
        } else {
            mapMarkerRenderer.createFontAwesomeIcon(
                fontAwesomeIcon = placeMapItem.fontAwesomeIcon,
                colorRes = placeMapItem.color
            )
        }
        val markerOptions = MarkerOptions()
            .icon(icon)
            .position(LatLng(placeMapItem.latitude, placeMapItem.longitude))
            .title(placeMapItem.title)
        return markerOptions
    }

    /**
     * Mini POIs always get the plain coloured glyph and never the numbered POI icon.
     */
    @JvmStatic
    fun createMarkerOptions(mapMarkerRenderer: MapMarkerRenderer, miniPoiMapItem: MiniPoiMapItem): MarkerOptions {
        val markerOptions = MarkerOptions()
            .icon(mapMarkerRenderer.createFontAwesomeIcon(
                fontAwesomeIcon = miniPoiMapItem.fontAwesomeIcon,
                colorRes = miniPoiMapItem.color
            ))
            .position(LatLng(miniPoiMapItem.latitude, miniPoiMapItem.longitude))
            .title(miniPoiMapItem.title)

        return markerOptions
    }

    /**
     * Adds the points in list order, so the line follows the stored sequence. Fewer than two
     * points fails the require.
     */
    @JvmStatic
    fun createTrackPolylineOptions(data: TrackData): PolylineOptions {
        require(data.data.size >= 2)
        return PolylineOptions().color(data.color).apply {
            data.data.forEach {
                add(LatLng(it.lat.toDouble(), it.lng.toDouble()))
            }
        }
    }

    /**
     * A non-null overrideColor replaces the track's own colour on the start flag.
     */
    @JvmStatic
    fun createTrackStartMarkerOptions(mapMarkerRenderer: MapMarkerRenderer, data: TrackData, overrideColor: Int? = null): MarkerOptions {
        require(data.data.size >= 2)
        return MarkerOptions()
            .icon(mapMarkerRenderer.createFontAwesomeIcon(
                fontAwesomeIcon = R.string.far_fa_flag,
                colorRes = overrideColor ?: data.color
            ))
            .position(LatLng(data.data.first().lat.toDouble(), data.data.first().lng.toDouble()))
    }

    /**
     * Puts the fas_ glyph at the last point and uses the same colour rule as the start flag.
     */
    @JvmStatic
    fun createTrackEndMarkerOptions(mapMarkerRenderer: MapMarkerRenderer, data: TrackData, overrideColor: Int? = null): MarkerOptions {
        require(data.data.size >= 2)
        return MarkerOptions()
            .icon(mapMarkerRenderer.createFontAwesomeIcon(
                fontAwesomeIcon = R.string.fas_fa_flag,
                colorRes = overrideColor ?: data.color
            ))
            .position(LatLng(data.data.last().lat.toDouble(), data.data.last().lng.toDouble()))
    }

    /**
     * A new LatLngBounds is built on each read from fixed south-west and north-east corners.
     */
    @JvmStatic
    val slovakiaBounds: LatLngBounds
        get() = LatLngBounds(
            LatLng(47.690291, 16.751933), // SW bounds
            LatLng(49.677240, 22.774535) // NE bounds
        )
}
