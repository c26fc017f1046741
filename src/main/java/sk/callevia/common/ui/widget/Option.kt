/*
 * Horizontal row pairing a title with a switch. The checked state and the title are read from and
 * written to the inflated views, not kept in fields. Attributes set the initial checked state and
 * title, and the switch's own listener then forwards each change to the one
 * OnCheckedChangeListener registered on this view, if there is one. Saved state holds the title as
 * a String plus the checked flag and is restored through the same properties, with the children
 * left out of freezing.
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
import sk.callevia.common.databinding.WidgetOptionBinding

class Option @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.optionStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding = WidgetOptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only one listener is held: setting a new one replaces the old one, and null removes it.
     */
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    var isChecked: Boolean
        get() = binding.widgetOptionSwitch.isChecked
        set(value) {
            binding.widgetOptionSwitch.isChecked = value
        }

    var title: CharSequence?
        get() = binding.widgetOptionTitle.text
        set(value) {
            binding.widgetOptionTitle.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        context.obtainStyledAttributes(attrs, R.styleable.Option, defStyleAttr, 0).apply {
            // The switch's current state is the default, so an absent attribute keeps whatever the
            // inflated layout set.
            isChecked = getBoolean(R.styleable.Option_checked, isChecked)
            title = getString(R.styleable.Option_title)
        }.recycle()

        // Installed after the attributes are applied, and the listener field is still null at this
        // point, so the initial checked value from XML reaches no listener.
        binding.widgetOptionSwitch.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChangeListener?.onCheckedChanged(isChecked)
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()!!
        // The title becomes a String so writeString can store it, and any span styling is dropped.
        return SavedState(superState, title?.toString(), isChecked)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            title = state.title
            // Setting the switch fires its listener when the value actually changes, so a
            // registered OnCheckedChangeListener can be called during restore.
            isChecked = state.isChecked
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : View.BaseSavedState {

        var title: String? = null
        var isChecked: Boolean = false

        constructor(source: Parcel) : super(source) {
            title = source.readString()
            // Booleans are stored as ints: 1 means checked, and any other value reads as
            // unchecked.
            isChecked = source.readInt() == 1
        }

        constructor(superstate: Parcelable?, title: String?, isChecked: Boolean) : super(
            superstate
        ) {
            this.title = title
            this.isChecked = isChecked
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(title)
            out.writeInt(if (isChecked) 1 else 0)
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

    /**
     * As a fun interface it can be passed as a Kotlin lambda.
     */
    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean)
    }
}
