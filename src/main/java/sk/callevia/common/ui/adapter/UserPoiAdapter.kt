/*
 * Shows a paged list of user POIs, working out changes on a background thread with
 * AsyncListDiffer. Rows are read from the differ's current list. Binding the last row calls
 * onNextPage, and the caller then passes the enlarged list back through setData. Each row gets a
 * numbered sign in the POI's colour, an HTML-stripped subtitle, a village name and a short
 * date-time.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import sk.callevia.common.R
import sk.callevia.common.data.model.UserPoi
import sk.callevia.common.databinding.ItemUserPoiBinding
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.util.from

class UserPoiAdapter : RecyclerView.Adapter<UserPoiAdapter.ViewHolder>() {

    companion object {
        /**
         * Identity is the UserPoi id, so a reloaded object with the same id is treated as a move
         * or an update rather than a remove plus an insert; content changes are found with equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<UserPoi>() {
            override fun areItemsTheSame(oldItem: UserPoi, newItem: UserPoi): Boolean =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: UserPoi, newItem: UserPoi): Boolean =
                oldItem == newItem
        }
    }

    private var onItemClickListener: OnItemClickListener? = null
    private var onNextPage: OnNextPage? = null
    private val differ = AsyncListDiffer(this, diffCallback)
    /**
     * Keeps the latest list passed to setData; what is shown comes from differ.currentList, which
     * may lag behind this while a diff is still running.
     */
    private val data = mutableListOf<UserPoi>()
    private val dataLock = Any()

    fun setOnItemClickListener(action: OnItemClickListener?) {
        onItemClickListener = action
    }

    fun setOnNextPage(action: OnNextPage?) {
        onNextPage = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_poi, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
        // Binding the last item asks for the next page
        if (position == differ.currentList.lastIndex) {
            onNextPage?.onNextPage()
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun setData(data: List<UserPoi>) {
        synchronized(dataLock) {
            this.data.clear()
            this.data.addAll(data)
            // Submits a copy, because AsyncListDiffer treats a resubmitted identical list instance
            // as unchanged and would skip the next mutation of data.
            differ.submitList(this.data.toList())
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemUserPoiBinding.bind(itemView)

        fun bind(data: UserPoi) {
            // Each row requires poi and poi.poiId to be non-null; otherwise bind throws a
            // NullPointerException.
            val poi = data.poi!!
            // A POI with no colour, or one that PoiSign.from maps, is drawn with the ORANGE sign,
            // and the title text takes that sign's colour.
            val sign = poi.color?.let { PoiSign.from(it) } ?: PoiSign.ORANGE
            // Converts HTML in the mini name to plain text; a missing name gives an empty string,
            // and the subtitle row is then hidden.
            val subtitle = HtmlCompat.fromHtml(data.poiMini?.name.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

            with(binding) {
                itemUserPoiPoi.number = poi.poiId!!
                itemUserPoiPoi.sign = sign
                itemUserPoiTitle.text = poi.getTeaserTitle(itemView.context)
                itemUserPoiTitle.setTextColor(ContextCompat.getColor(itemView.context, sign.color))
                itemUserPoiSubtitle.text = subtitle
                itemUserPoiSubtitle.visibility = if (subtitle.isBlank()) View.GONE else View.VISIBLE
                itemUserPoiVillage.text = getVillageName(data)
                itemUserPoiDate.text = data.createdAt?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(it) }

                root.setOnClickListener {
                    onItemClickListener?.onClick(data)
                }
            }
        }

        private fun getVillageName(data: UserPoi): String {
            val poi = data.poi ?: return ""
            // Takes the village from the first of place, event or caravan that is set; if none is
            // set, the result is an empty string.
            val name = when {
                poi.place != null -> poi.place?.village?.name
                poi.event != null -> poi.event?.village?.name
                poi.caravan != null -> poi.caravan?.village?.name
                else -> null
            }
            return HtmlCompat.fromHtml(name.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
    }

    interface OnItemClickListener {
        fun onClick(item: UserPoi)
    }

    interface OnNextPage {
        fun onNextPage()
    }
}
