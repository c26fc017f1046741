/*
 * Shows an icon next to a text label from a view binding, filled at construction from the InfoText
 * styleable attributes text and icon. Setting a click listener also recolours the label: the
 * primary colour while a listener is present, and text_primary again once it is cleared with null.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetInfoTextBinding

class InfoText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views to the widget. Because this property
     * is declared before the init block, it is ready when init calls setText and setImage.
     */
    private val binding: WidgetInfoTextBinding =
        WidgetInfoTextBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val ta = context.obtainStyledAttributes(attrs, R.styleable.InfoText, defStyleAttr, 0)
        setText(ta.getString(R.styleable.InfoText_text))
        setImage(ta.getDrawable(R.styleable.InfoText_icon))
        // Every attribute read must happen before recycle, which hands the array back for reuse.
        ta.recycle()
    }

    fun setImage(image: Drawable?) {
        binding.widgetInfoTextImage.setImageDrawable(image)
    }
    fun setImage(image: Int) {
        binding.widgetInfoTextImage.setImageResource(image)
    }

    fun setText(text: String?) {
        binding.widgetInfoTextText.setText(text)
    }
    fun setText(text: Int) {
        binding.widgetInfoTextText.setText(text)
    }

    /**
     * The colour only tells apart null and non-null listeners, so it follows whatever was set
     * last.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
        binding.widgetInfoTextText.setTextColor(
            ContextCompat.getColor(
                context,
                if (listener != null) R.color.primary else R.color.text_primary
            )
        )
    }
}
