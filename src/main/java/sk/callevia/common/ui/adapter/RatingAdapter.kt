/*
 * Shows a list of ratings as cards, each with points, a short date, the author's name, initials
 * and optional photo, an optional comment and a horizontal strip of teaser photos. setData
 * replaces every row at once and redraws the list. Each ViewHolder owns a nested
 * RatingPhotosAdapter, which it empties and then refills on every bind. The click and long-click
 * listeners are read only when a tap happens, and only rows marked editable forward taps to them.
 * Tapping a teaser photo opens a gallery over the full-resolution URIs, starting at the tapped
 * index.
 */
package sk.callevia.common.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.Serializable
import java.net.URI
import java.text.DateFormat
import sk.callevia.common.R
import sk.callevia.common.data.model.Rating
import sk.callevia.common.databinding.ItemRatingBinding
import sk.callevia.common.databinding.ItemRatingPhotoBinding
import sk.callevia.common.ui.util.IntentUtils

class RatingAdapter : RecyclerView.Adapter<RatingAdapter.ViewHolder>() {

    /**
     * Rows in display order; setData replaces them wholesale, and onBindViewHolder and
     * getItemCount read them.
     */
    private val data = ArrayList<RatingData>()
    /**
     * Only setData takes this lock, so the clear and addAll run as one step for any other caller
     * of setData.
     */
    private val dataLock = Any()
    private var onClickListener: OnClickListener? = null
    private var onLongClickListener: OnLongClickListener? = null

    fun interface OnClickListener {
        fun onClick(item: RatingData)
    }

    fun interface OnLongClickListener {
        fun onLongClick(item: RatingData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rating, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount() = data.size

    /**
     * notifyDataSetChanged rebinds every visible row, which also recomputes the first and last
     * corner backgrounds when the row count changes.
     */
    fun setData(items: List<RatingData>) {
        synchronized(dataLock) {
            data.clear()
            data.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setOnLongClickListener(onLongClickListener: OnLongClickListener) {
        this.onLongClickListener = onLongClickListener
    }

    data class RatingData(val rating: Rating, val isEditable: Boolean) : Serializable {
        companion object {
            private const val serialVersionUID = -8633819259609258053L
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemRatingBinding.bind(itemView)
        /**
         * Created once per holder and reused across binds, so each card keeps its own photo strip.
         */
        private val adapter = RatingPhotosAdapter()

        init {
            binding.root.clipToOutline = true
            binding.itemRatingImage.clipToOutline = true
            binding.itemRatingPhotos.adapter = adapter

            // Both decorations go on the same photo list, one adding a divider drawable between
            // photos horizontally and one vertically.
            DividerItemDecoration(itemView.context, RecyclerView.HORIZONTAL).apply {
                setDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.image_divider_horizontal)!!)
                binding.itemRatingPhotos.addItemDecoration(this)
            }

            DividerItemDecoration(itemView.context, RecyclerView.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.image_divider_vertical)!!)
                binding.itemRatingPhotos.addItemDecoration(this)
            }
        }

        fun bind(item: RatingData) {
            // Empties the strip first so a recycled holder does not briefly show the previous
            // rating's photos.
            adapter.setData(listOf())

            // Round the corners of the first and last item so the list looks like one card
            binding.root.setBackgroundResource(when (adapterPosition) {
                // itemCount is the outer adapter's count. With three rows, position 0 gets the
                // rounded top, 2 the rounded bottom and 1 the plain square. A single row gets all
                // corners rounded.
                0 -> if (itemCount == 1) R.drawable.square_rounded else R.drawable.square_rounded_top
                itemCount - 1 -> R.drawable.square_rounded_bottom
                else -> R.drawable.square
            })

            // A missing point value is shown as 0.
            binding.itemRatingRating.setRating(item.rating.points ?: 0)
            val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
            // Uses the device locale's short date style, and a null createdAt clears the text.
            binding.itemRatingCreatedAt.text = item.rating.createdAt?.let { dateFormat.format(it) }
            binding.itemRatingName.text = item.rating.user?.getFullNameWithNickName()
            binding.itemRatingInitials.text = item.rating.user?.initials

            // Cancels any load left from the previous bind and hides the image. It becomes visible
            // only when this row's photo arrives, and stays hidden when there is no photoUri.
            Glide.with(itemView).clear(binding.itemRatingImage)
            binding.itemRatingImage.visibility = View.GONE
            item.rating.user?.photoUri?.let { uri ->
                Glide.with(itemView)
                    .load(uri.toString())
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding.itemRatingImage.visibility = View.VISIBLE
                            // Returning false lets Glide still put the drawable into the view.
                            return false
                        }

                        // Failure is consumed so the initials stay visible instead of an error image
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return true
                        }
                    })
                    .into(binding.itemRatingImage)
            }

            // A rating without a user hides both the avatar container and the name.
            if (item.rating.user == null) {
                binding.itemRatingImageContainer.visibility = View.GONE
                binding.itemRatingName.visibility = View.GONE
            } else {
                binding.itemRatingImageContainer.visibility = View.VISIBLE
                binding.itemRatingName.visibility = View.VISIBLE
            }

            // Listeners are set or cleared on every bind because holders are recycled. Without
            // this, a non-editable row could keep an earlier row's handlers.
            if (item.isEditable) {
                binding.itemRatingCaret.visibility = View.VISIBLE
                binding.root.setOnClickListener { onClickListener?.onClick(item) }
                binding.root.setOnLongClickListener {
                    onLongClickListener?.onLongClick(item)
                    // Returning true consumes the long press.
                    true
                }
            } else {
                binding.itemRatingCaret.visibility = View.GONE
                binding.root.setOnClickListener(null)
                binding.root.setOnLongClickListener(null)
            }
            binding.itemRatingComment.text = item.rating.comment

            // A comment that is null, empty or only whitespace hides the field.
            binding.itemRatingComment.visibility = if (!item.rating.comment.isNullOrBlank()) View.VISIBLE else View.GONE

            adapter.setData(item.rating.teaserPhotoUris)
            // The strip shows teaserPhotoUris, but the gallery receives fullResPhotoUris, with the
            // tapped position passed unchanged as its start index.
            adapter.setOnImageClickListener { _, pos ->
                IntentUtils.openGallery(itemView.context, item.rating.fullResPhotoUris.toTypedArray(), pos)
            }
        }
    }

    /**
     * Adapter for one card's teaser photo strip, using the same replace-all setData pattern as the
     * outer adapter.
     */
    private class RatingPhotosAdapter : RecyclerView.Adapter<RatingPhotosAdapter.ViewHolder>() {

        private val data = ArrayList<URI>()
        private val dataLock = Any()
        private var onImageClickListener: OnImageClickListener? = null

        fun interface OnImageClickListener {
            fun onImageClick(item: URI, pos: Int)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rating_photo, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount() = data.size

        fun setOnImageClickListener(action: OnImageClickListener?) {
            onImageClickListener = action
        }

        fun setData(items: List<URI>) {
            synchronized(dataLock) {
                data.clear()
                data.addAll(items)
            }
            notifyDataSetChanged()
        }

        inner class ViewHolder(imageView: View) : RecyclerView.ViewHolder(imageView) {

            private val binding = ItemRatingPhotoBinding.bind(imageView)

            init {
                binding.root.clipToOutline = true
                binding.itemRatingPhotoImage.clipToOutline = true
            }

            fun bind(item: URI) {
                // Clearing first stops a recycled view from showing the old image. The placeholder
                // shows while loading, then a 200 ms cross-fade brings in the photo.
                Glide.with(binding.itemRatingPhotoImage).clear(binding.itemRatingPhotoImage)
                Glide.with(binding.itemRatingPhotoImage)
                    .load(item.toString())
                    .placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(binding.itemRatingPhotoImage)

                binding.root.setOnClickListener {
                    // adapterPosition is read at tap time rather than captured at bind, so it
                    // reflects the row's current position.
                    onImageClickListener?.onImageClick(item, adapterPosition)
                }
            }
        }
    }
}
