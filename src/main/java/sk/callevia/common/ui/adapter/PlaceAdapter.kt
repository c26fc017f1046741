/*
 * Shows a list of places in a RecyclerView, with a check mark on the selected ones. setData copies
 * the given list and hands it to an AsyncListDiffer, which diffs it against the current list off
 * the main thread and then sends item-level updates to this adapter. Binding reads rows from the
 * differ's current list. A click on a row passes that row's PlaceData to the listener set through
 * setOnItemClickListener.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.data.model.Place
import sk.callevia.common.databinding.ItemPlaceBinding

class PlaceAdapter : RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    private val differ: AsyncListDiffer<PlaceData> = AsyncListDiffer(this, diffCallback)

    private var onItemClickListener: ((data: PlaceData) -> Unit)? = null

    fun setOnItemClickListener(action: ((data: PlaceData) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<PlaceData>) {
        // Copying stops later changes to the caller's list from altering the list the differ
        // compares against; the differ also ignores a resubmission of the very same list instance.
        val newListCopy = data.toList()
        differ.submitList(newListCopy)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_place, parent, false)
        return PlaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemPlaceBinding = ItemPlaceBinding.bind(itemView)

        fun bind(data: PlaceData) {

            binding.itemPlaceName.text = data.place.nameWithStars ?: ""
            binding.itemPlaceVillage.text = data.place.getFullVillage(itemView.context)
            binding.itemPlaceCheck.visibility = if (data.isSelected) View.VISIBLE else View.GONE

            // The listener is looked up at click time, so a listener set after binding still
            // receives the click.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(data)
            }
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<PlaceData> = object : DiffUtil.ItemCallback<PlaceData>() {
            override fun areItemsTheSame(oldItem: PlaceData, newItem: PlaceData): Boolean {
                // Rows match by place id, so a place whose isSelected flips counts as the same
                // item with changed content and is rebound in place instead of removed and
                // reinserted.
                return oldItem.place.id == newItem.place.id
            }

            override fun areContentsTheSame(oldItem: PlaceData, newItem: PlaceData): Boolean {
                // Data-class equality compares both place and isSelected.
                return oldItem == newItem
            }
        }
    }

    data class PlaceData(
            val place: Place,
            val isSelected: Boolean = false
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = 3539373788381702947L
        }
    }
}
