/*
 * Shows a paged list of ticket events under a toolbar whose up arrow acts as back. onCreate
 * inflates the binding, sets up the toolbar, and wires the adapter's item click to a detail screen
 * and its next-page callback to the view model. initViews then attaches the adapter and observes
 * the view model's events, loader, pageLoader and message LiveData. The binding must be assigned
 * before initViews runs, because every observer writes to its views.
 */
package sk.callevia.partner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.data.model.TicketEvent
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ActivityTicketEventsBinding
import sk.callevia.partner.ui.adapter.TicketEventsAdapter
import sk.callevia.partner.ui.viewmodel.TicketEventsActivityViewModel

class TicketEventsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTicketEventsBinding

    /**
     * Created lazily on first access through GenericViewModelFactory with the application, so it
     * is first touched once initViews starts observing.
     */
    private val viewModel by viewModels<TicketEventsActivityViewModel> { GenericViewModelFactory(application) }

    /**
     * Built with the activity; its listeners are set in onCreate before initViews attaches it to
     * the list.
     */
    private val adapter = TicketEventsAdapter()

    // -------------------------------------------------------------------------
    // Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketEventsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setTitle(R.string.title_events)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        // Events with a null id are ignored; a null name is sent as an empty title, so an event
        // with id 7 and no name opens the detail screen with ExtraId 7 and ExtraTitle "".
        adapter.setOnItemClickListener { it: TicketEvent ->
            val ticketEventId = it.id ?: return@setOnItemClickListener
            val intent = Intent(this, TicketEventDetailActivity::class.java)
                .putExtra("sk.callevia.partner.ExtraId", ticketEventId)
                .putExtra("sk.callevia.partner.ExtraTitle", it.name ?: "")
            // The detail activity starts only when the package manager resolves an activity for
            // the intent; otherwise the click does nothing.
            if (intent.resolveActivity(this.packageManager) != null) startActivity(intent)
        }
        // The adapter asks for more data here, and the view model loads the following page.
        adapter.setOnNextPage {
            viewModel.onNextPage()
        }

        this.initViews()
    }

    // -------------------------------------------------------------------------
    // View initialization

    private fun initViews() {
        binding.activityTicketEventsList.adapter = adapter
        binding.activityTicketEventsList.setHasFixedSize(true)
        binding.activityTicketEventsList.itemAnimator = null

        // A null value clears the list and hides the message. An empty list shows the message and
        // makes the list INVISIBLE, which keeps its layout space. Any other list shows the list
        // and hides the message.
        viewModel.events.observe(this) {
            if (it == null) {
                adapter.setData(emptyList())
                binding.activityTicketEventsMessage.visibility = View.GONE
                binding.activityTicketEventsList.visibility = View.VISIBLE
            } else if (it.isEmpty()) {
                adapter.setData(it)
                binding.activityTicketEventsMessage.visibility = View.VISIBLE
                binding.activityTicketEventsList.visibility = View.INVISIBLE
            } else {
                adapter.setData(it)
                binding.activityTicketEventsMessage.visibility = View.GONE
                binding.activityTicketEventsList.visibility = View.VISIBLE
            }
        }
        viewModel.loader.observe(this) {
            binding.activityTicketEventsLoader.setLoading(it)
        }
        viewModel.pageLoader.observe(this) {
            adapter.setLoaderVisibility(it)
        }

        // Messages from the view model are shown as snackbars anchored to the root view.
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    // -------------------------------------------------------------------------
    // Overrides

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow is handled as a back press and consumed; other items go to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
