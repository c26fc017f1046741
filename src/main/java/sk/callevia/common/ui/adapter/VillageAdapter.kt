/*
 * Shows villages with name, district, a selection check and an optional distance, diffing updates
 * on a background thread with AsyncListDiffer. VillageData pairs a Village with its selected flag.
 * To change the selection, callers submit a new list with different flags, and each row reports
 * its VillageData on click.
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
import sk.callevia.common.data.model.Village
import sk.callevia.common.databinding.ItemVillageBinding
import sk.callevia.common.ui.util.MapUtils

class VillageAdapter : RecyclerView.Adapter<VillageAdapter.VillageViewHolder>() {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<VillageData>() {
            // Rows are matched by village id, while content equality uses the data class equals,
            // which includes isSelected. As a result, flipping the selection on one village
            // rebinds only that row.
            override fun areItemsTheSame(oldItem: VillageData, newItem: VillageData): Boolean =
                oldItem.village.id == newItem.village.id

            override fun areContentsTheSame(oldItem: VillageData, newItem: VillageData): Boolean =
                oldItem == newItem
        }
    }

    private var onItemClickListener: ((VillageData) -> Unit)? = null
    private val differ = AsyncListDiffer(this, diffCallback)

    fun setOnItemClickListener(action: ((VillageData) -> Unit)?) {
        onItemClickListener = action
    }

    fun setData(data: List<VillageData>) {
        // The copy means a later change to the caller's list can't alter what the differ has
        // already accepted.
        differ.submitList(data.toList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VillageViewHolder =
        VillageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_village, parent, false))

    override fun onBindViewHolder(holder: VillageViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Serializable, with a fixed serialVersionUID, so instances can be put into a Bundle or intent
     * extras; Village itself must also be serializable for that to succeed.
     */
    data class VillageData(
        val village: Village,
        val isSelected: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 8173968534855702061L
        }
    }

    inner class VillageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemVillageBinding.bind(itemView)

        fun bind(data: VillageData) {
            with(binding) {
                itemVillageName.text = data.village.name
                // A null or blank district name clears the district text instead of showing the
                // label template with an empty value.
                itemVillageDistrict.text = if (data.village.district?.name.isNullOrBlank()) {
                    null
                } else {
                    itemView.context.getString(R.string.label_district_value, data.village.district?.name)
                }
                itemVillageCheck.visibility = if (data.isSelected) View.VISIBLE else View.GONE
                // The distance is converted with toLong before MapUtils formats it; when the
                // village has no distance, the field is hidden.
                val distance = data.village.distance?.let {
                    MapUtils.formatDistance(itemView.context, it.toLong())
                }
                itemVillageDistance.text = distance
                itemVillageDistance.visibility = if (distance == null) View.GONE else View.VISIBLE
                root.setOnClickListener {
                    onItemClickListener?.invoke(data)
                }
            }
        }
    }
}
