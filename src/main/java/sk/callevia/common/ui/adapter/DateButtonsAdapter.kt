/*
 * Shows a row of date buttons, each labelled with a short month name and the day of the month in a
 * configurable time zone. setData replaces the list and picks a starting selection from the
 * current time. It then reports that date to the click listener and scrolls every attached
 * RecyclerView to it. Selection lives in selectedPosition and in each item view's selected flag:
 * attach and detach callbacks restore or clear the flag as views are recycled. A click clears the
 * flag in every tracked RecyclerView before marking the clicked view.
 */
package sk.callevia.common.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import sk.callevia.common.R
import sk.callevia.common.databinding.ItemDateButtonBinding

class DateButtonsAdapter : RecyclerView.Adapter<DateButtonsAdapter.ViewHolder>() {

    companion object {
        private const val DEFAULT_MARGIN_END = 16
    }

    /**
     * RecyclerViews this adapter is attached to, kept by the attach and detach callbacks so
     * setData can scroll all of them and a click can clear all of them.
     */
    private val recyclerViews = arrayListOf<RecyclerView>()
    private val dates = arrayListOf<DateData>()
    private val datesLock = Any()

    /**
     * Default zone for month and day labels; setTimeZone affects only rows bound afterwards.
     */
    private var timeZone = TimeZone.getTimeZone("Europe/Bratislava")
    /**
     * -1 means nothing selected; onViewAttachedToWindow compares holder positions against it.
     */
    private var selectedPosition = -1

    private var clickListener: OnItemClickListener? = null

    fun setOnClickListener(action: OnItemClickListener?) {
        clickListener = action
    }

    fun setTimeZone(timeZone: TimeZone) {
        this.timeZone = timeZone
    }

    fun setData(dates: List<DateData>?) {
        synchronized(datesLock) {
            if (dates != null) {
                val now = Date()
                val lastPosition = dates.lastIndex
                // Position right after the last date that is not in the future
                var firstValidPosition = 0
                // Worked cases: [past, past, future] gives 2, the first future date. [past, past,
                // past] also gives 2, because the index never passes lastIndex. An empty list
                // leaves 0.
                for (i in dates.indices) {
                    if (dates[i].date > now) break
                    if (i < lastPosition) {
                        firstValidPosition = i + 1
                    }
                }

                selectedPosition = firstValidPosition

                // Dates are replaced, not appended, so the index found in the new list matches
                // the adapter's list.
                this.dates.clear()
                this.dates.addAll(dates)
                notifyDataSetChanged()

                // With an empty list selectedPosition is 0 and size is 0, so no click is reported.
                if (selectedPosition != -1 && selectedPosition < dates.size) {
                    clickListener?.onItemClick(dates[selectedPosition])
                }

                // Position 0 is already in view at the start, so only a later position triggers a
                // scroll.
                if (firstValidPosition != 0) {
                    recyclerViews.forEach { recyclerView ->
                        recyclerView.scrollToPosition(firstValidPosition)
                    }
                }
            } else {
                this@DateButtonsAdapter.dates.clear()
                selectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // Holders are reused, so the selected flag is set again from selectedPosition on attach,
        // and onViewDetachedFromWindow clears it on detach.
        if (holder.adapterPosition == selectedPosition) {
            holder.setSelected(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.setSelected(false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (!recyclerViews.contains(recyclerView)) {
            recyclerViews.add(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViews.remove(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_date_button, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dates[position])
    }

    override fun getItemCount(): Int = dates.size


    interface OnItemClickListener {

        fun onItemClick(date: DateData)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemDateButtonBinding.bind(itemView)

        fun bind(data: DateData) = with(itemView.context) {
            val calendar = Calendar.getInstance(timeZone)
            calendar.time = data.date

            val monthString = "month_short_"
            // Calendar.MONTH counts from zero, so January gives 1 and looks up the string resource
            // month_short_1.
            val month = calendar.get(Calendar.MONTH) + 1

            val monthRes =
                resources.getIdentifier(monthString + month, "string", packageName)

            // getIdentifier returns 0 when no such string exists; both labels are then cleared.
            if (monthRes != 0) {
                binding.dateButtonItemMonth.setText(monthRes)
                binding.dateButtonItemDay.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            } else {
                binding.dateButtonItemMonth.text = null
                binding.dateButtonItemDay.text = null
            }

            // Turns 16 dp into pixels for the end margin, e.g. density 2.0 gives 32 px. The row at
            // the last position gets 0.
            val scale = resources.displayMetrics.density
            binding.root.layoutParams = binding.root.layoutParams.apply {
                (this as RecyclerView.LayoutParams).marginEnd =
                    if (adapterPosition != itemCount - 1) (DEFAULT_MARGIN_END * scale).toInt() else 0
            }

            itemView.setOnClickListener {
                // Selection is cleared in every attached RecyclerView even with no listener. The
                // clicked view is marked and selectedPosition stored only when a listener is set.
                removeSelectedStates()
                clickListener?.let { listener ->
                    listener.onItemClick(data)
                    itemView.isSelected = true
                    selectedPosition = adapterPosition
                }
            }
        }

        fun setSelected(selected: Boolean) {
            itemView.isSelected = selected
        }
    }

    data class DateData constructor(
        val date: Date,
        val description: String? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 5115906231752790769L
        }
    }

    /*
     * Clears the selected state of all child views in the attached recycler views.
     * */
    private fun removeSelectedStates() = recyclerViews.forEach { recyclerView ->
        (recyclerView as ViewGroup).let { viewGroup ->
            val viewGroupSize = viewGroup.childCount
            (0 until viewGroupSize).forEach { view ->
                viewGroup.getChildAt(view).isSelected = false
            }
        }
    }
}
