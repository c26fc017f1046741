/*
 * Shows teaser items in a RecyclerView, with an optional loader row after them, and computes list
 * changes on a background thread through AsyncListDiffer. setData copies the caller's items into
 * data under dataLock. submitList then takes a snapshot, may add a Loader, and hands it to the
 * differ. getItemCount, getItemViewType and onBindViewHolder read only the differ's currentList.
 * Binding the last row calls onNextPage, which drives paging. Listeners, formatters and showVotes
 * are read when a row is bound, so changing them affects only rows bound afterwards.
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
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.data.model.TeaserItem
import sk.callevia.common.databinding.ItemTeaserBigVerticalBinding

class TeaserAdapterBigVertical<T : TeaserItem>(
    private val clazz: Class<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Rows match by Loader id or by teaserId. A Loader and a teaser never match, so a teaser
         * taking the loader's place counts as a remove plus an insert.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                when {
                    oldItem is Loader && newItem is Loader -> oldItem.id == newItem.id
                    oldItem is TeaserItem && newItem is TeaserItem -> oldItem.teaserId == newItem.teaserId
                    else -> false
                }
            override fun areContentsTheSame(oldItem: Any, newItem: Any) =
                when {
                    // submitList builds a new Loader with a fresh random id each time, so the old
                    // and new loaders rarely pass areItemsTheSame and the loader row is usually
                    // replaced rather than updated.
                    oldItem is Loader && newItem is Loader -> oldItem == newItem
                    oldItem is TeaserItem && newItem is TeaserItem -> oldItem == newItem
                    else -> false
                }
        }
        private const val VIEW_TYPE_TEASER = 1
        private const val VIEW_TYPE_LOADER = 2
    }

    private var onItemClickListener: OnClickListener<T>? = null
    private var onItemLongClickListener: OnLongClickListener<T>? = null
    private var onFavoriteClickListener: OnClickListener<T>? = null
    private var onNextPage: OnNextPage? = null
    private var showVotes: Boolean = false

    /**
     * The differ owns the list on screen. submitList finishes asynchronously, so currentList can
     * briefly lag behind data.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Holds only the caller's items, guarded by dataLock. The Loader is never stored here; it is
     * added to each snapshot.
     */
    private val data = mutableListOf<Any>()

    /**
     * By default each formatter calls the item's own getter. The setters below can replace it.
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

    private var isLoaderVisible: Boolean = false
    private var isLoaderEnabled: Boolean = true

    fun setOnItemClickListener(action: OnClickListener<T>?) {
        onItemClickListener = action
    }

    fun setOnItemLongClickListener(action: OnLongClickListener<T>?) {
        onItemLongClickListener = action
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

    fun setOnNextPage(action: OnNextPage?) {
        onNextPage = action
    }

    /**
     * Resubmits so the loader row is rebound with the new visibility.
     */
    fun setLoaderVisible(visible: Boolean) {
        isLoaderVisible = visible
        submitList()
    }

    /**
     * Does not resubmit. The change applies on the next setData or setLoaderVisible.
     */
    fun setLoaderEnabled(enabled: Boolean) {
        isLoaderEnabled = enabled
    }

    /**
     * Items are typed TeaserItem, not T. An item that is not an instance of clazz gets a teaser
     * holder but is skipped in onBindViewHolder. When redraw is true, every row is also rebound in
     * addition to the diff.
     */
    fun setData(items: List<TeaserItem>, redraw: Boolean = false){
        synchronized(dataLock) {
            data.clear()
            data.addAll(items)
        }
        submitList()
        if (redraw) notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Only TeaserItem and Loader are ever submitted, so any other element is treated as a
        // broken state.
        return when(differ.currentList[position]) {
            is TeaserItem -> VIEW_TYPE_TEASER
            is Loader -> VIEW_TYPE_LOADER
            else -> throw IllegalStateException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            VIEW_TYPE_TEASER -> {
                val view = inflater.inflate(R.layout.item_teaser_big_vertical, parent, false)
                TeaserViewHolder(view)
            }
            VIEW_TYPE_LOADER -> {
                val view = inflater.inflate(R.layout.item_loader, parent, false)
                LoaderViewHolder(view)
            }
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        // The clazz.isInstance check is what makes the unchecked cast hold. If the check fails,
        // the holder keeps whatever it showed before.
        if (holder is TeaserAdapterBigVertical<*>.TeaserViewHolder && clazz.isInstance(item)){
            @Suppress("UNCHECKED_CAST")
            (holder as TeaserAdapterBigVertical<T>.TeaserViewHolder).bind(clazz.cast(item)!!)
        } else if (holder is TeaserAdapterBigVertical<*>.LoaderViewHolder && item is Loader) {
            holder.bind(item)
        }
        // Binding the last row asks for the next page
        if (position == differ.currentList.lastIndex) {
            onNextPage?.onNextPage()
        }
    }

    override fun getItemCount() = differ.currentList.size

    private fun submitList() {
        // Copying under the lock gives the differ a snapshot that a concurrent setData cannot
        // change.
        val list: MutableList<Any> = synchronized(dataLock) {
            val list = data.toMutableList()
            // Loader row is appended only after at least one teaser
            if (isLoaderEnabled && list.teaserCount() > 0) {
                list.add(Loader(isLoaderVisible))
            }
            list
        }
        differ.submitList(list)
    }

    interface OnClickListener<T : TeaserItem> {
        fun onClick(item: T)
    }
    interface OnLongClickListener<T : TeaserItem> {
        fun onLongClick(item: T)
    }

    interface OnNextPage {
        fun onNextPage()
    }

    /**
     * Counts only TeaserItem entries, so a Loader never counts as content.
     */
    private fun List<Any>.teaserCount() = this.count { it is TeaserItem }

    /**
     * isVisible controls whether the loader row is shown. The random id feeds areItemsTheSame.
     */
    data class Loader(
        val isVisible: Boolean = false,
        val id: Int = Random.nextInt()
    ): Serializable {
        companion object {
            private const val serialVersionUID = 7266024257124561135L
        }
    }

    inner class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Loader) {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            itemView.visibility = if (!item.isVisible) View.INVISIBLE else View.VISIBLE
        }
    }

    inner class TeaserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemTeaserBigVerticalBinding.bind(itemView)
        fun bind(item: T) {
            // Always set. The field is read at click time, so a null listener simply does nothing.
            binding.root.setOnFavoriteClickListener {
                onFavoriteClickListener?.onClick(item)
            }
            // Captured at bind time. A listener set later reaches this row only after it is
            // rebound.
            val clickListener = onItemClickListener
            if (clickListener != null) {
                binding.root.setOnClickListener {
                    clickListener.onClick(item)
                }
            } else {
                // Holders are recycled, so the listener must be cleared or the previous item's
                // click would remain.
                binding.root.setOnClickListener(null)
            }
            val longClickListener = onItemLongClickListener
            if (longClickListener != null) {
                binding.root.setOnLongClickListener {
                    longClickListener.onLongClick(item)
                    true
                }
            } else {
                binding.root.setOnLongClickListener(null)
            }
            val context = itemView.context
            binding.root.apply {
                setTitle(titleFormatter.format(item, context))
                setSubtitleStart1(subtitleStart1Formatter.format(item, context))
                setSubtitleStart2(subtitleStart2Formatter.format(item, context))
                setSubtitleEnd(subtitleEndFormatter.format(item, context))
                setImage(item.teaserImageUri)
                setPoiNumber(item.teaserPoiNumber)
                setPoiSign(item.teaserPoiSign)
                setStarCount(item.teaserStarCount)
                setRating(item.teaserRating)
                setVotes(item.teaserVotes)
                setShowVotes(this@TeaserAdapterBigVertical.showVotes)
                // The favorite state is always reset to false on bind.
                setFavorite(false)
                // The favorite control is shown only if a favorite listener was set when the row
                // was bound.
                showFavorite(this@TeaserAdapterBigVertical.onFavoriteClickListener != null)
                setBadgesStart(item.getTeaserBadgesStart(context))
                setBadgesEnd(item.getTeaserBadgesEnd(context))
                setBadgesBottom(item.getTeaserBadgesBottom(context))
            }
        }
    }

    private val dataLock = Object()

    interface Formatter<T> {
        fun format(item: T, context: Context): String?
    }
}
