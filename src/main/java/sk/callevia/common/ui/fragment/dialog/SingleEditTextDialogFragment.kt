/*
 * Shows an alert dialog with a title, one text field and OK and Cancel buttons, and reports the
 * entered text. Title, hint, text, maximum length and input type come in the arguments from
 * newInstance and are written back in onSaveInstanceState. onCreate reads the arguments and then
 * the saved state, so saved values override the arguments. createView fills the field and copies
 * each edit into the text field. That way the saved state and the reported value both hold the
 * current input. OK or the keyboard Done action calls submitInput, which reports to each of the
 * parent fragment and the activity that implements OnButtonClickListener.
 */
package sk.callevia.common.ui.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import sk.callevia.common.R
import sk.callevia.common.databinding.FragmentSingleEditTextDialogBinding

/**
 * Dialog with a single text input
 * Callbacks can be implemented by parent fragment or activity
 *
 * @see OnButtonClickListener
 */
class SingleEditTextDialogFragment : AppCompatDialogFragment() {

	private var title: String? = null

	private var hint: String? = null

	/**
	 * Holds the current input and is updated on every edit by the TextWatcher in createView. This
	 * is the value passed to listeners.
	 */
	private var text: String? = null

	/**
	 * A value of 0 or less means no length limit; newInstance defaults it to -1.
	 */
	private var maxLength: Int = 0

	/**
	 * Holds InputType flags, which createView applies to the field.
	 */
	private var inputType: Int = 0

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let { readBundle(it) }
		savedInstanceState?.let { readBundle(it) }
	}

	private fun readBundle(savedInstanceState: Bundle) {
		with(savedInstanceState) {
			title = getString(EXTRA_TITLE)
			hint = getString(EXTRA_HINT)
			text = getString(EXTRA_TEXT)
			maxLength = getInt(EXTRA_MAX_LENGTH)
			inputType = getInt(EXTRA_INPUT_TYPE)
		}
	}

	/**
	 * createView runs before create, so the field exists when the show listener looks it up by id.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
		return AlertDialog.Builder(requireContext())
			.setTitle(title)
			.setPositiveButton(R.string.button_ok) { _, _ -> submitInput() }
			.setNegativeButton(R.string.button_cancel) { _, _ -> dismiss() }
			.setView(createView())
			.create()
			.apply {
				setOnShowListener {
					if (it is AlertDialog) {
						it.findViewById<EditText>(R.id.dialog_fragment_single_edit_text_input)?.apply {
							// Done on the keyboard submits the same way as OK. Returning false for
							// other actions leaves them to the default handling.
							setOnEditorActionListener { _, actionId, _ ->
								if (actionId == EditorInfo.IME_ACTION_DONE) {
									submitInput()
									true
								} else false
							}

							// Focus is requested before the cursor is placed and the keyboard is
							// asked for, so the keyboard targets this field.
							requestFocus()

							// Move cursor to end of text input
							setSelection(text?.length ?: 0)

							// Automatically shows soft keyboard (might not be 100% reliable)
							postDelayed({
								// Runs 200 ms after the dialog is shown. The type check skips the
								// call if the service is not an InputMethodManager.
								context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let { inputMethodManager ->
									if (inputMethodManager is InputMethodManager) {
										inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
									}
								}
							}, 200)
						}
					}
				}
			}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		with(outState) {
			putString(EXTRA_TITLE, title)
			putString(EXTRA_HINT, hint)
			putString(EXTRA_TEXT, text)
			putInt(EXTRA_MAX_LENGTH, maxLength)
			putInt(EXTRA_INPUT_TYPE, inputType)
		}
	}

	/**
	 * Dispatch confirm click to parent fragment and/or parent activity implementing [OnButtonClickListener]
	 * Confirm can be "triggered" by button "OK" or by hitting Enter key on keyboard
	 */
	private fun submitInput() {
		// The two checks are independent. If both the parent fragment and the activity implement
		// the listener, each gets the text and dismiss runs after each. Example: if only the
		// parent fragment implements it, only the fragment is called. If neither does, nothing is
		// reported and dismiss is not called here.
		if (parentFragment is OnButtonClickListener) {
			(parentFragment as OnButtonClickListener).onDialogSingleEditTextConfirmClick(this, text)
			dismiss()
		}

		if (activity is OnButtonClickListener) {
			(activity as OnButtonClickListener).onDialogSingleEditTextConfirmClick(this, text)
			dismiss()
		}
	}

	private fun createView(): View {
		val context = requireContext()
		// Inflated without a parent, because the AlertDialog holds the view through setView.
		val fragmentSingleEditTextDialogBinding = FragmentSingleEditTextDialogBinding.inflate(LayoutInflater.from(context))
		with(fragmentSingleEditTextDialogBinding) {
			dialogFragmentSingleEditTextInput.apply {
				hint = this@SingleEditTextDialogFragment.hint
				setText(this@SingleEditTextDialogFragment.text)
				inputType = this@SingleEditTextDialogFragment.inputType

				if (maxLength > 0) {
					// Adds to the existing filters rather than replacing them. Example: a
					// maxLength of 20 stops input at 20 characters, and the default of -1 adds no
					// filter.
					filters += InputFilter.LengthFilter(maxLength)
				}

				addTextChangedListener(object : TextWatcher {
					override fun afterTextChanged(s: Editable?) {
						// A null Editable is stored as an empty string, so text is non-null after
						// the first edit.
						this@SingleEditTextDialogFragment.text = s?.toString() ?: ""
					}

					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
						// Empty
					}

					override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
						// Empty
					}
				})
			}

			return root
		}
	}

	/**
	 * Callback for either [Fragment] to be embed __OR__ for [Activity].
	 * When both parent Fragment and Activity implement this each will get this callback
	 *
	 * @see SingleEditTextDialogFragment
	 */
	interface OnButtonClickListener {

		/**
		 * Called when user hits button "OK" or presses Enter on keyboard
		 */
		fun onDialogSingleEditTextConfirmClick(dialog: DialogFragment, text: String?)
	}

	companion object {

		private const val EXTRA_TITLE = "sk.callevia.common.ExtraTitle"
		private const val EXTRA_HINT = "sk.callevia.common.ExtraHint"
		private const val EXTRA_TEXT = "sk.callevia.common.ExtraText"
		private const val EXTRA_MAX_LENGTH = "sk.callevia.common.ExtraMaxLength"
		private const val EXTRA_INPUT_TYPE = "sk.callevia.common.ExtraInputType"

		/**
		 * By default maxLength is -1, meaning no limit, and inputType is plain text.
		 */
		@JvmStatic
		fun newInstance(
			title: String?,
			hint: String?,
			text: String? = null,
			maxLength: Int = -1,
			inputType: Int = InputType.TYPE_CLASS_TEXT
		) =
			SingleEditTextDialogFragment().apply {
				arguments = Bundle().apply {
					putString(EXTRA_TITLE, title)
					putString(EXTRA_HINT, hint)
					putString(EXTRA_TEXT, text)
					putInt(EXTRA_MAX_LENGTH, maxLength)
					putInt(EXTRA_INPUT_TYPE, inputType)
				}
			}
	}
}
