/*
 * Shows teaser items in a RecyclerView, with each row's text, image, rating, votes and badges
 * coming from a TeaserItem. setData copies the items into a locked list and gives AsyncListDiffer
 * a separate snapshot. AsyncListDiffer works out the row changes from that snapshot. Counting and
 * binding read only the differ's current list. The holder routes clicks to the listeners that are
 * set at bind time, and the four Formatter slots let callers replace the default text for each
 * slot.
 */
package sk.callevia.common.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import sk.callevia.common.R
import sk.callevia.common.data.model.TeaserItem
import sk.callevia.common.databinding.ItemTeaserBinding

/**
 * clazz is used at runtime to check and cast items, because T is erased and the differ holds plain
 * TeaserItem values.
 */
class TeaserAdapter<T : TeaserItem>(private val clazz: Class<T>) :
    RecyclerView.Adapter<TeaserAdapter<T>.TeaserViewHolder>() {

    var onItemClickListener: OnItemClickListener<T>? = null
    var onFavoriteClickListener: OnItemClickListener<T>? = null
    var onItemLongClickListener: OnItemLongClickListener<T>? = null

    var showVotes: Boolean = false

    fun interface Formatter<T> {
        fun format(item: T, context: Context): String?
    }

    object Formatters {
        /**
         * Returns null for every item, so the slot it is assigned to gets null text.
         */
        fun <T> ofNull() = Formatter<T> { _, _ -> null }
    }

    var titleFormatter: Formatter<T> =
        Formatter { item, context -> item.getTeaserTitle(context) }
    var subtitleStart1Formatter: Formatter<T> =
        Formatter { item, context -> item.getTeaserSubtitleStart1(context) }
    var subtitleStart2Formatter: Formatter<T> =
        Formatter { item, context -> item.getTeaserSubtitleStart2(context) }
    var subtitleEndFormatter: Formatter<T> =
        Formatter { item, context -> item.getTeaserSubtitleEnd(context) }

    companion object {
        /**
         * Rows match when their teaserId values are equal. A matching row whose equals result is
         * false is rebound in place instead of being removed and inserted.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<TeaserItem>() {

            override fun areItemsTheSame(oldItem: TeaserItem, newItem: TeaserItem): Boolean {
                return oldItem.teaserId == newItem.teaserId
            }

            override fun areContentsTheSame(oldItem: TeaserItem, newItem: TeaserItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val differ = AsyncListDiffer<TeaserItem>(this, diffCallback)
    private val data = ArrayList<TeaserItem>()

    /**
     * redraw forces a full rebind even when the diff finds no change, for example after showVotes
     * or a formatter is changed.
     */
    fun setData(items: List<TeaserItem>, redraw: Boolean = false) {
        synchronized(dataLock) {
            data.clear()
            data.addAll(items)
        }
        // toList hands the differ its own copy, so a later clear of data cannot alter a list that
        // is still being diffed.
        differ.submitList(data.toList())
        if (redraw) {
            notifyDataSetChanged()
        }
    }

    var onNextPage: OnNextPage? = null

    interface OnNextPage {
        fun onNextPage()
    }

    inner class TeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemTeaserBinding.bind(itemView)

        fun bind(item: T) {
            // Each bind installs new lambdas that capture this item, so a recycled holder never
            // reports its previous item.
            binding.root.setOnFavoriteClickListener { onFavoriteClickListener?.onClick(item) }

            binding.root.setOnClickListener {
                onItemClickListener?.onClick(item)
            }

            binding.root.setOnLongClickListener {
                onItemLongClickListener?.onLongClick(item)
                // Returning true consumes the long press even when no listener is set.
                true
            }

            val context = itemView.context
            binding.root.setTitle(titleFormatter.format(item, context))
            binding.root.setSubtitleStart1(subtitleStart1Formatter.format(item, context))
            binding.root.setSubtitleStart2(subtitleStart2Formatter.format(item, context))
            binding.root.setSubtitleEnd(subtitleEndFormatter.format(item, context))
            binding.root.setImage(item.teaserImageUri)
            binding.root.setPoiNumber(item.teaserPoiNumber)
            binding.root.setPoiSign(item.teaserPoiSign)
            binding.root.setStarCount(item.teaserStarCount)
            binding.root.setRating(item.teaserRating)
            binding.root.setVotes(item.teaserVotes)
            binding.root.setShowVotes(showVotes)
            binding.root.setFavorite(false)
            // The favorite control depends on the listener set at bind time, so setting the
            // listener later needs a rebind to show it.
            binding.root.showFavorite(onFavoriteClickListener != null)
            binding.root.setBadgesStart(item.getTeaserBadgesStart(context))
            binding.root.setBadgesEnd(item.getTeaserBadgesEnd(context))
        }
    }

    fun interface OnItemClickListener<T> {
        fun onClick(item: T)
    }

    interface OnItemLongClickListener<T> {
        fun onLongClick(item: T)
    }

    private val dataLock = Any()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TeaserViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_teaser, parent, false)
        return TeaserViewHolder(view)
    }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        val item = differ.currentList[position]

        // Only items of type clazz are bound. Other items leave the holder as it was.
        if (clazz.isInstance(item)) {
            clazz.cast(item)?.let {
                holder.bind(it)
            }
        }

        // Binding the last item asks for the next page
        if (position == differ.currentList.lastIndex) {
            // With 10 items, every bind of position 9 fires this, including a rebind after
            // scrolling back, so the receiver must ignore repeat requests.
            onNextPage?.onNextPage()
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the differ's list rather than from data, so it matches the
        // positions that onBindViewHolder reads.
        return differ.currentList.size
    }
}
