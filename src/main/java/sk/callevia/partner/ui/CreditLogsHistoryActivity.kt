/*
 * Shows a paged credit log history for a logged-in user and sends anyone not logged in to the
 * login screen. The view model's LiveData drives a RecyclerView adapter: a full list replaces the
 * adapter's data, while appended pages are added to it. When the adapter asks for its next page,
 * it calls loadCreditLogs(true) on the view model, which closes the paging loop. A null list shows
 * the loader, and an empty list shows a not-found message.
 */
package sk.callevia.partner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.databinding.ActivityCreditLogsHistoryBinding
import sk.callevia.partner.ui.adapter.CreditLogsHistoryAdapter
import sk.callevia.partner.ui.viewmodel.CreditLogsHistoryViewModel

class CreditLogsHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCreditLogsHistoryBinding
    private val viewModel: CreditLogsHistoryViewModel by viewModels()
    /**
     * The lambda reads viewModel only when the adapter invokes it, so the viewModels() delegate is
     * not resolved while the activity is being constructed.
     */
    private val adapter = CreditLogsHistoryAdapter().apply { setOnNextPage { viewModel.loadCreditLogs(true) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning before inflation leaves binding uninitialized and registers no observers, so
        // nothing below may run for a logged-out user.
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
            return
        }

        binding = ActivityCreditLogsHistoryBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.title_history)
            subtitle = null
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        }
        initViews()
        initObservers()
    }

    override fun onStart() {
        super.onStart()
        // The check is repeated on start and resume so that a logout while the screen was in the
        // background closes it on return.
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
        }
    }

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // If no activity resolves the intent, the login screen is not started, but the callers
        // still finish this activity.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if(item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        binding.activityCreditLogsHistoryRecycler.adapter = adapter
    }

    private fun initObservers() {

        viewModel.loader.observe(this, {
            binding.activityCreditLogsHistoryLoader.setLoading(it)
        })

        SnackbarUtils.observe(this, viewModel.message, binding.root)

        viewModel.creditLogs.observe(this, {
            // A null list is treated as the loading state: the list stays visible, the loader
            // shows, and the message is hidden.
            if (it == null) {
                binding.activityCreditLogsHistoryRecycler.visibility = View.VISIBLE
                binding.activityCreditLogsHistoryLoader.setLoading(true)
                binding.activityCreditLogsHistoryMessage.visibility = View.GONE
            } else {
                adapter.setData(it)
                // Emptiness is checked after setData, so it reflects the list just delivered.
                if (adapter.isEmpty()) {
                    binding.activityCreditLogsHistoryRecycler.visibility = View.GONE
                    binding.activityCreditLogsHistoryMessage.text =
                        getString(R.string.message_records_not_found)
                    binding.activityCreditLogsHistoryMessage.visibility = View.VISIBLE
                    binding.activityCreditLogsHistoryLoader.setLoading(false)
                } else {
                    binding.activityCreditLogsHistoryMessage.visibility = View.GONE
                    binding.activityCreditLogsHistoryRecycler.visibility = View.VISIBLE
                    binding.activityCreditLogsHistoryLoader.setLoading(false)
                }
            }
        })

        viewModel.appendCreditLogs.observe(this, {
            // Only a non-null once value is appended, and a null value is skipped.
            it.once?.let {
                adapter.addAll(it)
            }
        })
    }


}
