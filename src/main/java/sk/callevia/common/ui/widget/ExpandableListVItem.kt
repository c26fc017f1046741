/*
 * Shows a vertical title and value pair. The setters copy each string into the inflated views, and
 * assigning value also makes its view visible.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import sk.callevia.common.databinding.WidgetExpandableListVItemBinding

class ExpandableListVItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    
    private val binding = WidgetExpandableListVItemBinding.inflate(LayoutInflater.from(context), this)
    
    public var title: String? = null
        set(value) {
            field = value
            binding.widgetExpandableListVItemTitle.text = value
        }
    
    public var value: String? = null
        set(value) {
            field = value
            binding.widgetExpandableListVItemValue.text = value
            // The view is shown on any assignment, null included, and this class never hides it
            // again.
            binding.widgetExpandableListVItemValue.visibility = VISIBLE
        }
    
    init {
        orientation = VERTICAL
    }
}
