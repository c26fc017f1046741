/*
 * Shows the venues of one ticket event. The launching intent supplies the event id and title,
 * which go to the view model's factory. The activity then renders the view model's stats, loading
 * flag and messages. onCreate must inflate the binding before initViews, which wires the list
 * adapter and the observers.
 */
package sk.callevia.partner.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.partner.R
import sk.callevia.partner.databinding.ActivityTicketEventDetailBinding
import sk.callevia.partner.ui.adapter.TicketEventDetailAdapter
import sk.callevia.partner.ui.viewmodel.TicketEventDetailActivityViewModel

class TicketEventDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTicketEventDetailBinding

    /**
     * Created lazily on first access, which is the title read in onCreate. A missing title extra
     * makes checkNotNull throw, while a missing id silently becomes 0.
     */
    private val viewModel: TicketEventDetailActivityViewModel by viewModels {
        GenericViewModelFactory(
            application,
            checkNotNull(intent?.getLongExtra(EXTRA_ID, 0)),
            checkNotNull(intent?.getStringExtra(EXTRA_TITLE))
        )
    }
    private val adapter = TicketEventDetailAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketEventDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            // fromHtml followed by toString drops markup and decodes entities, so a title like "A
            // &amp; B" shows as "A & B".
            title = HtmlCompat.fromHtml(viewModel.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        initViews()
    }

    private fun initViews() {
        with (binding.activityTicketEventDetailList) {
            adapter = this@TicketEventDetailActivity.adapter
            setHasFixedSize(false)
            itemAnimator = null
        }

        // The message is shown only when the venue list is present but empty
        viewModel.stats.observe(this) {
            it?.venues?.isEmpty()?.let { isEmpty ->
                adapter.setData(it.venues!!)
                binding.activityTicketEventDetailMessage.visibility = if (isEmpty) View.VISIBLE else View.GONE
            } ?: {
                adapter.setData(listOf())
                binding.activityTicketEventDetailMessage.visibility = View.GONE
            }()
        }

        viewModel.loader.observe(this) {
            binding.activityTicketEventDetailLoader.isLoading = it
        }

        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as a plain back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Intent keys that callers must set: a Long id and a String title.
         */
        const val EXTRA_ID = "sk.callevia.partner.ExtraId"
        const val EXTRA_TITLE = "sk.callevia.partner.ExtraTitle"
    }
}
