/*
 * Shows one row per credit log from the list kept by PagedAdapter, inflating item_credit_log for
 * each holder. Each bind fills the date, price, signed credits and customer name, and hides any
 * container whose value is missing. It also wires the whole row to the optional click listener.
 * The listener is read at bind time, so rows already on screen keep their previous handler and
 * detail icon until they are rebound.
 */
package sk.callevia.partner.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.text.DateFormat
import java.util.Locale

import sk.callevia.common.data.model.CreditLog
import sk.callevia.partner.R

class CreditLogsAdapter : PagedAdapter<CreditLog, CreditLogsAdapter.ViewHolder>() {

    /**
     * Null means rows are not clickable and the detail icon stays hidden.
     */
    private var clickListener: ((CreditLog) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_credit_log, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only stores the callback and notifies nothing, so it must be set before rows are bound, or
     * visible rows must be rebound to pick it up.
     */
    fun setOnClickListener(action: ((CreditLog) -> Unit)?) {
        clickListener = action
    }

    inner class ViewHolder(itemView: View) :
        BindableViewHolder<CreditLog>(itemView) {

        private val createdAtView: TextView = itemView.findViewById(R.id.item_credit_log_created_at)
        private val priceContainer: ViewGroup = itemView.findViewById(R.id.item_credit_log_price_container)
        private val priceView: TextView = itemView.findViewById(R.id.item_credit_log_price)
        private val creditsContainer: ViewGroup = itemView.findViewById(R.id.item_credit_log_credits_container)
        private val creditsView: TextView = itemView.findViewById(R.id.item_credit_log_credits)
        private val customerContainer: ViewGroup = itemView.findViewById(R.id.item_credit_log_customer_container)
        private val customerView: TextView = itemView.findViewById(R.id.item_credit_log_customer)
        private val detailIconView: ImageView = itemView.findViewById(R.id.item_credit_log_detail_icon)

        /**
         * Every branch both sets or clears the text and sets visibility, because recycled holders
         * still carry values from the previous log.
         */
        override fun bind(item: CreditLog) {
            val createdAt = item.createdAt
            if (createdAt == null) {
                createdAtView.visibility = View.GONE
                createdAtView.text = null
            } else {
                // A new formatter is built on each bind with the current default locale, using a
                // medium date and a short time.
                val formatter = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM,
                    DateFormat.SHORT,
                    Locale.getDefault(),
                )
                createdAtView.text = formatter.format(createdAt)
                createdAtView.visibility = View.VISIBLE
            }

            val price = item.price
            if (price == null) {
                priceContainer.visibility = View.GONE
                priceView.text = null
            } else {
                // The price is the only format argument passed to label_euro_price.
                priceView.text = priceView.context.getString(R.string.label_euro_price, price)
                priceContainer.visibility = View.VISIBLE
            }

            val credits = item.credit
            if (credits == null) {
                creditsContainer.visibility = View.GONE
                creditsView.text = null
            } else {
                // The sign picks the color: positive is green, negative is red and zero is
                // text_black.
                val color = when {
                    credits > 0 -> ContextCompat.getColor(creditsView.context, R.color.green)
                    credits < 0 -> ContextCompat.getColor(creditsView.context, R.color.red)
                    else -> ContextCompat.getColor(creditsView.context, R.color.text_black)
                }
                creditsView.setTextColor(color)
                // Only positive values get an explicit plus, so 5 shows as +5, while -3 keeps its
                // own minus and 0 shows as 0.
                creditsView.text = if (credits > 0) "+${credits}" else credits.toString()
                creditsContainer.visibility = View.VISIBLE
            }

            val debtor = item.debtor
            val debtorFirstName = debtor?.firstName
            val debtorLastName = debtor?.lastName
            // Blank counts as missing, so a null debtor or a debtor whose names are only
            // whitespace hides the customer row.
            if (debtorFirstName.isNullOrBlank() && debtorLastName.isNullOrBlank()) {
                customerContainer.visibility = View.GONE
                customerView.text = null
            } else {
                val nameBuilder = StringBuilder()
                if (!debtorFirstName.isNullOrBlank()) {
                    nameBuilder.append(debtorFirstName)
                }
                if (!debtorLastName.isNullOrBlank()) {
                    // The space is added only between two non-blank parts, so a lone first or last
                    // name has no stray space.
                    if (nameBuilder.isNotEmpty()) nameBuilder.append(" ")
                    nameBuilder.append(debtorLastName)
                }
                customerView.text = nameBuilder.toString()
                customerContainer.visibility = View.VISIBLE
            }

            // Copied to a local so the lambda keeps the listener that was present at bind time,
            // even if it is replaced later.
            val listener = clickListener
            if (listener == null) {
                itemView.setOnClickListener(null)
                detailIconView.visibility = View.GONE
            } else {
                itemView.setOnClickListener { listener(item) }
                detailIconView.visibility = View.VISIBLE
            }
        }
    }
}
