/*
 * RecyclerView that installs its own grid layout manager and, when a column width attribute is
 * set, recomputes the span count from the measured width on every measure pass.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sk.callevia.common.R

class GridRecyclerView : RecyclerView {

    private var columnWidth: Float = 0f
    private var dividerWidth: Float = 0f
    private val manager = GridLayoutManager(context, 1)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : super(context, attributeSet, defStyle) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GridRecyclerView)
        columnWidth = typedArray.getDimension(R.styleable.GridRecyclerView_columnWidth, 0f)
        dividerWidth = typedArray.getDimension(R.styleable.GridRecyclerView_dividerWidth, 0f)

        typedArray.recycle()
        layoutManager = manager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // n columns and n - 1 dividers fit while n(c + d) - d <= width; e.g. width 1000, column
        // 300, divider 20 gives 1020 / 320 = 3.18, so 3 columns, and max keeps one column on
        // narrow widths.
        if (columnWidth > 0) {
            // Fit as many columns (with dividers) as the measured width allows
            val spanCount = Math.max(1, ((measuredWidth + dividerWidth) / (columnWidth + dividerWidth)).toInt())
            manager.spanCount = spanCount
            // The second pass measures with the new span count.
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
