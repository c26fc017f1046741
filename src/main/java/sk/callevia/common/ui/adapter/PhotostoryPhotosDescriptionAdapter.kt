/*
 * Shows a list of photos, each with an editable description and a drag handle, and reports each
 * text edit and each drag step to the listener as a new list of copies. setData stores copies of
 * the given items in data under dataLock. ViewHolder.bind loads the image and attaches a text
 * watcher that writes into the adapter's own copy of the item. Touching the handle starts a drag,
 * and DragHandler.onMove applies it to data and renumbers sortOrder. Both paths end in
 * invokeUpdatedListener, which takes a snapshot of data under the lock. Call
 * setMaxDescriptionLength before any holders are created, because the length filter is added only
 * when a ViewHolder is constructed.
 */
package sk.callevia.common.ui.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import sk.callevia.common.R
import sk.callevia.common.databinding.ItemPhotostoryPhotosDescriptionBinding
import sk.callevia.common.ui.util.PhotostoryPhotoBitmap
import sk.callevia.common.util.TextWatcherAdapter

class PhotostoryPhotosDescriptionAdapter: RecyclerView.Adapter<PhotostoryPhotosDescriptionAdapter.ViewHolder>() {

    fun interface OnDataUpdatedListener {
        fun onDataUpdated(items: List<PhotostoryPhotoBitmap>)
    }

    fun interface OnMoveStartedListener {
        fun onMoveStarted()
    }

    private val data = mutableListOf<PhotostoryPhotoBitmap>()
    private val dataLock = Any()

    private val touchHelper = ItemTouchHelper(DragHandler())
    private var recyclerView: RecyclerView? = null

    private var onDataUpdatedListener: OnDataUpdatedListener? = null
    private var onMoveStartedListener: OnMoveStartedListener? = null

    /**
     * A value of 0 or less means no limit, because the ViewHolder init adds a length filter only
     * when this is positive.
     */
    private var maxDescriptionLength = 0

    inner class ViewHolder(imageView: View): RecyclerView.ViewHolder(imageView) {

        private val binding: ItemPhotostoryPhotosDescriptionBinding = ItemPhotostoryPhotosDescriptionBinding.bind(imageView)

        private var textWatcher: TextWatcher? = null

        init {
            binding.itemPhotostoryPhotosDescriptionImage.clipToOutline = true

            // This is read once per holder, so a later call to setMaxDescriptionLength does not
            // affect holders that already exist.
            if (maxDescriptionLength > 0) {
                binding.itemPhotostoryPhotosDescriptionText.filters += InputFilter.LengthFilter(maxDescriptionLength)
            }
        }

        fun bind(item: PhotostoryPhotoBitmap) {
            // Cancels any pending Glide load on a recycled view, so a late result for the previous
            // item cannot replace this item's image.
            Glide.with(binding.itemPhotostoryPhotosDescriptionImage).clear(binding.itemPhotostoryPhotosDescriptionImage)
            binding.itemPhotostoryPhotosDescriptionImage.setImageDrawable(null)

            // The image source is chosen in order: the "intro" URI if there is one, then the
            // in-memory bitmap, then the fallback drawable.
            val src = item.photo?.getUri("intro")?.toString()

            if (src != null) {
                Glide
                    .with(binding.itemPhotostoryPhotosDescriptionImage)
                    .load(src)
                    .fallback(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                    .placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(binding.itemPhotostoryPhotosDescriptionImage)
            } else if (item.bitmap != null) {
                binding.itemPhotostoryPhotosDescriptionImage.setImageBitmap(item.bitmap)
            } else {
                binding.itemPhotostoryPhotosDescriptionImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
            }

            // Drop the watcher of the previously bound item before changing the text
            textWatcher?.let {
                binding.itemPhotostoryPhotosDescriptionText.removeTextChangedListener(it)
                textWatcher = null
            }

            // The text is set while no watcher is attached, so binding does not write back to the
            // item or fire the update listener.
            binding.itemPhotostoryPhotosDescriptionText.setText(item.description)

            object: TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    // This changes the adapter's own copy, which invokeUpdatedListener then copies
                    // for the listener.
                    item.description = s.toString()
                    invokeUpdatedListener()
                }
            }.let {
                binding.itemPhotostoryPhotosDescriptionText.addTextChangedListener(it)
                textWatcher = it
            }

            // A drag starts only on ACTION_DOWN and only while the adapter is attached, since
            // touchHelper is bound to the RecyclerView only in that state; returning true consumes
            // the touch.
            binding.itemPhotostoryPhotosDescriptionHandle.setOnTouchListener { _, motionEvent ->
                if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN && recyclerView != null) {
                    onMoveStartedListener?.onMoveStarted()
                    touchHelper.startDrag(this)
                    return@setOnTouchListener true
                }
                return@setOnTouchListener false
            }
        }

    }

    private inner class DragHandler: ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        /**
         * Dragging can start only from the handle touch set up in ViewHolder.bind, not from a long
         * press.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            synchronized(dataLock) {
                // Each call moves one item to the target position, shifting the items between;
                // the target may be more than one row away, e.g. moving 0 to 2 in a single step.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                // For example, with data A,B,C and a move from 0 to 2, the list becomes B,C,A, and
                // B, C and A get sortOrder 0, 1 and 2.
                val move = data.removeAt(from)

                data.add(to, move)
                // Keep sort order in line with the list position
                data.forEachIndexed { index, item -> item.sortOrder = index }
                notifyItemMoved(from, to)
            }

            return true
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int,
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            // ItemTouchHelper calls onMoved after each onMove that returns true, so the listener
            // gets a snapshot after every step of a drag, not only when the drag ends.
            invokeUpdatedListener()
        }

        /**
         * The swipe directions passed to the constructor are 0, so nothing is ever swiped.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { }
    }

    fun setData(items: List<PhotostoryPhotoBitmap>) {
        val updated = synchronized(dataLock) {
            // Equality follows PhotostoryPhotoBitmap's equals. An equal list skips
            // notifyDataSetChanged, so rows are not rebound and setText in bind does not reset
            // text being typed.
            if (items != data) {
                data.clear()
                // The items are stored as copies, so description and sortOrder changes made here
                // land on the adapter's objects and not the caller's.
                data.addAll(items.map(PhotostoryPhotoBitmap::copy))
                true
            } else {
                false
            }
        }

        if (updated) {
            notifyDataSetChanged()
        }
    }

    fun setOnDataUpdated(listener: OnDataUpdatedListener?) {
        onDataUpdatedListener = listener
    }

    fun setOnMoveStarted(listener: OnMoveStartedListener?) {
        onMoveStartedListener = listener
    }

    fun setMaxDescriptionLength(maxLength: Int) {
        this.maxDescriptionLength = maxLength
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_photostory_photos_description, parent, false)

        return ViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        touchHelper.attachToRecyclerView(recyclerView)
        // The view is kept only so the handle's touch listener can check that the adapter is
        // attached before calling startDrag.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        touchHelper.attachToRecyclerView(null)
        this.recyclerView = null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    internal fun invokeUpdatedListener() {
        val copies = synchronized(dataLock) {
            // The listener gets copies, so changing them does not alter the adapter's list.
            data.map(PhotostoryPhotoBitmap::copy)
        }

        onDataUpdatedListener?.onDataUpdated(copies)
    }

}
