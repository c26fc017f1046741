/*
 * Shows the photos chosen for upload as thumbnails, each with a remove button. The list is
 * replaced only through setData, which stores the caller's objects as they are. A remove click
 * only passes its item to the listener; the row stays until the caller supplies a new list.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import sk.callevia.common.R
import sk.callevia.common.databinding.ItemPhotostoryPhotosUploadBinding
import sk.callevia.common.ui.util.PhotostoryPhotoBitmap

class PhotostoryPhotosUploadAdapter: RecyclerView.Adapter<PhotostoryPhotosUploadAdapter.ViewHolder>() {

    fun interface OnRemoveClickListener {
        fun onRemove(item: PhotostoryPhotoBitmap)
    }

    private val data = mutableListOf<PhotostoryPhotoBitmap>()
    private val dataLock = Any()

    private var onRemoveClickListener: OnRemoveClickListener? = null

    inner class ViewHolder(imageView: View): RecyclerView.ViewHolder(imageView) {

        private val binding: ItemPhotostoryPhotosUploadBinding = ItemPhotostoryPhotosUploadBinding.bind(imageView)

        init {
            binding.root.clipToOutline = true
            binding.itemPhotostoryPhotosUploadImage.clipToOutline = true
        }

        fun bind(item: PhotostoryPhotoBitmap) {
            // The click listener is set again on every bind, so a recycled holder reports the item
            // it shows now, not the one it showed before.
            binding.itemPhotostoryPhotosUploadRemove.setOnClickListener {
                onRemoveClickListener?.onRemove(item)
            }

            // Cancels any pending Glide load on a recycled view, so a late image from the previous
            // item cannot appear on this row.
            Glide.with(binding.itemPhotostoryPhotosUploadImage).clear(binding.itemPhotostoryPhotosUploadImage)
            binding.itemPhotostoryPhotosUploadImage.setImageDrawable(null)

            // The image source is chosen in order: the "intro" URI, then the in-memory bitmap,
            // then the fallback drawable.
            val src = item.photo?.getUri("intro")?.toString()

            if (src != null) {
                Glide
                    .with(binding.itemPhotostoryPhotosUploadImage)
                    .load(src)
                    .fallback(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                    .placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(binding.itemPhotostoryPhotosUploadImage)
            } else if (item.bitmap != null) {
                binding.itemPhotostoryPhotosUploadImage.setImageBitmap(item.bitmap)
            } else {
                binding.itemPhotostoryPhotosUploadImage.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.teaser_image_fallback_small))
            }
        }

    }

    fun setData(items: List<PhotostoryPhotoBitmap>) {
        synchronized(dataLock) {
            data.clear()
            // The given objects are stored without copying, so the caller and the adapter share
            // them.
            data.addAll(items)
        }

        // Every call rebinds all rows, even when the new list equals the old one.
        notifyDataSetChanged()
    }

    fun setOnRemoveClickListener(action: OnRemoveClickListener?) {
        onRemoveClickListener = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_photostory_photos_upload, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
