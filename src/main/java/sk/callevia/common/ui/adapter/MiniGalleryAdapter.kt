/*
 * Shows a strip of image thumbnails loaded by Glide from URIs, with a fallback drawable shown
 * while loading and on error. Taps report the URI and its position to an optional listener.
 * setData replaces the list under a lock and calls notifyDataSetChanged, so every row rebinds; no
 * diffing is done.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.net.URI
import sk.callevia.common.R
import sk.callevia.common.databinding.ItemMiniGalleryBinding

class MiniGalleryAdapter : RecyclerView.Adapter<MiniGalleryAdapter.ViewHolder>() {

    fun interface OnClickListener {
        fun onGalleryItemClick(uri: URI, pos: Int)
    }

    private var onClickListener: OnClickListener? = null

    private val data: MutableList<URI> = mutableListOf()
    private val lock = Any()

    fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    fun setData(data: List<URI>) {
        synchronized(lock) {
            this.data.clear()
            this.data.addAll(data)
            // A full refresh rebinds all rows without item animations.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_mini_gallery, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemMiniGalleryBinding.bind(itemView)

        init {
            binding.root.apply {
                // The image is clipped to the root view's outline, so it follows the shape of the
                // root's background.
                clipToOutline = true
            }
        }

        fun bind(uri: URI) {
            // Clearing cancels any pending load for this recycled view, so a late result for an
            // earlier URI cannot land on the new row.
            Glide.with(binding.itemMiniGalleryImage)
                .clear(binding.itemMiniGalleryImage)

            Glide.with(binding.itemMiniGalleryImage)
                .load(uri.toString())
                .placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                .error(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                .into(binding.itemMiniGalleryImage)

            binding.root.setOnClickListener {
                // The position is read at tap time, not at bind time. It can be
                // RecyclerView.NO_POSITION (-1) if the item was removed before layout caught up.
                onClickListener?.onGalleryItemClick(uri, adapterPosition)
            }
        }
    }
}
