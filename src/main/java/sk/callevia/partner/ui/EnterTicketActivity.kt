/*
 * Lets the user type a ticket code and look it up through EnterTicketActivityViewModel, which owns
 * the ticket text, error, loader, message and lookup result. Each edit is pushed into the view
 * model, and the view model's ticket value is written back to the field. A lookup starts from the
 * keyboard's search or done action or from the find button. A found ticket opens the ShowTicket
 * screen, and an invalidated result is reported back through the view model's message.
 */
package sk.callevia.partner.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.util.showKeyboard
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ActivityEnterTicketBinding
import sk.callevia.partner.ui.contract.ShowTicket
import sk.callevia.partner.ui.util.AllCapsFilter
import sk.callevia.partner.ui.util.LetterNumberFilter
import sk.callevia.partner.ui.viewmodel.EnterTicketActivityViewModel

class EnterTicketActivity : AppCompatActivity() {

    private val viewModel by viewModels<EnterTicketActivityViewModel>()

    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the activity result API requires.
     */
    private val showTicketLauncher = registerForActivityResult(ShowTicket()) { result ->
        if (result.invalidated) {
            viewModel.showMessage(R.string.message_ticket_invalidated)
        }
    }

    private lateinit var binding: ActivityEnterTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterTicketBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setTitle(R.string.title_enter_qr_code)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        }

        initViews()
        initObservers()
    }

    private fun initViews() {
        with(binding) {
            activityEnterTicketText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is sent as an empty string, so the view model always
                    // receives a non-null ticket.
                    viewModel.setTicket(s?.toString() ?: "")
                }

            })
            // Returning true only for search or done consumes those actions; any other action
            // falls through to the default handling.
            activityEnterTicketText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    viewModel.findTicket()
                    return@setOnEditorActionListener true
                } else false
            }
            // The filters are appended to those already on the field, so existing filters stay in
            // effect; Android applies them in array order.
            activityEnterTicketText.filters = activityEnterTicketText.filters.plus(AllCapsFilter(Locale.ROOT))
            activityEnterTicketText.filters =
                activityEnterTicketText.filters.plus(LetterNumberFilter())
            activityEnterTicketFind.setOnClickListener {
                viewModel.findTicket()
            }

            // Shows the keyboard after a 100 ms delay; the isDestroyed check skips it if the
            // activity was closed before the callback runs.
            activityEnterTicketText.postDelayed({
                if (!isDestroyed) {
                    this@EnterTicketActivity.showKeyboard(activityEnterTicketText, true)
                }
            }, 100)
        }
    }

    private fun initObservers() {
        viewModel.ticket.observe(this, { ticket ->
            if ((binding.activityEnterTicketText.text?.toString() ?: "") == ticket) return@observe
            binding.activityEnterTicketText.setText(ticket)
        })
        viewModel.ticketError.observe(this, { error ->
            binding.activityEnterTicketError.text = error
            binding.activityEnterTicketError.visibility =
                if (error.isBlank()) View.INVISIBLE else View.VISIBLE
        })
        viewModel.loader.observe(this, { show ->
            binding.activityEnterTicketLoader.setLoading(show)
        })
        viewModel.foundTicket.observe(this, { event ->
            val ticket = event.once ?: return@observe
            showTicketLauncher.launch(ticket)
        })
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
