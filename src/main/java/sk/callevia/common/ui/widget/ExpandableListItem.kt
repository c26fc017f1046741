/*
 * Shows a vertical row with a title, a value text and a check mark whose visibility follows
 * isChecked. Each property setter writes straight into the inflated layout.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import sk.callevia.common.databinding.WidgetExpandableListItemBinding

class ExpandableListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    
    private val binding = WidgetExpandableListItemBinding.inflate(LayoutInflater.from(context), this)
    
    public var isChecked: Boolean = false
        set(value) {
            field = value
            // When unchecked, the mark is GONE, so it takes no space in the row.
            binding.widgetExpandableListItemCheck.visibility = if (value) VISIBLE else GONE
        }
    
    public var title: String? = null
        set(value) {
            field = value
            binding.widgetExpandableListItemTitle.text = value
        }
    
    public var value: String? = null
        set(value) {
            field = value
            binding.widgetExpandableListItemValue.text = value
            // The value view becomes visible on any assignment, null included, and nothing in this
            // class hides it again.
            binding.widgetExpandableListItemValue.visibility = VISIBLE
        }
    
    init {
        orientation = VERTICAL
    }
}
