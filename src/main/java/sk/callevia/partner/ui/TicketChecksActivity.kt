/*
 * Shows a list of ticket checks passed in through the launching intent. The intent extra reaches
 * the view model through the factory, and each list the view model's LiveData emits is handed to
 * the adapter. The toolbar's Up button behaves as Back.
 */
package sk.callevia.partner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.data.model.TicketCheck
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ActivityTicketChecksBinding
import sk.callevia.partner.ui.adapter.TicketChecksAdapter
import sk.callevia.partner.ui.viewmodel.TicketChecksViewModel

class TicketChecksActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_TICKET_CHECKS = "sk.callevia.partner.ExtraTicketChecks"
    }

    private lateinit var binding: ActivityTicketChecksBinding

    /**
     * Built lazily on first access in initObservers, after the intent is available; a missing
     * extra becomes null through the safe cast.
     */
    private val viewModel: TicketChecksViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent.getSerializableExtra(EXTRA_TICKET_CHECKS) as? Array<TicketCheck>
        )
    }

    /**
     * Shared by initViews, which attaches it, and initObservers, which fills it.
     */
    private val adapter = TicketChecksAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketChecksBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.run {
                setTitle(R.string.title_ticket_checks)
                subtitle = null

                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            }
        }

        // Views are wired first so the recycler already holds the adapter when data arrives.
        initViews()
        initObservers()
    }

    private fun initViews() = with(binding) {
        activityTicketChecksRecycler.adapter = adapter
    }

    private fun initObservers() {
        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.ticketChecks.observe(this) {
            adapter.setData(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // Up simply returns to the previous screen; true marks the item handled.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
