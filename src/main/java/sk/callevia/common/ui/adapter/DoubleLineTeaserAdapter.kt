/*
 * Shows a flat list of TeaserItem objects in a RecyclerView as rows of two stacked teaser widgets,
 * a top one and an optional bottom one. setData pairs the items into Data rows and hands a copy to
 * an AsyncListDiffer, whose current list drives the item count and binding. Each bound widget gets
 * its text from replaceable Formatter objects and passes clicks, long clicks and favorite taps to
 * listeners set on the adapter. Binding the last row calls OnNextPage, which lets the caller load
 * more items.
 */
package sk.callevia.common.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.data.model.TeaserItem
import sk.callevia.common.databinding.ItemDoubleLineTeaserBinding

/**
 * clazz lets binding check item types at runtime, since T is erased; rows holding other TeaserItem
 * types are skipped.
 */
class DoubleLineTeaserAdapter<T: TeaserItem>(private val clazz: Class<T>): RecyclerView.Adapter<DoubleLineTeaserAdapter<T>.TeaserViewHolder>() {

    interface OnItemClickListener<T> {
        fun onClick(item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onLongClick(item: T)
    }

    interface OnNextPage {
        fun onNextPage()
    }

    interface Formatter<T> {
        fun format(item: T, context: Context): String?
    }

    /**
     * ofNull returns null for every item, for passing to a formatter setter in place of a default
     * formatter.
     */
    object Formatters {
        fun <T> ofNull(): Formatter<T> {
            return object : Formatter<T> {
                override fun format(item: T, context: Context): String? {
                    return null
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Data<TeaserItem>>() {
            override fun areItemsTheSame(oldItem: Data<TeaserItem>, newItem: Data<TeaserItem>): Boolean {
                // Rows are the same when both top ids match and both bottom ids match, and two
                // missing bottoms count as a match.
                return oldItem.top.teaserId == newItem.top.teaserId && oldItem.bottom?.teaserId == newItem.bottom?.teaserId
            }

            override fun areContentsTheSame(oldItem: Data<TeaserItem>, newItem: Data<TeaserItem>): Boolean {
                // Relies on data class equality of Data, which compares top and bottom with their
                // own equals.
                return oldItem == newItem
            }
        }
    }

    private var onItemClickListener: OnItemClickListener<T>? = null
    private var onItemLongClickListener: OnItemLongClickListener<T>? = null
    private var onFavoriteClickListener: OnItemClickListener<T>? = null
    private var onNextPage: OnNextPage? = null
    /**
     * Passed to every shown widget each time a row is bound.
     */
    private var showVotes: Boolean = false

    /**
     * differ owns the list that is shown; data is only the staging list that setData rebuilds
     * under dataLock.
     */
    private val differ = AsyncListDiffer<Data<TeaserItem>>(this, diffCallback)
    private val data = mutableListOf<Data<TeaserItem>>()
    private val dataLock = Any()

    /**
     * Formatters are read at bind time, so a change reaches only rows bound afterwards, unless
     * setData is called with redraw.
     */
    private var titleFormatter: Formatter<T> = object : Formatter<T> {
        override fun format(item: T, context: Context): String? {
            return item.getTeaserTitle(context)
        }
    }

    private var subtitleStart1Formatter: Formatter<T> = object : Formatter<T> {
        override fun format(item: T, context: Context): String? {
            return item.getTeaserSubtitleStart1(context)
        }
    }

    private var subtitleStart2Formatter: Formatter<T> = object : Formatter<T> {
        override fun format(item: T, context: Context): String? {
            return item.getTeaserSubtitleStart2(context)
        }
    }

    private var subtitleEndFormatter: Formatter<T> = object : Formatter<T> {
        override fun format(item: T, context: Context): String? {
            return item.getTeaserSubtitleEnd(context)
        }
    }

    fun setOnItemClickListener(action: OnItemClickListener<T>?) {
        onItemClickListener = action
    }

    fun setOnItemLongClickListener(action: OnItemLongClickListener<T>?) {
        onItemLongClickListener = action
    }

    fun setOnFavoriteClickListener(action: OnItemClickListener<T>?) {
        onFavoriteClickListener = action
    }

    fun setTitleFormatter(action: Formatter<T>) {
        titleFormatter = action
    }

    fun setSubtitleStart1Formatter(action: Formatter<T>) {
        subtitleStart1Formatter = action
    }

    fun setSubtitleStart2Formatter(action: Formatter<T>) {
        subtitleStart2Formatter = action
    }

    fun setSubtitleEndFormatter(action: Formatter<T>) {
        subtitleEndFormatter = action
    }

    fun setShowVotes(showVotes: Boolean) {
        this.showVotes = showVotes
    }

    fun setOnNextPage(action: OnNextPage?) {
        onNextPage = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_double_line_teaser, parent, false)
        return TeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        val item = differ.currentList[position]
        // This check on both halves backs the unchecked cast below; a row that fails it is not
        // bound.
        if (clazz.isInstance(item.top) && (item.bottom == null || clazz.isInstance(item.bottom))) {
            @Suppress("UNCHECKED_CAST")
            holder.bind(item as Data<T>)
        }

        // Binding the last row asks for the next page
        if (position == differ.currentList.lastIndex) {
            onNextPage?.onNextPage()
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class TeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemDoubleLineTeaserBinding.bind(itemView)

        fun bind(item: Data<T>) {
            setupView(binding.itemDoubleLineTeaserTop, item.top)
            setupView(binding.itemDoubleLineTeaserBottom, item.bottom)
        }

        private fun setupView(view: sk.callevia.common.ui.widget.TeaserItem, item: T?) {
            // A row with no bottom hides that widget; the VISIBLE at the end shows it again when
            // the holder is reused for a full row.
            if (item == null) {
                view.visibility = View.GONE
                return
            }

            // The listener fields are read when the event fires, so a listener set after binding
            // still gets the event.
            view.setOnFavoriteClickListener {
                onFavoriteClickListener?.onClick(item)
            }

            view.setOnClickListener {
                onItemClickListener?.onClick(item)
            }

            // Returns true to consume the long press even when no long-click listener is set.
            view.setOnLongClickListener {
                onItemLongClickListener?.onLongClick(item)
                true
            }

            val context = itemView.context
            view.setTitle(titleFormatter.format(item, context))
            view.setSubtitleStart1(subtitleStart1Formatter.format(item, context))
            view.setSubtitleStart2(subtitleStart2Formatter.format(item, context))
            view.setSubtitleEnd(subtitleEndFormatter.format(item, context))
            view.setImage(item.teaserImageUri)
            view.setPoiNumber(item.teaserPoiNumber)
            view.setPoiSign(item.teaserPoiSign)
            view.setStarCount(item.teaserStarCount)
            view.setRating(item.teaserRating)
            view.setVotes(item.teaserVotes)
            view.setShowVotes(showVotes)
            view.setFavorite(false)
            // The favorite control appears only if a favorite listener was set at bind time, and
            // it always starts unmarked.
            view.showFavorite(onFavoriteClickListener != null)
            view.setBadgesStart(item.getTeaserBadgesStart(context))
            view.setBadgesEnd(item.getTeaserBadgesEnd(context))
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Pairs items in order: five items give rows (0,1), (2,3) and (4, no bottom), and an empty
     * list gives no rows.
     */
    fun setData(items: List<TeaserItem>, redraw: Boolean = false) {
        synchronized(dataLock) {
            data.clear()
            data.addAll(items.chunked(2).map { item ->
                Data(item[0], if (item.size > 1) item[1] else null)
            })
        }
        // A copy is submitted, since AsyncListDiffer skips a submit of the list it already holds.
        differ.submitList(data.toList())
        // redraw also calls notifyDataSetChanged, which rebinds every row, for example after a
        // formatter or setShowVotes change.
        if (redraw) {
            notifyDataSetChanged()
        }
    }

    /**
     * Serializable with a fixed serialVersionUID; top and bottom must be serializable for a row to
     * serialize.
     */
    data class Data<T>(val top: T, val bottom: T?) : Serializable {
        companion object {
            private const val serialVersionUID = -8554650021588023095L
        }
    }

}
