/*
 * Shows the credit logs waiting for approval in a paged list, and lets the user approve or decline
 * each one through a dialog. If no user is logged in at creation, start or resume, the activity
 * opens login and finishes. The list follows the view model's live data: a full list replaces the
 * adapter's contents, append events add entries, and remove events drop a handled entry. Tapping
 * an entry opens a dialog whose yes and no bundles carry that entry back to the matching callback.
 */
package sk.callevia.partner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.databinding.ActivityCreditLogsToApproveBinding
import sk.callevia.partner.ui.adapter.CreditLogsAdapter
import sk.callevia.partner.ui.viewmodel.CreditLogsToApproveActivityViewModel

class CreditLogsToApproveActivity : AppCompatActivity(),
    AlertDialogFragment.OnPositiveButtonClickListener,
    AlertDialogFragment.OnNegativeButtonClickListener {

    private lateinit var binding: ActivityCreditLogsToApproveBinding

    private val viewModel by viewModels<CreditLogsToApproveActivityViewModel>()

    /**
     * Built when the activity is constructed, before onCreate. Reaching the next page asks the
     * view model to load more with true, and a tap on an entry opens the approval dialog.
     */
    private val adapter = CreditLogsAdapter().apply {
        setOnNextPage { viewModel.loadCreditLogs(true) }
        setOnClickListener(::showApprovalDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return skips inflating binding, so it stays uninitialized, and initViews and
        // initObservers never run for this instance.
        if (AppPreferences.isNotUserLoggedIn(this)) {
            navigateToLogin()
            finish()
            return
        }
        binding = ActivityCreditLogsToApproveBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(R.string.title_requests_to_approve)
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
        // Repeated in onStart and onResume so the login check also runs each time the activity
        // comes back to the foreground.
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
        // Login starts only if some activity resolves the intent, but the callers finish this
        // activity either way.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // This return leaves the whole function with true, so the when expression is not
                // used for this branch.
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initViews() {
        binding.activityCreditLogsToApproveRecycler.run {
            adapter = this@CreditLogsToApproveActivity.adapter
        }
    }

    private fun initObservers() {
        viewModel.loader.observe(this) { isLoaded ->
            binding.activityCreditLogsToApproveLoader.setLoading(isLoaded)
        }
        SnackbarUtils.observe(this, viewModel.message, binding.root)
        // A null list means no data yet, so the loader is shown. An empty list shows the not-found
        // message instead of the recycler.
        viewModel.creditLogs.observe(this) { creditLogs ->
            if (creditLogs == null) {
                binding.activityCreditLogsToApproveRecycler.visibility = View.VISIBLE
                binding.activityCreditLogsToApproveLoader.setLoading(true)
                binding.activityCreditLogsToApproveMessage.visibility = View.GONE
            } else {
                adapter.setData(creditLogs)
                if (adapter.isEmpty()) {
                    binding.activityCreditLogsToApproveRecycler.visibility = View.GONE
                    binding.activityCreditLogsToApproveMessage.text = getString(R.string.message_records_not_found)
                    binding.activityCreditLogsToApproveMessage.visibility = View.VISIBLE
                    binding.activityCreditLogsToApproveLoader.setLoading(false)
                } else {
                    binding.activityCreditLogsToApproveMessage.visibility = View.GONE
                    binding.activityCreditLogsToApproveRecycler.visibility = View.VISIBLE
                    binding.activityCreditLogsToApproveLoader.setLoading(false)
                }
            }
        }
        // The event's once value is only applied when it is not null.
        viewModel.appendCreditLogs.observe(this) { creditLogs ->
            creditLogs.once?.let { adapter.addAllUnique(it) }
        }
        viewModel.removeCreditLog.observe(this) { creditLog ->
            creditLog.once?.let { adapter.remove(it) }
        }
    }

    private fun showApprovalDialog(creditLog: CreditLog) {
        supportFragmentManager.run {
            val transaction = beginTransaction()
            // Any dialog already shown under the same tag is removed in the same transaction, so
            // only one approval dialog exists at a time.
            findFragmentByTag(TAG_DIALOG)?.let { transaction.remove(it) }
            // Both bundles store the entry under a null key, which the callbacks read back. The
            // cancel button gets no bundle.
            AlertDialogFragment.newInstance(
                title = getString(R.string.title_credit_log_approval),
                message = getString(R.string.message_credit_log_approval_question),
                positiveButton = getString(R.string.button_yes),
                negativeButton = getString(R.string.button_no),
                neutralButton = getString(R.string.button_cancel),
                positiveButtonBundle = Bundle().apply { putSerializable(null, creditLog) },
                negativeButtonBundle = Bundle().apply { putSerializable(null, creditLog) },
            ).show(transaction, TAG_DIALOG)
        }
    }

    override fun onAlertDialogPositiveClick(dialog: DialogFragment, id: Int, bundle: Bundle?) {
        // The safe cast gives null for a missing bundle or a value of another type. In that case
        // nothing is sent to the view model, but the dialog is still dismissed.
        val creditLog = bundle?.getSerializable(null) as? CreditLog
        if (creditLog != null) {
            viewModel.approve(creditLog)
        }
        dialog.dismiss()
    }

    override fun onAlertDialogNegativeClick(dialog: DialogFragment, id: Int, bundle: Bundle?) {
        // Reads the entry the same way as the positive click, but sends it to decline instead.
        val creditLog = bundle?.getSerializable(null) as? CreditLog
        if (creditLog != null) {
            viewModel.decline(creditLog)
        }
        dialog.dismiss()
    }

    companion object {
        /**
         * The same tag is used both to find an old dialog and to show the new one.
         */
        private const val TAG_DIALOG = "dialog"
    }
}
