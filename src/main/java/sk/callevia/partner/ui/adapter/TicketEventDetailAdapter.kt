/*
 * Shows per-venue ticket sales of an event in a RecyclerView, with one card per venue. setData
 * hands a copy of the list to an AsyncListDiffer, which diffs it against the current list and
 * notifies this adapter. onBindViewHolder and getItemCount then read differ.currentList. Each
 * VenueViewHolder fills in a title and a date or date range, then rebuilds one child row per
 * ticket type showing its summed sold quantity.
 */
package sk.callevia.partner.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Locale
import sk.callevia.common.data.model.TicketEventStat
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ItemTicketEventStatBinding
import sk.callevia.partner.databinding.ItemTicketEventStatTicketBinding

class TicketEventDetailAdapter : RecyclerView.Adapter<TicketEventDetailAdapter.VenueViewHolder>() {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TicketEventStat.Venue>() {

            override fun areItemsTheSame(
                oldItem: TicketEventStat.Venue,
                newItem: TicketEventStat.Venue
            ): Boolean {
                // Venues are matched across lists by id alone, so a venue whose fields changed is
                // updated in place rather than removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TicketEventStat.Venue,
                newItem: TicketEventStat.Venue
            ): Boolean {
                // Rows are redrawn only when equals reports a change; the id check repeats what
                // areItemsTheSame already confirmed.
                return oldItem.id == newItem.id && oldItem == newItem
            }
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    private val lock = Any()

    fun setData(data: List<TicketEventStat.Venue>) {
        synchronized(lock) {
            // toList() copies the input, so later changes the caller makes to its own list do not
            // alter the list the differ is diffing or displaying.
            differ.submitList(data.toList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_ticket_event_stat, parent, false)
        return VenueViewHolder(view)
    }

    override fun onBindViewHolder(holder: VenueViewHolder, position: Int) {
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class VenueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemTicketEventStatBinding.bind(itemView)
        fun bind(venue: TicketEventStat.Venue) {
            binding.itemTicketEventStatTitle.text = "${venue.locationName}, ${venue.villageName}"
            val format = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM,
                DateFormat.MEDIUM,
                Locale.getDefault()
            )
            val startAt = venue.startAt
            val endAt = venue.endAt
            // With no start the date is cleared. With an end that is set and differs from the
            // start, both are shown through label_date_range. Otherwise, for example when the end
            // is null or equals the start, only the start is shown.
            when {
                startAt == null -> {
                    binding.itemTicketEventStatDate.text = null
                }
                startAt != endAt && endAt != null -> {
                    val startAtFormatted = format.format(startAt)
                    val endAtFormatted = format.format(endAt)
                    binding.itemTicketEventStatDate.text =
                        binding.itemTicketEventStatDate.context.getString(
                            R.string.label_date_range,
                            startAtFormatted,
                            endAtFormatted
                        )
                }
                else -> {
                    binding.itemTicketEventStatDate.text = format.format(startAt)
                }
            }
            // Holders are recycled, so ticket rows left from the previously bound venue must be
            // removed before this venue's rows are added, or they would pile up.
            binding.itemTicketEventStatTickets.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)

            // A null ticketTypes list adds no rows, leaving the container empty after the removal
            // above.
            venue.ticketTypes?.forEach {
                val ticketBinding = ItemTicketEventStatTicketBinding.inflate(
                    inflater,
                    binding.itemTicketEventStatTickets,
                    true
                )
                ticketBinding.itemTicketEventStatTicketTitle.text =
                    HtmlCompat.fromHtml(it.name ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                ticketBinding.itemTicketEventStatTicketSubtitle.text = it.priceFormatted
                // Null totals count as an empty list and null quantities as 0; for example,
                // quantities 2, null and 3 show "5".
                ticketBinding.itemTicketEventStatTicketSold.text =
                    (it.totals ?: emptyList()).map { item -> item.quantity ?: 0 }.sum().toString()
            }
        }
    }
}
