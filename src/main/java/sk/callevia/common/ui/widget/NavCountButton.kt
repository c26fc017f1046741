/*
 * Horizontal row showing a title and a subtitle built from a count: a quantity string resource
 * formatted with the count, or a fixed label when the count is zero. Assigning either count or
 * quantitySubtitle reruns updateSubtitle, so the subtitle follows both values. The view saves its
 * title, resource id and count in SavedState and restores them through the same setters. It
 * freezes only itself, so its child views keep no separate state.
 */
package sk.callevia.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetNavCountButtonBinding

class NavCountButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.navCountButtonStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        private val DEFAULT_PLURALS_RES = R.plurals.label_entries_count
        private val DEFAULT_EMPTY_RES = R.string.label_all
    }

    private val binding = WidgetNavCountButtonBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            binding.widgetNavCountButtonTitle.text = field
        }

    var quantitySubtitle: Int = DEFAULT_PLURALS_RES
        set(value) {
            field = value
            updateSubtitle()
        }

    /**
     * Already zero when init runs, so the quantitySubtitle assignment there renders the empty
     * label as the first subtitle.
     */
    var count: Int = 0
        set(value) {
            field = value
            updateSubtitle()
        }

    init {
        context.obtainStyledAttributes(
            attrs, R.styleable.NavCountButton, defStyleAttr, 0
        ).apply {
            title = getString(R.styleable.NavCountButton_title)
            // getResourceId falls back to the default plurals resource when the attribute is
            // absent, and this assignment also renders the initial subtitle.
            quantitySubtitle = getResourceId(R.styleable.NavCountButton_quantitySubtitle, DEFAULT_PLURALS_RES)
        }.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun updateSubtitle() {
        val count = count
        // Zero bypasses the plurals resource and shows the fixed label, while any other value,
        // negatives included, formats the plural. For example, a count of 3 picks the quantity
        // form for 3 and is also passed as the format argument.
        binding.widgetNavCountButtonSubtitle.text = if (count != 0) {
            context.resources.getQuantityString(quantitySubtitle, count, count)
        } else {
            context.resources.getString(DEFAULT_EMPTY_RES)
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Only this view's own state is frozen, so the child views inside the binding do not save
        // state under their ids, and their text is rebuilt from SavedState instead.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()!!
        return SavedState(superState, title, quantitySubtitle, count)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type goes straight to super, and the current title and count stay as
        // they are.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            title = state.title
            quantitySubtitle = state.quantitySubtitle
            // Count is restored after quantitySubtitle, so the last updateSubtitle call uses both
            // restored values.
            count = state.count
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : View.BaseSavedState {

        var title: String? = null
        var quantitySubtitle: Int = DEFAULT_PLURALS_RES
        var count: Int = 0

        /**
         * Reads the fields in the same order writeToParcel writes them: title, then resource id,
         * then count.
         */
        constructor(source: Parcel) : super(source) {
            title = source.readString()
            quantitySubtitle = source.readInt()
            count = source.readInt()
        }

        constructor(
            superState: Parcelable?, title: String?, quantitySubtitle: Int, count: Int
        ) : super(superState) {
            this.title = title
            this.quantitySubtitle = quantitySubtitle
            this.count = count
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(title)
            out.writeInt(quantitySubtitle)
            out.writeInt(count)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                @SuppressLint("ParcelClassLoader")
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
