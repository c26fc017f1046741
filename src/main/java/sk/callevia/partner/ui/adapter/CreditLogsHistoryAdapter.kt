/*
 * Shows a read-only history row for each credit log in PagedAdapter's list, using view binding on
 * item_credit_log_history. Each bind fills the date, price and signed credits the same way as the
 * clickable credit log list and hides the containers of missing values. It also prints the log's
 * id. There is no click handling and no customer name.
 */
package sk.callevia.partner.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import java.text.DateFormat
import java.util.Locale

import sk.callevia.common.data.model.CreditLog
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ItemCreditLogHistoryBinding

class CreditLogsHistoryAdapter :
    PagedAdapter<CreditLog, CreditLogsHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_credit_log_history, parent, false)
        )
    }

    inner class ViewHolder(itemView: View) :
        BindableViewHolder<CreditLog>(itemView) {
        /**
         * The binding is created once per holder from the inflated view and reused on every
         * rebind.
         */
        private val binding = ItemCreditLogHistoryBinding.bind(itemView)

        override fun bind(item: CreditLog) {
            val createdAt = item.createdAt
            // Each null branch resets the recycled holder, so values from an older log never show
            // through.
            if (createdAt == null) {
                binding.itemCreditLogHistoryCreatedAt.visibility = View.GONE
                binding.itemCreditLogHistoryCreatedAt.text = null
            } else {
                val formatter = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.SHORT,
                    Locale.getDefault(),
                )
                binding.itemCreditLogHistoryCreatedAt.text = formatter.format(createdAt)
                binding.itemCreditLogHistoryCreatedAt.visibility = View.VISIBLE
            }

            val price = item.price
            if (price == null) {
                binding.itemCreditLogHistoryPriceContainer.visibility = View.GONE
                binding.itemCreditLogHistoryPrice.text = null
            } else {
                // The price is passed as the only argument to the label_euro_price string.
                binding.itemCreditLogHistoryPrice.text = binding.itemCreditLogHistoryPrice.context.getString(R.string.label_euro_price, price)
                binding.itemCreditLogHistoryPriceContainer.visibility = View.VISIBLE
            }

            val credits = item.credit
            if (credits == null) {
                binding.itemCreditLogHistoryCreditsContainer.visibility = View.GONE
                binding.itemCreditLogHistoryCredits.text = null
            } else {
                val context = binding.itemCreditLogHistoryCredits.context
                val color = when {
                    credits > 0 -> ContextCompat.getColor(context, R.color.green)
                    credits < 0 -> ContextCompat.getColor(context, R.color.red)
                    else -> ContextCompat.getColor(context, R.color.text_black)
                }
                binding.itemCreditLogHistoryCredits.setTextColor(color)
                // Positive values get a leading plus, so 12 becomes +12, while negatives and zero
                // print as they are.
                binding.itemCreditLogHistoryCredits.text = if (credits > 0) "+$credits" else credits.toString()
                binding.itemCreditLogHistoryCreditsContainer.visibility = View.VISIBLE
            }

            // A null id sets null text, which clears the view, and unlike the other fields the id
            // view is never hidden.
            binding.itemCreditLogHistoryId.text = item.id?.toString()
        }
    }
}
