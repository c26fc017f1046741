/*
 * Shows a paged list of ticket events framed by a top row, a bottom row and a trailing loader row.
 * setData and setLoaderVisibility update the stored events or loader flag and rebuild the full
 * Item list under a lock, which an AsyncListDiffer then diffs and applies. View types and binding
 * both read differ.currentList. Binding the final row, which is the loader, calls onNextPage, and
 * tapping an event row passes its TicketEvent to the click listener.
 */
package sk.callevia.partner.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.text.DateFormat
import java.util.Locale
import kotlin.random.Random
import sk.callevia.common.data.model.TicketEvent
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ItemTicketEventBinding

class TicketEventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_TOP = 0
        private const val VIEW_TYPE_BOTTOM = 1
        private const val VIEW_TYPE_LOADER = 2
        private const val VIEW_TYPE_EVENT = 3

        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {

            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem.id == newItem.id && oldItem == newItem
            }
        }
    }

    /**
     * Only the differ's current list drives rendering; data keeps the raw events so a change of
     * loader visibility can rebuild the rows without new input.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    private var data: MutableList<TicketEvent> = ArrayList()

    private val lock = Any()

    private var isLoaderVisible = false

    private var onItemClickListener: ((event: TicketEvent) -> Unit)? = null
    private var onNextPage: (() -> Unit)? = null

    fun setOnItemClickListener(action: ((event: TicketEvent) -> Unit)?) {
        onItemClickListener = action
    }

    fun setOnNextPage(action: (() -> Unit)?) {
        onNextPage = action
    }

    fun setLoaderVisibility(isVisible: Boolean) {
        isLoaderVisible = isVisible
        synchronized(lock) {
            submitList()
        }
    }

    fun setData(data: List<TicketEvent>) {
        synchronized(lock) {
            // The events are copied into this adapter's own list, so the caller's list can change
            // afterwards without affecting later rebuilds.
            this.data.clear()
            this.data.addAll(data)
            submitList()
        }
    }

    private fun submitList() {
        // Row order is always top, events, bottom, loader. For example, 3 events give 6 rows, and
        // only the third event gets showLine false, which hides its divider.
        val temp = ArrayList<Item>()
        temp.add(TopItem())
        data.forEachIndexed { index, event ->
            temp.add(EventItem(event, index != data.lastIndex))
        }
        temp.add(BottomItem())
        temp.add(LoaderItem(isLoaderVisible))
        // Top, bottom and loader rows are created anew here with fresh random ids, so the differ
        // treats them as replaced rows on every rebuild.
        differ.submitList(temp)
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not one of the three fixed kinds is treated as an event row.
        return when (differ.currentList[position]) {
            is TopItem -> VIEW_TYPE_TOP
            is BottomItem -> VIEW_TYPE_BOTTOM
            is LoaderItem -> VIEW_TYPE_LOADER
            else -> VIEW_TYPE_EVENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than top, bottom or loader gets the event layout.
        return when (viewType) {
            VIEW_TYPE_TOP -> {
                val view = inflater.inflate(R.layout.item_ticket_event_top, parent, false)
                TopViewHolder(view)
            }
            VIEW_TYPE_BOTTOM -> {
                val view = inflater.inflate(R.layout.item_ticket_event_bottom, parent, false)
                BottomViewHolder(view)
            }
            VIEW_TYPE_LOADER -> {
                val view = inflater.inflate(R.layout.item_loader, parent, false)
                LoaderViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_ticket_event, parent, false)
                EventViewHolder(view)
            }
        }
    }

    /**
     * Top and bottom rows have nothing to bind; the type checks keep a holder from being bound
     * with an item of another kind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        when (holder) {
            is EventViewHolder -> {
                if (item is EventItem) {
                    holder.bind(item)
                }
            }
            is LoaderViewHolder -> {
                if (item is LoaderItem) {
                    holder.bind(item)
                }
            }
        }
        // Binding the last row asks for the next page
        if (position == differ.currentList.lastIndex) {
            onNextPage?.invoke()
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: LoaderItem) {
            // INVISIBLE rather than GONE keeps the loader row's space in the layout while it is
            // hidden.
            itemView.visibility = if (item.isVisible) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemTicketEventBinding.bind(itemView)
        fun bind(event: EventItem) {
            // The name is parsed as HTML and then flattened to plain text, so tags are dropped and
            // entities decoded; a null name shows an empty title.
            binding.itemTicketEventTitle.text =
                HtmlCompat.fromHtml(event.event.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            // With no start date the info text is left empty.
            binding.itemTicketEventInfo.text = event.event.venuesStartAt?.let { date ->
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date)
            } ?: ""
            binding.itemTicketEventLine.visibility = if (event.showLine) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The listener is set again on every bind so that a recycled row reports the event it
            // now shows.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(event.event)
            }
        }
    }

    /**
     * Counts only the stored events, not the three fixed rows.
     */
    fun getDataSize(): Int {
        return data.size
    }

    /**
     * The id is what the differ uses to match rows between lists.
     */
    sealed interface Item : Serializable {
        val id: Long
    }

    // Generated ids are random negative numbers, so they never match a real event id
    data class TopItem(
        override val id: Long = Random.nextLong() or Long.MIN_VALUE
    ) : Item {
        companion object {
            @Suppress("ConstPropertyName")
            private const val serialVersionUID: Long = 6821137286102753995L
        }
    }

    data class BottomItem(
        override val id: Long = Random.nextLong() or Long.MIN_VALUE
    ) : Item {
        companion object {
            @Suppress("ConstPropertyName")
            private const val serialVersionUID: Long = -8298001190853437330L
        }
    }

    data class LoaderItem(
        val isVisible: Boolean = false
    ) : Item {
        /**
         * Because it is declared in the body, the id is not part of the data class equals, so two
         * loader items with the same visibility compare equal.
         */
        override val id: Long = Random.nextLong() or Long.MIN_VALUE

        companion object {
            @Suppress("ConstPropertyName")
            private const val serialVersionUID: Long = 1807074950881006217L
        }
    }

    data class EventItem(
        val event: TicketEvent,
        val showLine: Boolean
    ) : Item {
        /**
         * This id is likewise outside the constructor, so equality compares only the event and
         * showLine; an event without an id gets a random negative id instead.
         */
        override val id: Long = event.id ?: (Random.nextLong() or Long.MIN_VALUE)

        companion object {
            @Suppress("ConstPropertyName")
            private const val serialVersionUID: Long = 6164327410570110143L
        }
    }
}
