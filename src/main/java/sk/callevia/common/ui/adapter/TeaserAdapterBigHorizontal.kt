/*
 * A RecyclerView adapter that shows TeaserItem entries in one large horizontal teaser layout.
 * setData copies the items and hands a snapshot to an AsyncListDiffer, which diffs on a background
 * thread and then drives getItemCount and onBindViewHolder from its currentList. Listeners,
 * formatters and flags are read only when a row binds, and their setters trigger no rebind, so
 * they should be set before data is submitted. Binding the last row calls onNextPage so the caller
 * can load more.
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
import sk.callevia.common.databinding.ItemTeaserBigHorizontalBinding

class TeaserAdapterBigHorizontal<T: TeaserItem> : RecyclerView.Adapter<TeaserAdapterBigHorizontal<T>.ViewHolder>() {

    private var onItemClickListener: OnClickListener<T>? = null
    private var onNextPage: OnNextPage? = null
    private var onFavoriteClickListener: OnClickListener<T>? = null
    /**
     * The default formatters return the item's own text; a replacement may return null, which is
     * passed straight to the view.
     */
    private var titleFormatter: Formatter<T> = Formatter { item, context -> item.getTeaserTitle(context) }
    private var subtitleStart1Formatter: Formatter<T> = Formatter { item, context -> item.getTeaserSubtitleStart1(context) }
    private var subtitleStart2Formatter: Formatter<T> = Formatter { item, context -> item.getTeaserSubtitleStart2(context) }
    private var subtitleEndFormatter: Formatter<T> = Formatter { item, context -> item.getTeaserSubtitleEnd(context) }

    private var showVotes = false
    private var showBottomMargin = false

    /**
     * Holds the latest list given to setData; the differ gets a separate copy, so clearing this
     * list never alters a list being diffed.
     */
    private val data = mutableListOf<T>()

    fun setOnItemClickListener(action: OnClickListener<T>?) {
        onItemClickListener = action
    }

    fun setOnFavoriteClickListener(action: OnClickListener<T>?) {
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
    fun setShowBottomMargin(showBottomMargin: Boolean) {
        this.showBottomMargin = showBottomMargin
    }

    fun setOnNextPage(action: OnNextPage?) {
        onNextPage = action
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_teaser_big_horizontal, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads from the differ rather than data, because data changes before the diff completes
        // and positions must match the count the adapter last reported.
        val item = differ.currentList[position]
        holder.bind(item)
        // Fires on every bind of the last position, including when scrolling back to it, so the
        // receiver must ignore repeats; with 20 items, binding position 19 triggers it, and an
        // empty list (lastIndex -1) never does.
        if (position == differ.currentList.lastIndex) {
            onNextPage?.onNextPage()
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    fun interface OnClickListener<T> {
        fun onClick(item: T)
    }

    fun interface OnNextPage {
        fun onNextPage()
    }

    fun interface Formatter<T> {
        fun format(item: T, context: Context): String?
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemTeaserBigHorizontalBinding.bind(itemView)

        fun bind(item: T) {
            // The click lambdas are replaced on each bind so that a recycled holder reports its
            // current item, not the one it showed before.
            binding.root.setOnFavoriteClickListener {
                onFavoriteClickListener?.onClick(item)
            }
            binding.root.setOnClickListener {
                onItemClickListener?.onClick(item)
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
            // The favorite control is shown only if a favorite listener was set when this row was
            // bound.
            binding.root.showFavorite(onFavoriteClickListener != null)

            binding.root.setBadgesStart(item.getTeaserBadgesStart(context))
            binding.root.setBadgesEnd(item.getTeaserBadgesEnd(context))
            binding.root.setBadgesBottom(item.getTeaserBadgesBottom(context))

            binding.root.setBottomMarginVisibility(showBottomMargin)
        }
    }

    /**
     * Guards the copy into data; only setData takes it.
     */
    private val dataLock = Any()

    fun setData(items: List<T>) {
        synchronized(dataLock) {
            data.clear()
            data.addAll(items)
        }
        // Submits a fresh list each time, so the differ compares two distinct lists instead of one
        // list that has been changed in place.
        differ.submitList(data.toList())
    }

    /**
     * Rows match when their teaserId is equal; contents are compared with equals, so an item with
     * the same teaserId but a different rating keeps its position and is rebound.
     */
    private val differ: AsyncListDiffer<T> = run {
        val diffCallback = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem.teaserId == newItem.teaserId
            }

            override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                return oldItem == newItem
            }
        }
        // The differ dispatches its computed updates to this adapter.
        AsyncListDiffer(this, diffCallback)
    }
}
