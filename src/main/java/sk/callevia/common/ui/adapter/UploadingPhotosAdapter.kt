/*
 * Shows a list of bitmaps, each with a remove button, in a RecyclerView. The list is replaced as a
 * whole through setData. A remove tap passes that row's bitmap to the registered listener, which
 * is expected to work out the new list and push it back through setData.
 */
package sk.callevia.common.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sk.callevia.common.R
import sk.callevia.common.databinding.ItemUploadingPhotosBinding

class UploadingPhotosAdapter : RecyclerView.Adapter<UploadingPhotosAdapter.ViewHolder>() {

    /**
     * Backing list that is read by position in onBindViewHolder and getItemCount; only setData
     * writes to it.
     */
    private val data = mutableListOf<Bitmap>()
    private val dataLock = Object()

    private var onRemoveClickListener: OnRemoveClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_uploading_photos, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    /**
     * Does a full replace rather than a diff, so every row is rebound after each call, even if
     * only one bitmap changed.
     */
    fun setData(items: List<Bitmap>) {
        synchronized(dataLock) {
            data.clear()
            data.addAll(items)
        }
        notifyDataSetChanged()
    }

    fun setOnRemoveClickListener(action: OnRemoveClickListener?) {
        onRemoveClickListener = action
    }

    inner class ViewHolder(imageView: View) : RecyclerView.ViewHolder(imageView) {
        private val binding = ItemUploadingPhotosBinding.bind(imageView)

        /**
         * Clips the container and the image to their outlines, so the bitmap follows the shape of
         * the background instead of drawing square corners over it.
         */
        init {
            binding.itemUploadingPhotos.clipToOutline = true
            binding.itemUploadingPhotosImage.clipToOutline = true
        }

        fun bind(item: Bitmap) {
            with(binding) {
                // The click handler captures the bound bitmap, so a recycled holder reports
                // whichever item it was bound to most recently.
                itemUploadingPhotosRemove.setOnClickListener {
                    onRemoveClickListener?.onRemove(item)
                }
                itemUploadingPhotosImage.setImageBitmap(item)
            }
        }
    }

    fun interface OnRemoveClickListener {
        fun onRemove(item: Bitmap)
    }
}
