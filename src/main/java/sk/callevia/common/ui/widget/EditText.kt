/*
 * Extends the AppCompat edit text so its compound drawables get a square size and a tint set by
 * attributes, and so a back-key release before the input method handles it can be reported. Every
 * change to size or colour re-applies the current drawables through the overridden
 * `setCompoundDrawablesRelative`. That override sets bounds and tint and then hands the drawables
 * to the superclass. `init` does the same once after reading the attributes, so drawables declared
 * in XML are styled too.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import sk.callevia.common.R

class EditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * -1 means "not set": the drawables keep the bounds they already have.
     */
    private var drawableSize = -1
    private var drawableColor: ColorStateList? = null
    private var onEditorCloseListener: (() -> Unit)? = null

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs, R.styleable.EditText, defStyleAttr, 0
        )
        drawableSize = array.getDimensionPixelSize(R.styleable.EditText_drawableSize, -1)
        drawableColor = array.getColorStateList(R.styleable.EditText_drawableColor)
        array.recycle()

        val drawables = compoundDrawablesRelative
        // Passes the drawables loaded from XML back through the override so the size and tint just
        // read are applied to them.
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    fun getDrawableSize(): Int = drawableSize

    fun setDrawableSize(drawableSize: Int) {
        this.drawableSize = drawableSize
        // These are the relative start, top, end, bottom drawables, passed back through the
        // relative setter.
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    fun getDrawableColor(): ColorStateList? = drawableColor

    /**
     * Setting null skips the tint step in the override, so tints already applied to the drawables
     * stay in place.
     */
    fun setDrawableColor(drawableColor: ColorStateList? = null) {
        this.drawableColor = drawableColor
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    fun setOnEditorCloseListener(onEditorCloseListener: (() -> Unit)?) {
        this.onEditorCloseListener = onEditorCloseListener
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        // Every drawable is forced to a square `drawableSize` wide and high, whatever its own size
        // is.
        if (drawableSize != -1) {
            start?.bounds = Rect(0, 0, drawableSize, drawableSize)
            top?.bounds = Rect(0, 0, drawableSize, drawableSize)
            end?.bounds = Rect(0, 0, drawableSize, drawableSize)
            bottom?.bounds = Rect(0, 0, drawableSize, drawableSize)
        }
        drawableColor?.let {
            start?.run { setTintList(it) }
            top?.run { setTintList(drawableColor) }
            end?.run { setTintList(drawableColor) }
            bottom?.run { setTintList(drawableColor) }
        }
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release of the back key triggers the listener. The super result is still
        // returned, so the normal back handling goes on.
        if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            onEditorCloseListener?.invoke()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
