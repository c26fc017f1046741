/*
 * Shows a small badge that displays text, an image, or both in a horizontal row, on a background
 * tinted with a chosen color. Callers pass one of three Content data classes to setContent. It
 * shows the matching child views, hides the others and applies the content's color as the
 * background tint. Each Content class is Serializable with its own fixed serialVersionUID.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetBadgeBinding

class Badge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.badgeStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Inflates the badge's text and image views with this layout as their parent, so they become
     * the row's children.
     */
    private val binding = WidgetBadgeBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Lays the text and image out side by side and centres them vertically, whatever the
        // badge's height.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Every branch sets both child views, so a badge can be reused. For example, passing a
     * TextContent after a DrawableContent clears the old drawable and hides the image.
     */
    fun setContent(content: Content) {
        when (content) {
            is TextContent -> {
                binding.widgetBadgeText.text = content.text
                binding.widgetBadgeText.isVisible = true
                // Drops the previous drawable as well as hiding the view, so a later content type
                // that shows the image never displays a stale one.
                binding.widgetBadgeImage.setImageDrawable(null)
                binding.widgetBadgeImage.isVisible = false
                // Replaces the tint for every view state with the single color, so pressed or
                // disabled states are not tinted differently.
                backgroundTintList = ColorStateList.valueOf(content.color)
            }

            is DrawableContent -> {
                binding.widgetBadgeImage.setImageDrawable(content.drawable)
                binding.widgetBadgeImage.isVisible = true
                // Clears the text while hiding it, the mirror of how the text branch clears the
                // image.
                binding.widgetBadgeText.text = null
                binding.widgetBadgeText.isVisible = false
                backgroundTintList = ColorStateList.valueOf(content.color)
            }

            is DrawableTextContent -> {
                binding.widgetBadgeText.text = content.text
                binding.widgetBadgeText.isVisible = true
                binding.widgetBadgeImage.setImageDrawable(content.drawable)
                binding.widgetBadgeImage.isVisible = true
                backgroundTintList = ColorStateList.valueOf(content.color)
            }
        }
    }

    /**
     * Every badge content type implements this interface, and setContent handles exactly these
     * three types.
     */
    interface Content : Serializable

    data class TextContent(@ColorInt val color: Int, val text: String) : Content {
        companion object {
            /**
             * A fixed version number keeps the serialized form independent of the version the
             * runtime would otherwise compute from the class.
             */
            private const val serialVersionUID = 3373889674867782587L
        }
    }

    data class DrawableContent(@ColorInt val color: Int, val drawable: Drawable) : Content {
        companion object {
            private const val serialVersionUID = -5419365212690074178L
        }
    }

    data class DrawableTextContent(
        @ColorInt val color: Int,
        val drawable: Drawable,
        val text: String
    ) : Content {
        companion object {
            private const val serialVersionUID = -4620622882917699779L
        }
    }
}
