/*
 * Shows a horizontal row of buttons, each with an icon and a label, kept in a map sorted by
 * position. Whenever a button is added or the layout style changes, every child view is removed
 * and rebuilt, one view per entry in ascending key order, from the current ViewLayout resource.
 * The overridden addView recomputes the end margins of all children after each insertion, so only
 * the last one has none. A click on a button's clickable area passes the item that view was built
 * from to the listener.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import java.io.Serializable
import java.util.TreeMap
import sk.callevia.common.R

class InfoButtons @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {


    /**
     * Keys are display positions, sorted in plain ascending order, so views run left to right by
     * key. Reusing a key replaces the earlier item.
     */
    private val buttons = TreeMap<Int, ButtonItem>() { i1, i2 -> i1.compareTo(i2) }
    /**
     * Guards only the map; the view add and remove calls in addButton and clearButtons run outside
     * the lock.
     */
    private val buttonsLock = Object()
    private val density = context.resources.displayMetrics.density
    private var onItemClickListener: OnItemClickListener? = null
    private var viewLayout: ViewLayout = ViewLayout.DEFAULT

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }

    fun addButton(itemId: Int, itemTitle: Int, icon: Int, position: Int = -1) {
        val button: ButtonItem =
            ButtonItemImpl(itemId, itemTitle, icon)
        synchronized(buttonsLock) {
            var pos = position
            // A negative position appends after the highest key. With keys 0 and 5 the new button
            // gets 6; an empty map starts at 0.
            if (pos < 0) pos = (if (buttons.isEmpty()) 0 else buttons.lastKey() + 1)
            buttons[pos] = button
        }
        // A full rebuild rather than a single insertion, so a button given a key lower than
        // existing ones still lands in key order.
        removeAllViews()
        createAllViews()
    }

    fun clearButtons() {
        removeAllViews()
        synchronized(buttonsLock) {
            buttons.clear()
        }
    }

    fun setLayout(layout: ViewLayout) {
        removeAllViews()
        this.viewLayout = layout
        createAllViews()
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.onItemClickListener = itemClickListener
    }

    private fun createAllViews() {
        synchronized(buttonsLock) {
            for ((_, value) in buttons) {
                addView(
                    createItemView(value)
                )
            }
        }
    }

    private fun createItemView(button: ButtonItem): View {
        val buttonView = LayoutInflater.from(context)
            .inflate(viewLayout.getLayoutRes(), this, false)
        val icon = buttonView.findViewById<ImageView>(R.id.info_buttons_image)
        icon.setImageDrawable(
            ContextCompat.getDrawable(
                buttonView.context,
                button.icon
            )
        )
        val title = buttonView.findViewById<TextView>(R.id.info_buttons_text)
        title.setText(button.title)
        // The click handler goes on the inner view with this id, not on the whole inflated root.
        val clickable = buttonView.findViewById<View>(R.id.info_buttons_clickable)
        clickable.setOnClickListener { v: View? ->
            handleItemClick(
                button
            )
        }
        return buttonView
    }

    /**
     * Single-argument addView calls reach this overload, so rebuilding n buttons runs this loop n
     * times over a growing child list.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        // add margin to all buttons except the last one
        var idx = 0
        while (idx < childCount) {
            val childView = getChildAt(idx)
            val buttonLayoutParams =
                childView.layoutParams as LinearLayoutCompat.LayoutParams
            // With a density of 2.0 the margin is 8 px. The previously last child gets its margin
            // once another child follows it.
            buttonLayoutParams.marginEnd =
                if (idx != childCount - 1) (DEFAULT_SPACE_BETWEEN * density).toInt() else 0
            childView.layoutParams = buttonLayoutParams
            idx++
        }
        requestLayout()
    }

    /**
     * Reads the listener when the click happens, so a listener set after the views were built
     * still receives clicks.
     */
    private fun handleItemClick(itemClicked: ButtonItem) {
        if (onItemClickListener != null) {
            onItemClickListener!!.onClick(itemClicked)
        }
    }

    fun interface OnItemClickListener {
        fun onClick(item: ButtonItem)
    }

    private data class ButtonItemImpl(
        override val id: Int,
        override val title: Int,
        override val icon: Int
    ) : ButtonItem, Serializable {
        companion object {
            private const val serialVersionUID = -1556363455062086347L
        }
    }

    interface ButtonItem {
        val id: Int
        val title: Int
        val icon: Int
    }

    /**
     * Each referenced layout must contain the image, text and clickable ids that createItemView
     * looks up.
     */
    enum class ViewLayout(private val layoutRes: Int) {
        DEFAULT(R.layout.widget_info_buttons_default),
        BUTTON(R.layout.widget_info_buttons_button),
        CIRCLE(R.layout.widget_info_buttons_circle);

        fun getLayoutRes(): Int {
            return layoutRes
        }
    }

    companion object {
        private const val DEFAULT_SPACE_BETWEEN = 4
    }
}
