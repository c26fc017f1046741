/*
 * Shows ticket checks as a plain list of formatted check times, with no paging or click handling.
 * setData swaps the whole list and redraws it unless the new items equal the current ones.
 */
package sk.callevia.partner.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.util.Locale

import sk.callevia.common.data.model.TicketCheck
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ItemTicketCheckBinding

/**
 * Extends RecyclerView.Adapter directly, so it has no next-page callback and no single-item edits.
 */
class TicketChecksAdapter : RecyclerView.Adapter<TicketChecksAdapter.ViewHolder>() {

    private val data = mutableListOf<TicketCheck>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    fun setData(items: Iterable<TicketCheck>) {
        // A list with equal elements in the same order leaves the rows untouched, and any other
        // list resets them and fully redraws.
        if (items != data) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_ticket_check, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : BindableViewHolder<TicketCheck>(itemView) {
        private val binding = ItemTicketCheckBinding.bind(itemView)

        override fun bind(item: TicketCheck) {
            val checkedAt = item.checkedAt
            // A missing check time only clears the text, and the date view stays visible, leaving
            // an empty row.
            if (checkedAt == null) {
                binding.itemTicketCheckDate.text = null
            } else {
                // Uses a medium date and a short time in the default locale at bind time.
                val formatter = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.SHORT,
                    Locale.getDefault(),
                )
                binding.itemTicketCheckDate.text = formatter.format(checkedAt)
            }
        }
    }
}
