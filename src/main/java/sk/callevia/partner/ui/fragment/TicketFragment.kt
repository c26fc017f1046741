/*
 * Shows a ticket screen where the user can scan a ticket QR code, type a ticket in, or open ticket
 * statistics. A scanned code is checked locally and handed to the view model, and each ticket it
 * reports through foundTicket is opened with the ShowTicket contract. If that screen reports an
 * invalidated ticket, a message is shown. The binding exists only between onCreateView and
 * onDestroyView.
 */
package sk.callevia.partner.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.zxing.integration.android.IntentIntegrator
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.partner.R
import sk.callevia.partner.databinding.FragmentTicketBinding
import sk.callevia.partner.ui.EnterTicketActivity
import sk.callevia.partner.ui.TicketEventsActivity
import sk.callevia.partner.ui.contract.ShowTicket
import sk.callevia.partner.ui.fragment.viewmodel.TicketFragmentViewModel

class TicketFragment : Fragment() {

    private var _binding: FragmentTicketBinding? = null
    /**
     * checkNotNull throws IllegalStateException when the binding is read outside the view
     * lifecycle.
     */
    private val binding: FragmentTicketBinding get() = checkNotNull(_binding)

    private val viewModel: TicketFragmentViewModel by viewModels()

    /**
     * The Activity Result API needs launchers registered before the fragment is created, so they
     * are property initializers.
     */
    private val showTicketLauncher = registerForActivityResult(ShowTicket()) {
        if (it.invalidated) viewModel.showMessage(R.string.message_ticket_invalidated)
    }

    private val scanTicketLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled scan or a result without data is ignored and shows no message.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val contents = IntentIntegrator.parseActivityResult(it.resultCode, it.data).contents
            // Ticket codes are at least 12 uppercase letters or digits
            if (contents?.matches("[A-Z0-9]{12,}".toRegex()) == true) {
                viewModel.findTicket(contents)
            } else {
                viewModel.showError(R.string.message_invalid_qr_code)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTicketBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the field stops the fragment holding views after they are destroyed.
        _binding = null
    }

    private fun initViews() = binding.run {
        fragmentTicketScanContainer.clipToOutline = true
        fragmentTicketStatsContainer.clipToOutline = true

        fragmentTicketScan.setOnClickListener { scanTicketLauncher.launch(IntentIntegrator.forSupportFragment(this@TicketFragment).createScanIntent()) }
        fragmentTicketEnter.setOnClickListener {
            context?.let {
                val intent = Intent(it, EnterTicketActivity::class.java)
                // The activity starts only if something resolves the intent; otherwise the click
                // does nothing.
                if (intent.resolveActivity(it.packageManager) != null)
                    startActivity(intent)
            }
        }
        fragmentTicketStats.setOnClickListener {
            val intent = Intent(it.context, TicketEventsActivity::class.java)
            if (intent.resolveActivity(it.context.packageManager) != null)
                startActivity(intent)
        }
    }

    private fun initObservers() {
        SnackbarUtils.observe(viewLifecycleOwner, viewModel.message, binding.root)
        // A null once value skips the launch.
        viewModel.foundTicket.observe(viewLifecycleOwner) { showTicketLauncher.launch(it.once ?: return@observe) }

        viewModel.loader.observe(viewLifecycleOwner) { binding.fragmentTicketLoader.setLoading(it) }
    }

    companion object {
        fun newInstance() = TicketFragment()
    }
}
