/*
 * Shows a mixed list of section labels and selectable categories, and works out list changes off
 * the main thread with AsyncListDiffer. setData submits a copy of the list. The view type, binding
 * and item count are all read from differ.currentList, so they see the same snapshot. A category
 * row draws its divider line only when the row after it is also a category, and clicks on category
 * rows go to the one listener set through setOnItemClickListener.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.data.model.Category
import sk.callevia.common.databinding.ItemCategoryBinding
import sk.callevia.common.databinding.ItemCategoryLabelBinding

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_LABEL = 1

        /**
         * Rows match by id. Data class equality covers only constructor properties, not the id
         * declared in the body, so contents compare both.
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

    private var onItemClickListener: ((CategoryItem) -> Unit)? = null

    private val differ = AsyncListDiffer(this, diffCallback)

    fun setOnItemClickListener(action: ((CategoryItem) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<Item>) {
        // Submitting a new list keeps later edits to the caller's list out of the snapshot the
        // differ is comparing.
        differ.submitList(data.toList())
    }

    override fun getItemViewType(position: Int): Int = when (differ.currentList[position]) {
        is LabelItem -> VIEW_TYPE_LABEL
        else -> VIEW_TYPE_CATEGORY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LABEL -> {
                val view = inflater.inflate(R.layout.item_category_label, parent, false)
                LabelViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_category, parent, false)
                CategoryItemViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        // getOrNull gives null past the end, so the last category row gets no divider.
        val nextItem = differ.currentList.getOrNull(position + 1)

        // The holder class and item class must agree; a mismatched pair is left unbound.
        if (holder is LabelViewHolder && item is LabelItem) {
            holder.bind(item)
        } else if (holder is CategoryItemViewHolder && item is CategoryItem) {
            holder.bind(item, nextItem is CategoryItem)
        }
    }

    override fun getItemCount(): Int = differ.currentList.size


    interface Item : Serializable {

        val id: Int
    }


    inner class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCategoryBinding.bind(itemView)

        fun bind(data: CategoryItem, showLine: Boolean) {
           binding.itemCategoryName.text = data.category.name

            // A missing count is shown as zero, e.g. null calls getQuantityString with quantity 0
            // and argument 0.
            val count = data.category.count ?: 0
            binding.itemCategoryCount.text = itemView.context.resources.getQuantityString(
                R.plurals.label_items_count,
                count,
                count
            )

            binding.itemCategoryCheck.isVisible = data.isSelected

            binding.itemCategoryLine.isVisible = showLine
            // The listener field is read at click time, so a listener set after binding still
            // receives the click.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(data)
            }
        }
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemCategoryLabelBinding.bind(itemView)

        fun bind(data: LabelItem) {
            binding.root.text = data.text
        }
    }

    data class CategoryItem(
        val category: Category,
        val isSelected: Boolean = false
    ) : Item {

        companion object {
            private const val serialVersionUID = 1703619731615835976L
        }

        /**
         * OR with Int.MIN_VALUE sets the sign bit, so a fallback id is always negative, e.g. 5
         * becomes -2147483643. It cannot equal a non-negative category id, and each new instance
         * draws a new one.
         */
        override val id: Int = category.id ?: Random.nextInt().or(Int.MIN_VALUE)
    }

    data class LabelItem(val text: String) : Item {

        companion object {
            private const val serialVersionUID = -4440388530601505642L
        }

        /**
         * Every label instance gets its own negative id, so a rebuilt label with the same text
         * counts as a different row to the differ.
         */
        override val id: Int = Random.nextInt().or(Int.MIN_VALUE)
    }
}
