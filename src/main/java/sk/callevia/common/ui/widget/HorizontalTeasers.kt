/*
 * Frame that shows a horizontal list of teasers, a message view and a loading indicator from one
 * inflated binding. Assigning an adapter stops the loader, hides the message and shows the list
 * only when the adapter already has items; showRecycler and showMessage swap the list and the
 * message. On saving, the children's states go into this view's own SavedState rather than the
 * shared container, so several instances whose children share ids keep separate entries.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetHorizontalTeasersBinding

class HorizontalTeasers : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, R.attr.horizontalTeasersStyle)
    constructor(context: Context, set: AttributeSet?, style: Int) : this(context, set, style, 0)
    constructor(context: Context, set: AttributeSet?, style: Int, res: Int) : super(context, set, style, res)

    /**
     * Declared before init, so the binding exists when init runs.
     */
    private val binding: WidgetHorizontalTeasersBinding = WidgetHorizontalTeasersBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Fixed size tells the list that adapter changes do not alter its own size; a null item
        // animator turns off change animations.
        binding.widgetHorizontalTeasersRecycler.setHasFixedSize(true)
        binding.widgetHorizontalTeasersRecycler.itemAnimator = null
        binding.widgetHorizontalTeasersRecycler.minimumHeight = binding.root.minimumHeight
    }

    var isLoading: Boolean
        get() = binding.widgetHorizontalTeasersLoader.isLoading
        set(value) { binding.widgetHorizontalTeasersLoader.isLoading = value }

    var adapter: RecyclerView.Adapter<*>?
        get() = binding.widgetHorizontalTeasersRecycler.adapter
        set(value) {
            binding.widgetHorizontalTeasersRecycler.adapter = value
            // itemCount is read only at assignment; later changes to the adapter's items do not
            // update visibility here.
            if (value == null || value.itemCount <= 0) {
                binding.widgetHorizontalTeasersMessage.visibility = View.GONE
                binding.widgetHorizontalTeasersRecycler.visibility = View.GONE
                binding.widgetHorizontalTeasersLoader.isLoading = false
            } else {
                binding.widgetHorizontalTeasersMessage.visibility = View.GONE
                binding.widgetHorizontalTeasersRecycler.visibility = View.VISIBLE
                binding.widgetHorizontalTeasersLoader.isLoading = false
            }
        }

    fun showRecycler() {
        binding.widgetHorizontalTeasersRecycler.visibility = View.VISIBLE
        binding.widgetHorizontalTeasersMessage.visibility = View.GONE
    }

    fun showMessage() {
        binding.widgetHorizontalTeasersRecycler.visibility = View.GONE
        binding.widgetHorizontalTeasersMessage.visibility = View.VISIBLE
    }

    // Children states are stored in SavedState instead of the shared container
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        // Saves only this view's own state, which onSaveInstanceState fills with the children's
        // states.
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? = SavedState(super.onSaveInstanceState(), (this as ViewGroup).saveChildrenStates())

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is passed unchanged to the parent class.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.childrenStates?.let { (this as ViewGroup).restoreChildrenStates(it) }
        } else super.onRestoreInstanceState(state)
    }

    class SavedState : BaseSavedState {
        var childrenStates: SparseArray<Parcelable>? = null

        constructor(parcelable: Parcelable?, childStates: SparseArray<Parcelable>) : super(parcelable) {
            childrenStates = childStates
        }

        constructor(source: Parcel) : super(source) {
            // Reads the array with this class's class loader to rebuild the children's Parcelable
            // states.
            childrenStates = source.readSparseArray(javaClass.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSparseArray(childrenStates)
        }

        companion object {
            @JvmField
            val CREATOR = object: Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
