/*
 * Shows a RecyclerView list that mixes selectable area rows with text label rows, typed as Item so
 * that one list can hold both. setData hands a copy of the list to an AsyncListDiffer, which diffs
 * it by Item id against the current list and then updates the rows. Every position lookup reads
 * differ.currentList, the view type comes from the item's class, and clicks on area rows go to the
 * listener set through setOnItemClickListener.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.data.model.Area
import sk.callevia.common.databinding.ItemAreaBinding
import sk.callevia.common.databinding.ItemAreaLabelBinding

class AreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_AREA = 0
        private const val VIEW_TYPE_LABEL = 1

        /**
         * Items match by id, while contents match only when the ids agree and data-class equality
         * agrees too; that equality covers only the constructor values, not id.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id && oldItem == newItem
            }
        }
    }

    interface Item : Serializable {
        val id: Int
    }

    data class AreaItem(
        val area: Area,
        val isSelected: Boolean = false
    ) : Item {
        // Without an area id, a random negative id is used so it can't clash with real ones
        override val id: Int = area.id ?: (Random.nextInt() or Int.MIN_VALUE)
        companion object {
            private const val serialVersionUID: Long = -2943071165200210721L
        }
    }

    /**
     * Since id is drawn once per instance, a fresh LabelItem with the same text gets a new id, so
     * the differ sees it as one item removed and another inserted.
     */
    data class LabelItem(val text: String) : Item {
        // Labels always get a random negative id
        override val id: Int = Random.nextInt() or Int.MIN_VALUE
        companion object {
            private const val serialVersionUID: Long = -4440388530601505642L
        }
    }

    private var onItemClickListener: ((AreaItem) -> Unit)? = null
    private val differ = AsyncListDiffer(this, diffCallback)

    fun setOnItemClickListener(action: ((AreaItem) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<Item>) {
        // The copy gives the differ a new reference each call, because AsyncListDiffer ignores a
        // submit of the very list it already holds, so a mutated and resubmitted caller list would
        // otherwise not update.
        differ.submitList(data.toList())
    }

    override fun getItemViewType(position: Int): Int =
        if (differ.currentList[position] is LabelItem) VIEW_TYPE_LABEL else VIEW_TYPE_AREA

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LABEL) {
            LabelViewHolder(inflater.inflate(R.layout.item_area_label, parent, false))
        } else {
            AreaItemViewHolder(inflater.inflate(R.layout.item_area, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = differ.currentList[position]
        // The next item decides the divider: for [Label, A, B], A shows its line because B is an
        // area, while B, the last row, gets none.
        val nextData = differ.currentList.getOrNull(position + 1)
        if (holder is LabelViewHolder && data is LabelItem) holder.bind(data)
        else if (holder is AreaItemViewHolder && data is AreaItem) holder.bind(data, nextData is AreaItem)
    }

    override fun getItemCount(): Int = differ.currentList.size

    inner class AreaItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemAreaBinding.bind(itemView)

        fun bind(data: AreaItem, showLine: Boolean) {
            binding.itemAreaName.text = data.area.name
            binding.itemAreaCheck.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            binding.itemAreaLine.visibility = if (showLine) View.VISIBLE else View.GONE
            binding.root.setOnClickListener { onItemClickListener?.invoke(data) }
        }
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemAreaLabelBinding.bind(itemView)
        fun bind(data: LabelItem) {
            binding.root.text = data.text
        }
    }
}
