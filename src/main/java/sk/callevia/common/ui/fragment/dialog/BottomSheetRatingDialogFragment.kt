/*
 * Shows a bottom sheet with an optional title and five rating buttons, and opens it fully
 * expanded. The title comes from the arguments built by newInstance and is saved in
 * onSaveInstanceState. onCreate reads the arguments first and then any saved state, before the
 * view is bound. A button click dismisses the sheet and reports its number, 1 to 5, to the parent
 * fragment if that implements OnRated, or else to the activity if it does.
 */
package sk.callevia.common.ui.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sk.callevia.common.databinding.FragmentBottomSheetRatingDialogBinding

/**
 * Bottom sheet dialog letting the user pick a rating from 1 to 5
 */
class BottomSheetRatingDialogFragment : BottomSheetDialogFragment() {

	/**
	 * Read in onCreate and shown in onViewCreated; a null or blank value hides the title view.
	 */
	private var title: String? = null

	private var _binding: FragmentBottomSheetRatingDialogBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; using it outside that window throws.
	 */
	private val binding get() = _binding!!

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Arguments are read first and saved state second, so saved values win.
		arguments?.let { readBundle(it) }
		savedInstanceState?.let { readBundle(it) }
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(EXTRA_TITLE, title)
	}

	private fun readBundle(savedInstanceState: Bundle) {
		with(savedInstanceState) {
			title = getString(EXTRA_TITLE)
		}
	}

	/**
	 * When the dialog is shown, the sheet view from the Material layout is switched to the
	 * expanded state instead of keeping its default state.
	 */
	override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext(), theme).apply {
		setOnShowListener { (it as BottomSheetDialog).run {
			BottomSheetBehavior.from(findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
		}}
	}

	public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                                 savedInstanceState: Bundle?): View? {
		_binding = FragmentBottomSheetRatingDialogBinding.inflate(inflater, container, false)
		return binding.root
	}

	public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		with(binding) {
			fragmentBottomSheetRatingDialogTitle.run {
				text = title
				// Example: a title of null or "  " sets GONE, so the title takes no space in the
				// sheet.
				visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
			}

			fragmentBottomSheetRatingDialogRating1.setOnClickListener { onRated(1) }
			fragmentBottomSheetRatingDialogRating2.setOnClickListener { onRated(2) }
			fragmentBottomSheetRatingDialogRating3.setOnClickListener { onRated(3) }
			fragmentBottomSheetRatingDialogRating4.setOnClickListener { onRated(4) }
			fragmentBottomSheetRatingDialogRating5.setOnClickListener { onRated(5) }
		}

		(dialog as? BottomSheetDialog)?.apply {
			// Sets the show listener again on the same dialog. This replaces the listener from
			// onCreateDialog with one that also expands the sheet.
			setOnShowListener { dialog ->
				BottomSheetBehavior.from(
					(dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
				).apply { state = BottomSheetBehavior.STATE_EXPANDED }
			}
		}
	}

	override fun onDestroyView() {
		// Cleared before super, so the binding does not keep a reference to the destroyed view.
		_binding = null
		super.onDestroyView()
	}

	private fun onRated(rating: Int) {
		// Dismisses before reporting. The parent fragment is checked before the activity, so when
		// both implement OnRated only the parent fragment gets the rating. When neither implements
		// it, the rating is dropped.
		dismiss()

		when {
			parentFragment is OnRated -> (parentFragment as OnRated).onRated(rating)
			activity is OnRated -> (activity as OnRated).onRated(rating)
		}
	}

	/**
	 * Callback for fragment embedding this fragment
	 */
	interface OnRated {

		/**
		 * Called when user picks a rating
		 *
		 * @param rating number in interval [1,5]
		 */
		fun onRated(rating: Int)
	}

	companion object {


		private const val EXTRA_TITLE = "sk.callevia.common.ExtraTitle"


		@JvmStatic
		fun newInstance(title: String? = null) = BottomSheetRatingDialogFragment().apply {
			// A null title is stored as it is and later hides the title view.
			arguments = bundleOf(EXTRA_TITLE to title)
		}
	}
}
