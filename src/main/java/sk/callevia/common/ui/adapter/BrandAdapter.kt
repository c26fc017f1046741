/*
 * Shows a RecyclerView list of brands, each with a name and a check mark that is visible only when
 * the brand is selected. setData passes a copy of the list to an AsyncListDiffer, which compares
 * it with the current list and updates the rows, and binding reads differ.currentList. Clicks on a
 * row report that row's BrandData to the listener set through setOnItemClickListener.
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
import sk.callevia.common.data.model.Brand
import sk.callevia.common.databinding.ItemBrandBinding

class BrandAdapter : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {

    companion object {
        /**
         * Rows with equal brand ids count as the same item, and they are redrawn only when the
         * data-class equality of brand and isSelected fails.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<BrandData>() {
            override fun areItemsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
                return oldItem.brand.id == newItem.brand.id
            }

            override fun areContentsTheSame(oldItem: BrandData, newItem: BrandData): Boolean {
                return oldItem == newItem
            }
        }
    }

    data class BrandData(
        val brand: Brand,
        val isSelected: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 8473641197836875064L
        }
    }

    private var onItemClickListener: ((BrandData) -> Unit)? = null
    private val differ = AsyncListDiffer(this, diffCallback)

    fun setOnItemClickListener(action: ((BrandData) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<BrandData>) {
        // Copying gives a new reference each call, since submitting the list the differ already
        // holds is ignored.
        differ.submitList(data.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brand, parent, false)
        return BrandViewHolder(view)
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val data = differ.currentList[position]
        holder.bind(data)
    }

    override fun getItemCount(): Int = differ.currentList.size

    inner class BrandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemBrandBinding.bind(itemView)

        fun bind(data: BrandData) {
            binding.itemBrandName.text = data.brand.name
            binding.itemBrandCheck.visibility = if (data.isSelected) View.VISIBLE else View.GONE
            // The listener field is read at click time, so replacing or clearing it takes effect
            // without a rebind.
            binding.root.setOnClickListener { onItemClickListener?.invoke(data) }
        }
    }
}
