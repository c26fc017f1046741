/*
 * Shows one ticket's details and lets the user invalidate it. The ticket comes from the launching
 * intent and is handed to the view model factory. The activity then observes the view model's
 * ticket, loader, message and invalidated data and redraws the screen on each emission. Buyer
 * details come from the first order item if there is one, otherwise from the first ticket holder.
 * Both invalidate buttons call the same view model method, and when the invalidated event fires
 * the activity returns RESULT_OK to its caller and finishes.
 */
package sk.callevia.partner.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import java.text.DateFormat
import java.util.Locale
import sk.callevia.common.data.model.Ticket
import sk.callevia.common.data.model.TicketType
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ActivityTicketDetailBinding
import sk.callevia.partner.ui.viewmodel.TicketDetailActivityViewModel

class TicketDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTicketDetailBinding

    /**
     * The view model is built lazily on first access, inside initViews or initObservers, so the
     * intent is already available. The extra is cast with as?, so a missing or non-Ticket extra
     * passes null to the factory instead of throwing.
     */
    private val viewModel: TicketDetailActivityViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent.getSerializableExtra(EXTRA_TICKET) as? Ticket,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding must be assigned before initViews and initObservers run, because both read the
        // lateinit property and would throw if it were still unset.
        binding = ActivityTicketDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // This must come before supportActionBar is read; otherwise that property is null and the
        // apply block below is skipped.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setTitle(R.string.title_ticket_detail)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        }

        initViews()
        initObservers()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // Only one of the two invalidate buttons is visible at a time, depending on the check
        // count set in the ticket observer, but both trigger the same call.
        binding.activityTicketDetailInvalidate.setOnClickListener {
            viewModel.invalidate()
        }

        binding.activityTicketDetailInvalidateValidated.setOnClickListener {
            viewModel.invalidate()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initObservers() {
        // Every emission redraws the whole screen. The ticket may be null, so each field is read
        // through safe calls with blank or null defaults.
        viewModel.ticket.observe(this) { ticket ->
            binding.activityTicketDetailTitle.text = getString(R.string.title_ticket, ticket?.identifier ?: "")

            // A new formatter is built per emission, using medium date and time style in the
            // current default locale.
            val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault())

            binding.activityTicketDetailName.text = ticket?.ticketType?.venue?.event?.name
            ticket?.ticketType?.venue?.startAt?.let { binding.activityTicketDetailTime.text = formatter.format(it) }
            // When both the location and the village are missing, the text becomes ", " because
            // each part defaults to an empty string.
            binding.activityTicketDetailLocation.text = "${ticket?.ticketType?.venue?.location?.name ?: ""}, ${ticket?.ticketType?.venue?.location?.village?.name ?: ""}"
            binding.activityTicketDetailType.text = ticket?.ticketType?.name
            // The description and its value are joined by a space, so when both are null the text
            // is a single space.
            binding.activityTicketDetailDescription.text = "${ticket?.ticketType?.description ?: ""} ${ticket?.ticketType?.descriptionValue ?: ""}"

            val orderItems = ticket?.orderItems ?: emptyList()
            val ticketHolders = ticket?.ticketHolders ?: emptyList()

            // Buyer data is picked in this order: order item first, then ticket holder, then
            // neither. Only the first element of each list is used.
            if (orderItems.isNotEmpty()) {
                val orderItem = orderItems[0]

                // The price prefers the order item's total and falls back to the ticket type's
                // price.
                binding.activityTicketDetailPrice.text = orderItem.totalPriceFormatted ?: ticket?.ticketType?.priceFormatted
                binding.activityTicketDetailBuyTime.text = orderItem.order?.createdAt?.let { formatter.format(it) }
                binding.activityTicketDetailBuyTimeContainer.visibility = View.VISIBLE

                val firstName = orderItem.order?.userBillingAddressFirstName ?: ""
                val lastName = orderItem.order?.userBillingAddressLastName ?: ""
                // This name is not trimmed, and its container is always shown, so when both names
                // are null the text is a single space.
                val fullName = "$firstName $lastName"
                val phone = orderItem.order?.userBillingAddressPhone ?: ""
                val email = orderItem.order?.userBillingAddressEmail ?: ""

                binding.activityTicketDetailBuyerName.text = fullName
                binding.activityTicketDetailBuyerNameContainer.visibility = View.VISIBLE
                // The order path has no company value, so the company row is cleared and hidden.
                binding.activityTicketDetailBuyerCompany.text = null
                binding.activityTicketDetailBuyerCompanyContainer.visibility = View.GONE
                binding.activityTicketDetailBuyerPhone.text = phone
                binding.activityTicketDetailBuyerPhoneContainer.visibility = if (phone.isBlank()) View.GONE else View.VISIBLE
                binding.activityTicketDetailBuyerEmail.text = email
                binding.activityTicketDetailBuyerEmailContainer.visibility = if (email.isBlank()) View.GONE else View.VISIBLE
            } else if (ticketHolders.isNotEmpty()) {
                val ticketHolder = ticketHolders[0]
                binding.activityTicketDetailPrice.text = ticket?.ticketType?.priceFormatted
                binding.activityTicketDetailBuyTime.text = null
                binding.activityTicketDetailBuyTimeContainer.visibility = View.GONE

                val firstName = ticketHolder.firstName ?: ""
                val lastName = ticketHolder.lastName ?: ""
                // Trimming drops the stray space when one name part is missing, e.g. a first name
                // of "Ann" with no last name gives "Ann" rather than "Ann ".
                val fullName = "$firstName $lastName".trim()
                val company = ticketHolder.companyName ?: ""
                val phone = ticketHolder.phone ?: ""
                val email = ticketHolder.email ?: ""

                binding.activityTicketDetailBuyerName.text = fullName
                binding.activityTicketDetailBuyerNameContainer.visibility = if (fullName.isBlank()) View.GONE else View.VISIBLE
                binding.activityTicketDetailBuyerCompany.text = company
                binding.activityTicketDetailBuyerCompanyContainer.visibility = if (company.isBlank()) View.GONE else View.VISIBLE
                binding.activityTicketDetailBuyerPhone.text = phone
                binding.activityTicketDetailBuyerPhoneContainer.visibility = if (phone.isBlank()) View.GONE else View.VISIBLE
                binding.activityTicketDetailBuyerEmail.text = email
                binding.activityTicketDetailBuyerEmailContainer.visibility = if (email.isBlank()) View.GONE else View.VISIBLE
            } else {
                // With no buyer source, every buyer field is cleared so values from an earlier
                // emission do not linger.
                binding.activityTicketDetailPrice.text = ticket?.ticketType?.priceFormatted
                binding.activityTicketDetailBuyTime.text = null
                binding.activityTicketDetailBuyTimeContainer.visibility = View.VISIBLE
                binding.activityTicketDetailBuyerName.text = null
                binding.activityTicketDetailBuyerNameContainer.visibility = View.VISIBLE
                binding.activityTicketDetailBuyerCompany.text = null
                binding.activityTicketDetailBuyerCompanyContainer.visibility = View.GONE
                binding.activityTicketDetailBuyerPhone.text = null
                binding.activityTicketDetailBuyerPhoneContainer.visibility = View.GONE
                binding.activityTicketDetailBuyerEmail.text = null
                binding.activityTicketDetailBuyerEmailContainer.visibility = View.GONE
            }

            if (ticket?.checkedAt != null) {
                binding.activityTicketDetailInvalidationContainer.visibility = View.VISIBLE
                // checkedAt is read again with !! because the compiler does not smart-cast it
                // here. The null check just above makes it non-null at this point.
                binding.activityTicketDetailInvalidation.text = formatter.format(ticket.checkedAt!!)
            } else {
                binding.activityTicketDetailInvalidationContainer.visibility = View.GONE
                binding.activityTicketDetailInvalidation.text = null
            }

            // The number of ticket checks decides both whether the count row is shown and which
            // invalidate button is visible. A null checks list counts as 0.
            val invalidationsCount = ticket?.ticketChecks?.size ?: 0
            binding.activityTicketDetailInvalidationsCount.text = invalidationsCount.toString()
            if (invalidationsCount > 0) {
                binding.activityTicketDetailInvalidationsCountContainer.visibility = View.VISIBLE
                binding.activityTicketDetailInvalidate.visibility = View.GONE
                binding.activityTicketDetailInvalidateValidated.visibility = View.VISIBLE
                binding.activityTicketDetailInvalidationsCountContainer.setOnClickListener {
                    val intent = Intent(this, TicketChecksActivity::class.java)
                    // At click time this reads the view model's current ticket, not the captured
                    // one, so the latest checks are sent. They are passed as an array cast to
                    // Serializable.
                    intent.putExtra("sk.callevia.partner.ExtraTicketChecks", (viewModel.ticket.value?.ticketChecks ?: emptyList()).toTypedArray() as Serializable)
                    // Calling startActivity only when an activity resolves avoids
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            } else {
                binding.activityTicketDetailInvalidationsCountContainer.visibility = View.GONE
                // Removing the listener leaves the hidden row with no click handler from an
                // earlier emission.
                binding.activityTicketDetailInvalidationsCountContainer.setOnClickListener(null)
                binding.activityTicketDetailInvalidate.visibility = View.VISIBLE
                binding.activityTicketDetailInvalidateValidated.visibility = View.GONE
            }

            // The status section lists every ticket type of the ticket's venue. A null or empty
            // list shows the "not available" view instead.
            val ticketTypes = ticket?.ticketType?.venue?.ticketTypes
            if (ticketTypes?.isNotEmpty() == true) {
                createStatusViews(ticketTypes)
                binding.activityTicketDetailStatusContainer.visibility = View.VISIBLE
                binding.activityTicketDetailStatusNotAvailable.visibility = View.GONE
            } else {
                binding.activityTicketDetailStatusContainer.visibility = View.GONE
                // Clears any status rows added by a previous emission.
                binding.activityTicketDetailStatusContainer.removeAllViews()
                binding.activityTicketDetailStatusNotAvailable.visibility = View.VISIBLE
            }
        }

        viewModel.loader.observe(this) { isLoading ->
            binding.activityTicketDetailLoader.setLoading(isLoading)
        }

        // View model messages are shown against the root view through SnackbarUtils.
        SnackbarUtils.observe(this, viewModel.message, binding.root)

        viewModel.invalidated.observe(this) { isInvalidated ->
            if (isInvalidated.once == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The toolbar's home arrow behaves like the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun createStatusViews(ticketTypes: List<TicketType>) {
        val layoutInflater = LayoutInflater.from(this)
        val container = binding.activityTicketDetailStatusContainer
        ticketTypes.forEach { ticketType ->
            val view = layoutInflater.inflate(R.layout.activity_ticket_detail_status, container, false)

            val typeView = view.findViewById<TextView>(R.id.activity_ticket_detail_status_type)
            typeView.text = ticketType.name

            val priceView = view.findViewById<TextView>(R.id.activity_ticket_detail_status_price)
            priceView.text = ticketType.priceFormatted

            val descriptionView = view.findViewById<TextView>(R.id.activity_ticket_detail_status_description)
            descriptionView.text = "${ticketType.description ?: ""} ${ticketType.descriptionValue ?: ""}"

            val soldCountView = view.findViewById<TextView>(R.id.activity_ticket_detail_status_sold_count)
            soldCountView.text = ticketType.soldTicketsCount?.toString() ?: ""

            val checkedCountView = view.findViewById<TextView>(R.id.activity_ticket_detail_status_checked_count)
            checkedCountView.text = ticketType.checkedTicketsCount?.toString() ?: ""

            container.addView(view)
        }
    }

    companion object {
        /**
         * Callers must put a Serializable Ticket under this intent extra key; the view model
         * factory reads it from there.
         */
        const val EXTRA_TICKET = "sk.callevia.partner.ExtraTicket"
    }
}
