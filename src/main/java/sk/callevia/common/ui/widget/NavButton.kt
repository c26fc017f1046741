/*
 * Horizontal row that inflates its own title and subtitle views and fills them from the NavButton
 * styled attributes while it is being built. After that, setting title or subtitle writes the new
 * value straight into the matching text view.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetNavButtonBinding

class NavButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.navButtonStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before the init block, so binding and its views already exist when
     * init assigns title and subtitle.
     */
    private val binding = WidgetNavButtonBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            binding.widgetNavButtonTitle.text = field
        }

    var subtitle: String? = null
        set(value) {
            field = value
            binding.widgetNavButtonSubtitle.text = value
        }

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.NavButton, defStyleAttr, 0
        ).apply {
            // Assigning through the setters pushes the styled strings into the text views, and a
            // missing attribute gives null.
            title = getString(R.styleable.NavButton_title)
            subtitle = getString(R.styleable.NavButton_subtitle)
        }.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
}
