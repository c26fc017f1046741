/*
 * Clickable card layout that inflates its children into itself and forwards title, image and
 * background tint to them. Images can come from a resource, a drawable, or a URI loaded by Glide
 * into a target bound to the card; the tint comes from a hex color string that is checked against
 * a pattern before parsing.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetGoThemeCardBinding
import java.net.URI
import java.util.regex.Pattern

class GoThemeCard : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, R.attr.goThemeCardStyle)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style) {
        // Defaults to filling the parent in both directions.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isClickable = true
    }

    /**
     * Kotlin runs this initializer after the super constructor and before the constructor body, so
     * the children already exist there; passing this as parent attaches them to the card.
     */
    private val binding: WidgetGoThemeCardBinding = WidgetGoThemeCardBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence?
        get() = binding.widgetGoThemeCardTitle.text
        set(value) {
            binding.widgetGoThemeCardTitle.text = value
        }

    fun setTitle(@StringRes resId: Int) {
        binding.widgetGoThemeCardTitle.setText(resId)
    }

    /**
     * Example: "#f0a" matches the three-digit form and is expanded to "#ff00aa"; "#12345" fails
     * the pattern and removes the tint.
     */
    fun setBackgroundTintStringColor(color: String?) {
        // Only #RRGGBB or #AARRGGBB is passed to Color.parseColor, which throws on other
        // strings, so #RGB is expanded to #RRGGBB first; null or anything else clears the tint.
        backgroundTintList = if (color == null || !colorPattern.matcher(color).matches()) null else ColorStateList.valueOf(Color.parseColor(if (color.length == 4) color.replace(Regex("([0-9a-fA-F])"), "\$1\$1") else color))
    }

    fun setImageResource(@DrawableRes resId: Int) {
        binding.widgetGoThemeCardImage.setImageResource(resId)
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.widgetGoThemeCardImage.setImageDrawable(drawable)
    }

    fun setImageUri(uri: URI?) {
        if (uri == null) {
            binding.widgetGoThemeCardImage.setImageDrawable(null)
        } else {
            // Glide.with(this) binds the request to the lifecycle of the view's host.
            Glide.with(this)
                .load(uri.toString())
                .into(object: CustomViewTarget<GoThemeCard, Drawable>(this) {
                    override fun onResourceCleared(placeholder: Drawable?) {
                        // view is the card passed to the target, so this calls the card's own
                        // setImageDrawable; a cleared or failed load leaves the image empty.
                        view?.setImageDrawable(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        view?.setImageDrawable(null)
                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        view?.setImageDrawable(resource)
                    }

                })
        }
    }

    companion object {
        private val colorPattern = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8}|[0-9a-fA-F]{3})$")
    }
}
