/*
 * Text view that reads the FontAwesomeIcon type attribute from the layout, default style or theme
 * and switches its typeface to one of the fonts held by FontManager.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import sk.callevia.common.R
import sk.callevia.common.util.FontManager

class FontAwesomeIcon : AppCompatTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, android.R.attr.textViewStyle)
    constructor(context: Context, set: AttributeSet?, style: Int) : super(context, set, style) {
        val attr = context.theme.obtainStyledAttributes(
            set,
            R.styleable.FontAwesomeIcon,
            style,
            0
        )

        // 1 and 2 both pick fontAwesomeRegular and 3 picks fontAwesomeBrands; 0, the default, or
        // any other value keeps the inherited typeface.
        when (attr.getInteger(R.styleable.FontAwesomeIcon_type, 0)) {
            1 ->
                typeface = FontManager.getInstance(context.applicationContext).fontAwesomeRegular
            2 ->
                typeface = FontManager.getInstance(context.applicationContext).fontAwesomeRegular
            3 ->
                typeface = FontManager.getInstance(context.applicationContext).fontAwesomeBrands
        }

        attr.recycle()
    }
}
