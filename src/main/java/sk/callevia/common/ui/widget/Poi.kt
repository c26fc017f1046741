/*
 * Constraint layout showing an image with a text label and a number, all coloured by the current
 * PoiSign. Assigning sign recolours both texts and picks the sign's 64 or 256 drawable according
 * to poiDrawableSize, which is read from attributes once in init. Text sizes come from attributes
 * in pixels, and the setTextSize and setNumberSize overloads can change them afterwards.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetPoiBinding
import sk.callevia.common.ui.util.PoiSign

class Poi @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val POI_DRAWABLE_SIZE_64 = 64
        private const val POI_DRAWABLE_SIZE_256 = 256
    }

    private val binding = WidgetPoiBinding.inflate(LayoutInflater.from(context), this)

    var number = 0
        set(value) {
            field = value
            binding.widgetPoiNumber.text = "$value"
        }

    /**
     * DrawableSize allows only 64 and 256, and in the sign setter any value other than 256 selects
     * the 64 drawable.
     */
    @DrawableSize
    private var poiDrawableSize = POI_DRAWABLE_SIZE_64

    var sign: PoiSign = PoiSign.ORANGE
        set(value) {
            field = value
            binding.widgetPoiText.setTextColor(
                ContextCompat.getColor(context, value.color)
            )
            binding.widgetPoiNumber.setTextColor(
                ContextCompat.getColor(context, value.color)
            )
            // For example, with poiDrawableSize set to 256, assigning a sign loads its
            // drawable256, and with 64 it loads drawable64.
            if (poiDrawableSize == POI_DRAWABLE_SIZE_256) {
                binding.widgetPoiImage.setImageResource(value.drawable256)
            } else {
                binding.widgetPoiImage.setImageResource(value.drawable64)
            }
        }

    init {
        // Orange defaults are applied directly, not through the sign setter, before
        // poiDrawableSize is read. Until sign is assigned, the image stays the 64 variant even
        // when the attribute gives 256.
        binding.widgetPoiText.setTextColor(ContextCompat.getColor(context, PoiSign.ORANGE.color))
        binding.widgetPoiNumber.setTextColor(ContextCompat.getColor(context, PoiSign.ORANGE.color))
        binding.widgetPoiImage.setImageResource(PoiSign.ORANGE.drawable64)

        context.obtainStyledAttributes(attrs, R.styleable.Poi, defStyleAttr, 0).apply {
            // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit, and a missing attribute
            // gives 0f.
            binding.widgetPoiText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.Poi_textSize, 0f)
            )
            binding.widgetPoiNumber.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, getDimension(R.styleable.Poi_numberSize, 0f)
            )
            poiDrawableSize = getInteger(R.styleable.Poi_poiDrawableSize, POI_DRAWABLE_SIZE_64)
        }.recycle()
    }

    fun setTextSize(unit: Int, size: Float) {
        binding.widgetPoiText.setTextSize(unit, size)
    }

    /**
     * The single-argument TextView setTextSize treats the value as scaled pixels, unlike the
     * overload that takes an explicit unit.
     */
    fun setTextSize(size: Float) {
        binding.widgetPoiText.setTextSize(size)
    }

    fun setNumberSize(unit: Int, size: Float) {
        binding.widgetPoiNumber.setTextSize(unit, size)
    }

    /**
     * Same scaled-pixel behaviour as setTextSize(size), applied to the number view.
     */
    fun setNumberSize(size: Float) {
        binding.widgetPoiNumber.setTextSize(size)
    }

    @IntDef(POI_DRAWABLE_SIZE_256, POI_DRAWABLE_SIZE_64)
    @Retention(AnnotationRetention.RUNTIME)
    private annotation class DrawableSize
}
