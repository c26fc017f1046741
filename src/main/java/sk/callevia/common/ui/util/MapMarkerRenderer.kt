/*
 * Renders Google Maps marker icons by filling one of six pre-inflated marker layouts with an icon,
 * text or number and colors, then snapshotting the layout root through MapUtils.makeIcon into a
 * BitmapDescriptor. Each create method builds a string key from its inputs and, under one shared
 * lock, either returns the cached descriptor or mutates its layout and renders it. Because the
 * layouts are reused, setting views and snapshotting must stay together inside the lock, or one
 * call could render another call's text or tint. Cached descriptors are never evicted while the
 * instance lives.
 */
package sk.callevia.common.ui.util

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.content.ContextCompat
import android.content.res.ColorStateList
import sk.callevia.common.R
import sk.callevia.common.databinding.MapFontAwesomeMarkerBinding
import sk.callevia.common.databinding.MapMarkerBinding
import sk.callevia.common.databinding.MapPoiFontAwesomeMarkerBinding
import sk.callevia.common.databinding.MapPoiMarkerBinding
import sk.callevia.common.databinding.MapPoiTextMarkerBinding
import sk.callevia.common.databinding.MapTextMarkerBinding
import sk.callevia.common.util.FontAwesomeUtils

class MapMarkerRenderer(
    private val context: Context,
) {
    // Rendered icons keyed by their inputs; the marker views are shared, so access is serialized
    private val bitmapCache = mutableMapOf<String, BitmapDescriptor>()
    /**
     * One lock guards both the cache map and all six bindings, since a cache miss writes to a
     * shared view.
     */
    private val bitmapCacheLock = Any()

    private val binding: MapMarkerBinding
    private val fontAwesomeBinding: MapFontAwesomeMarkerBinding
    private val textBinding: MapTextMarkerBinding
    private val poiBinding: MapPoiMarkerBinding
    private val poiFontAwesomeBinding: MapPoiFontAwesomeMarkerBinding
    private val poiTextBinding: MapPoiTextMarkerBinding

    /**
     * Each layout is inflated once with no parent and not attached, so these are detached views
     * that every later render reuses.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = MapMarkerBinding.inflate(inflater, null, false)
        fontAwesomeBinding = MapFontAwesomeMarkerBinding.inflate(inflater, null, false)
        textBinding = MapTextMarkerBinding.inflate(inflater, null, false)
        poiBinding = MapPoiMarkerBinding.inflate(inflater, null, false)
        poiFontAwesomeBinding = MapPoiFontAwesomeMarkerBinding.inflate(inflater, null, false)
        poiTextBinding = MapPoiTextMarkerBinding.inflate(inflater, null, false)
    }

    /**
     * colorRes is used as a packed color value, not a resource id: it goes straight into
     * ColorStateList.valueOf, while the glyph itself is always tinted with the white resource. An
     * icon of 0 falls back to the circle drawable, so icon 0 and the circle's own id share one
     * cache entry.
     */
    fun createBasicIcon(@DrawableRes icon: Int, @ColorInt colorRes: Int): BitmapDescriptor = synchronized(bitmapCacheLock) {
        val drawableRes = if (icon != 0) icon else R.drawable.ic_baseline_circle_24
        // The trailing kind suffix keeps keys apart across methods whose ids and colors could
        // otherwise form the same string, such as a drawable id and a string id with the same
        // number.
        val key = "${drawableRes}_${colorRes}_basic"
        bitmapCache.getOrPut(key) {
            val markerIconDrawable = ContextCompat.getDrawable(context, drawableRes)
            binding.mapMarkerIcon.setImageDrawable(markerIconDrawable)
            binding.mapMarkerIcon.imageTintList = ContextCompat.getColorStateList(context, R.color.white)

            // The safe cast and null-safe calls mean that if the image is not a LayerDrawable, or
            // has no foreground layer, the tint is skipped and the icon renders with its default
            // colors.
            val foregroundDrawable = binding.mapMarkerImage.drawable as? LayerDrawable
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            foregroundDrawable?.mutate()
            foregroundDrawable?.findDrawableByLayerId(R.id.d_map_marker_foreground)?.setTintList(ColorStateList.valueOf(colorRes))

            // The snapshot is taken only after every view is set, so the bitmap reflects this
            // call's inputs.
            BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(binding.root))
        }
    }

    fun createFontAwesomeIcon(@StringRes fontAwesomeIcon: Int, @ColorInt colorRes: Int): BitmapDescriptor = synchronized(bitmapCacheLock) {
        // A string id of 0 falls back to the dot-circle glyph; the typeface is chosen per string
        // id by FontAwesomeUtils.
        val stringRes = if (fontAwesomeIcon != 0) fontAwesomeIcon else R.string.fas_fa_dot_circle
        val key = "${stringRes}_${colorRes}_font_awesome"
        bitmapCache.getOrPut(key) {
            val iconText = context.getString(stringRes)
            fontAwesomeBinding.mapFontAwesomeMarkerIcon.text = iconText
            fontAwesomeBinding.mapFontAwesomeMarkerIcon.typeface = FontAwesomeUtils.getIconTypeface(context, stringRes)
            fontAwesomeBinding.mapFontAwesomeMarkerIcon.setTextColor(ContextCompat.getColor(context, R.color.white))

            val foregroundDrawable = fontAwesomeBinding.mapFontAwesomeMarkerImage.drawable as? LayerDrawable
            foregroundDrawable?.mutate()
            foregroundDrawable?.findDrawableByLayerId(R.id.d_map_marker_foreground)?.setTintList(ColorStateList.valueOf(colorRes))

            BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(fontAwesomeBinding.root))
        }
    }

    /**
     * The text is used verbatim in the key and the view, with no fallback, so an empty string is
     * cached and rendered like any other text.
     */
    fun createTextIcon(text: String, @ColorInt colorRes: Int): BitmapDescriptor = synchronized(bitmapCacheLock) {
        val key = "${text}_${colorRes}_text"
        bitmapCache.getOrPut(key) {
            textBinding.mapTextMarkerText.text = text

            val foregroundDrawable = textBinding.mapTextMarkerImage.drawable as? LayerDrawable
            foregroundDrawable?.mutate()
            foregroundDrawable?.findDrawableByLayerId(R.id.d_map_marker_foreground)?.setTintList(ColorStateList.valueOf(colorRes))

            BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(textBinding.root))
        }
    }

    /**
     * POI keys use the sign's name instead of a color: the sign supplies both its color resource
     * and its drawable64 background. For example, icon 0, number 3 and a sign named S give the key
     * "<circle id>_3_S_poi_basic".
     */
    fun createPoiBasicIcon(@DrawableRes icon: Int, poiNumber: Int, poiSign: PoiSign): BitmapDescriptor = synchronized(bitmapCacheLock) {
        val drawableRes = if (icon != 0) icon else R.drawable.ic_baseline_circle_24
        val key = "${drawableRes}_${poiNumber}_${poiSign.name}_poi_basic"
        bitmapCache.getOrPut(key) {
            val colorStateList = ContextCompat.getColorStateList(context, poiSign.color)
            val iconDrawable = ContextCompat.getDrawable(context, poiSign.drawable64)

            // The number is shown as plain decimal text, so negative numbers keep their minus
            // sign.
            poiBinding.mapPoiMarkerNumber.text = poiNumber.toString()
            poiBinding.mapPoiMarkerNumber.backgroundTintList = colorStateList
            poiBinding.mapPoiMarkerImage.setImageDrawable(iconDrawable)
            poiBinding.mapPoiMarkerIcon.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
            poiBinding.mapPoiMarkerIcon.imageTintList = ContextCompat.getColorStateList(context, poiSign.color)

            BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(poiBinding.root))
        }
    }

    /**
     * The glyph is colored with the sign's color rather than white, unlike the non-POI font icon.
     */
    fun createPoiFontAwesomeIcon(@StringRes fontAwesomeIcon: Int, poiNumber: Int, poiSign: PoiSign): BitmapDescriptor = synchronized(bitmapCacheLock) {
        val stringRes = if (fontAwesomeIcon != 0) fontAwesomeIcon else R.string.fas_fa_dot_circle
        val key = "${stringRes}_${poiNumber}_${poiSign.name}_poi_font_awesome"
        bitmapCache.getOrPut(key) {
            val colorStateList = ContextCompat.getColorStateList(context, poiSign.color)
            val iconDrawable = ContextCompat.getDrawable(context, poiSign.drawable64)

            poiFontAwesomeBinding.mapPoiFontAwesomeMarkerNumber.text = poiNumber.toString()
            poiFontAwesomeBinding.mapPoiFontAwesomeMarkerNumber.backgroundTintList = colorStateList
            poiFontAwesomeBinding.mapPoiFontAwesomeMarkerImage.setImageDrawable(iconDrawable)
            poiFontAwesomeBinding.mapPoiFontAwesomeMarkerIcon.text = context.getString(stringRes)
            poiFontAwesomeBinding.mapPoiFontAwesomeMarkerIcon.typeface = FontAwesomeUtils.getIconTypeface(context, stringRes)
            poiFontAwesomeBinding.mapPoiFontAwesomeMarkerIcon.setTextColor(colorStateList)

            BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(poiFontAwesomeBinding.root))
        }
    }

    /**
     * Like the other POI variants, this caches one bitmap for each distinct text, number and sign
     * combination.
     */
    fun createPoiTextIcon(text: String, poiNumber: Int, poiSign: PoiSign): BitmapDescriptor = synchronized(bitmapCacheLock) {
        val key = "${text}_${poiNumber}_${poiSign.name}_poi_text"
        bitmapCache.getOrPut(key) {
            val colorStateList = ContextCompat.getColorStateList(context, poiSign.color)
            val iconDrawable = ContextCompat.getDrawable(context, poiSign.drawable64)

            poiTextBinding.mapPoiTextMarkerNumber.text = poiNumber.toString()
            poiTextBinding.mapPoiTextMarkerNumber.backgroundTintList = colorStateList
            poiTextBinding.mapPoiTextMarkerImage.setImageDrawable(iconDrawable)
            poiTextBinding.mapPoiTextMarkerText.text = text
            poiTextBinding.mapPoiTextMarkerText.setTextColor(colorStateList)

            BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(poiTextBinding.root))
        }
    }
}
