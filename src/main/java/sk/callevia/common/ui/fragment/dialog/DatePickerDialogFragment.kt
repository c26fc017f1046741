/*
 * Shows the platform date picker dialog, preset to the date passed to newInstance or, when no date
 * was given, to today. onCreate reads the arguments first and then any saved state, so the date
 * written in onSaveInstanceState overrides the argument date after recreation. The picked date
 * goes to the parent fragment if it implements OnDateSetListener, or else to the activity.
 */
package sk.callevia.common.ui.fragment.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

	/**
	 * A value of -1 in any of the three fields means no date was supplied, and onCreateDialog then
	 * replaces all three with today's date.
	 */
	private var year: Int = -1

	private var month: Int = -1

	private var day: Int = -1


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let { readBundle(it) }
		savedInstanceState?.let { readBundle(it) }
	}

	private fun readBundle(savedInstanceState: Bundle) {
		with(savedInstanceState) {
			// Saved state always holds all three keys, because onSaveInstanceState writes them.
			year = getInt(EXTRA_YEAR)
			month = getInt(EXTRA_MONTH)
			day = getInt(EXTRA_DAY)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt(EXTRA_YEAR, year)
		outState.putInt(EXTRA_MONTH, month)
		outState.putInt(EXTRA_DAY, day)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Example: newInstance() sets no arguments, so all three fields stay -1 and today is used.
		// Those values are then kept in the fields and saved on recreation.
		if (year < 0 || month < 0 || day < 0) {
			val today = Calendar.getInstance()

			year = today.get(Calendar.YEAR)
			month = today.get(Calendar.MONTH)
			day = today.get(Calendar.DAY_OF_MONTH)
		}

		// month is 0-based, as in Calendar, and day is 1-based.
		return DatePickerDialog(requireContext(), this, year, month, day)
	}

	override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
		// When neither the parent fragment nor the activity implements the listener, the fragment
		// dismisses itself without reporting the date.
		when {
			parentFragment is OnDateSetListener -> (parentFragment as OnDateSetListener).onDateSetListener(year, month, dayOfMonth)
			activity is OnDateSetListener -> (activity as OnDateSetListener).onDateSetListener(year, month, dayOfMonth)
			else -> dismiss()
		}
	}

	/**
	 * Callback for fragment that embeds [DatePickerDialogFragment]
	 *
	 * @see [DatePickerDialogFragment]
	 */
	interface OnDateSetListener {

		/**
		 * Called when user picks date
		 *
		 * @param month 0-based
		 * @param dayOfMonth 1-based
		 */
		fun onDateSetListener(year: Int, month: Int, dayOfMonth: Int)
	}

	companion object {


		private const val EXTRA_YEAR = "sk.callevia.common.ExtraYear"
		private const val EXTRA_MONTH = "sk.callevia.common.ExtraMonth"
		private const val EXTRA_DAY = "sk.callevia.common.ExtraDay"


		fun newInstance() = DatePickerDialogFragment()

		fun newInstance(year: Int, month: Int, day: Int) = DatePickerDialogFragment().apply {
			arguments = Bundle().apply {
				putInt(EXTRA_YEAR, year)
				putInt(EXTRA_MONTH, month)
				putInt(EXTRA_DAY, day)
			}
		}
	}
}
