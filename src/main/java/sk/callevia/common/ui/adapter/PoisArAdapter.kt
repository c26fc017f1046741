/*
 * Shows points of interest as rows with a title, a number tinted by the POI's sign colour, and an
 * optional distance. setData replaces the backing list under a lock, leaving out POIs whose poiId
 * is 0, and then refreshes every row. Binding reads that list by adapter position. A click on a
 * row goes to the registered OnItemClickListener.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import sk.callevia.common.R
import sk.callevia.common.data.model.Poi
import sk.callevia.common.databinding.ItemPoisArBinding
import sk.callevia.common.ui.util.MapUtils

class PoisArAdapter : RecyclerView.Adapter<PoisArAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: Poi)
    }

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Only setData changes this list, and adapter positions index straight into it.
     */
    private val data = mutableListOf<Poi>()

    private val dataLock = Any()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_pois_ar, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setData(places: List<Poi>) {
        synchronized(dataLock) {
            data.clear()
            // POIs numbered 0 are not listed
            data.addAll(places.filter { place -> place.poiId != 0 })
            // No diff is computed, so every visible row is rebound; for example, input POIs
            // numbered 0, 3 and 5 end up as two rows, 3 and 5.
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemPoisArBinding = ItemPoisArBinding.bind(itemView)

        fun bind(item: Poi) {

            binding.itemPoisArTitle.text = item.getTeaserTitle(itemView.context)
            binding.itemPoisArNumber.text = itemView.context.getString(R.string.label_poi_number, item.poiId)
            val color = ContextCompat.getColorStateList(itemView.context, item.teaserPoiSign.color)
            binding.itemPoisArNumber.setTextColor(color)
            // When distance is null, the text is set to null and the view shows nothing.
            binding.itemPoisArDistance.text = item.distance?.let {
                MapUtils.formatDistance(itemView.context, it)
            }

            // The listener is read at click time, so it may be set after the rows are bound.
            binding.root.setOnClickListener {
                onItemClickListener?.onItemClick(item)
            }
        }
    }
}
