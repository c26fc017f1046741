/*
 * Shows the user's full name and email from a view model and handles a logout menu item by logging
 * out through AppPreferences and opening the login screen. The binding is valid only between
 * onCreateView and onDestroyView, and observers use the view lifecycle so they stop with it.
 */
package sk.callevia.partner.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.databinding.FragmentAccountBinding
import sk.callevia.partner.ui.LoginActivity
import sk.callevia.partner.ui.fragment.viewmodel.AccountFragmentViewModel

class AccountFragment : Fragment() {

	companion object {
		fun newInstance(): AccountFragment = AccountFragment()
	}

	private val viewModel: AccountFragmentViewModel by viewModels()

	private var _binding: FragmentAccountBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentAccountBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.toolbar.setOnMenuItemClickListener {
			when (it.itemId) {
				// The != null makes the listener report the click handled only when a context was
				// attached.
				R.id.menu_logout -> {
					// Not handled when the fragment is detached from its context
					context?.apply {
						AppPreferences.logOutUser(this)
						navigateToLogin(this)
					} != null
				}
				else -> true
			}
		}

		with(binding) {
			with(viewModel) {
				fullName.observe(viewLifecycleOwner) {
					fragmentAccountFullName.text = it
				}
				email.observe(viewLifecycleOwner) { fragmentAccountEmail.text = it }
			}
		}
	}

	private fun navigateToLogin(context: Context) {
		val navigationIntent = Intent(context, LoginActivity::class.java).apply {
			// Clearing the task removes the current back stack, so back cannot return to the
			// account screen.
			flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
		}

		// Nothing starts if no activity resolves the intent.
		navigationIntent.resolveActivity(context.packageManager)?.let { startActivity(navigationIntent) }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
