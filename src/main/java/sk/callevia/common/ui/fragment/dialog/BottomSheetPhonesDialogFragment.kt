package sk.callevia.common.ui.fragment.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sk.callevia.common.databinding.FragmentBottomSheetPhonesDialogBinding
import sk.callevia.common.databinding.FragmentBottomSheetPhonesDialogItemBinding

/**
 * A Bottom Sheet Menu Fragment dialog dedicated to displaying phone numbers and offering easy calling functionality.
 * This fragment provides a user-friendly way to display a list of phone numbers,
 * allowing users to easily initiate calls to the selected numbers.
 */
class BottomSheetPhonesDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomSheetPhonesDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; accessing it outside that window throws.
     */
    private val binding get() = _binding!!

    private var items: List<String> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read constructor arguments
        arguments?.let { readBundle(it) }

        // Read saved state
        savedInstanceState?.let { readBundle(it) }
    }

    /**
     * Method reading properties from [Bundle]. This method processes either:
     *  - single [Bundle] passed as constructor argument, or
     *  - saved state [Bundle] passed to [onCreate].
     */
    private fun readBundle(bundle: Bundle) {
        bundle.apply {
            // A missing list yields an empty list instead of null, so onViewCreated can iterate
            // without checks.
            items = getStringArrayList(EXTRA_LIST)?.toList() ?: emptyList()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(EXTRA_LIST, ArrayList(items))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBottomSheetPhonesDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * One item view is inflated per stored number and added to the list container, so an empty
     * list shows an empty sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        items.forEach { item ->
            FragmentBottomSheetPhonesDialogItemBinding.inflate(
                LayoutInflater.from(view.context),
                binding.fragmentBottomSheetPhonesDialogList,
                false
            ).apply {
                root.text = item
                root.setOnClickListener {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$item"))
                    // Without an app that handles the dial intent, the click does nothing, which
                    // avoids ActivityNotFoundException.
                    if (intent.resolveActivity(it.context.packageManager) != null) {
                        it.context.startActivity(intent)
                    }
                }
                binding.fragmentBottomSheetPhonesDialogList.addView(root)
            }
        }
    }

    /**
     * The binding is cleared before the superclass call so the view hierarchy is not held after
     * the view is destroyed.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_LIST = "sk.callevia.common.ExtraList"

        /**
         * This method returns an instance of the [BottomSheetPhonesDialogFragment] class,
         * initialized with a list of phone numbers.
         *
         * @param items A list of phone numbers.
         * @return An instance of the [BottomSheetPhonesDialogFragment] class.
         */
        @JvmStatic
        fun newInstance(items: List<String>): BottomSheetPhonesDialogFragment = BottomSheetPhonesDialogFragment().apply {
            arguments = Bundle().also {
                // Only entries matching Patterns.PHONE are kept. Non-matching strings are dropped
                // without notice, so passing only invalid numbers gives an empty sheet.
                val matchedItems = items.filter { phone -> Patterns.PHONE.matcher(phone).matches() }
                it.putStringArrayList(EXTRA_LIST, ArrayList(matchedItems))
            }
        }
    }
}
