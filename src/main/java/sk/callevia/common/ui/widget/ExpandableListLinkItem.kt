/*
 * Shows a tappable link row. Its label shows text when set and otherwise the link's string form,
 * and a tap passes that string to IntentUtils.openWebBrowser.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.net.URI
import sk.callevia.common.databinding.WidgetExpandableListLinkItemBinding
import sk.callevia.common.ui.util.IntentUtils

class ExpandableListLinkItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    private val binding = WidgetExpandableListLinkItemBinding.inflate(LayoutInflater.from(context), this)
    
    public var link: URI? = null
        set(value) {
            field = value
            // Reads text first, so a label set earlier wins over the URI string whichever property
            // was assigned first.
            binding.widgetExpandableListLinkItemLink.text = text ?: value?.toString()
            if (value == null) {
                // A null link removes the click handler, so an earlier target can no longer be
                // opened.
                binding.widgetExpandableListLinkItemLink.setOnClickListener(null)
            } else {
                binding.widgetExpandableListLinkItemLink.setOnClickListener {
                    // Captures this assigned value, so each new link assignment installs a fresh
                    // handler.
                    IntentUtils.openWebBrowser(context, value.toString())
                }
            }
        }
    
    public var text: String? = null
        set(value) {
            field = value
            // Clearing text falls back to the link's string, or to no label when link is also
            // null.
            binding.widgetExpandableListLinkItemLink.text = value ?: link?.toString()
        }
}
