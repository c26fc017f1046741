/*
 * Shows tags as rows in which selected ones display a check mark, and reports taps through an
 * optional callback. Lists passed to setData go to an AsyncListDiffer, which diffs them on a
 * background thread and then dispatches only the changed rows to this adapter. Rows are matched by
 * tag id, and a row is redrawn when its TagData differs. Selection is not toggled here: a caller
 * changes it by submitting a new list with different isSelected values.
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
import sk.callevia.common.data.model.Tag
import sk.callevia.common.databinding.ItemTagBinding

class TagAdapter : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    data class TagData(val tag: Tag, val isSelected: Boolean = false) : Serializable {
        companion object {
            private const val serialVersionUID = 1703619731615835976L
        }
    }

    companion object {
        /**
         * Equal ids mark the same row, which may have moved. Data-class equality compares both tag
         * and isSelected, so a selection change alone triggers a rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TagData>() {
            override fun areItemsTheSame(oldItem: TagData, newItem: TagData): Boolean {
                return oldItem.tag.id == newItem.tag.id
            }

            override fun areContentsTheSame(oldItem: TagData, newItem: TagData): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Its currentList is the only list the adapter reads, for both binding and the item count.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    private var onItemClickListener: ((TagData) -> Unit)? = null

    fun setOnItemClickListener(action: ((TagData) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<TagData>) {
        // AsyncListDiffer skips a list that is the same instance it already holds, so the copy
        // makes every call count. It also keeps later changes to the caller's list out of the
        // diff.
        differ.submitList(data.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tag, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount() = differ.currentList.size

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemTagBinding.bind(itemView)

        fun bind(data: TagData) {
            binding.itemTagName.text = data.tag.name
            binding.itemTagCheck.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            // The listener is read at tap time, so replacing it also affects rows already bound.
            binding.root.setOnClickListener { onItemClickListener?.invoke(data) }
        }
    }
}
