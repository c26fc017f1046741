/*
 * Builds a credit-change form: the user picks recharge or redeem, percentage or fixed value, types
 * a price and picks a preset amount, then sends it to open the resulting log's detail screen. The
 * fragment keeps no form state of its own. Every input is forwarded to CreditSystemViewModel, and
 * LiveData observers copy the model back into the toggle groups, labels and price field. Most
 * observers compare the model with the current widget state before writing, so a write does not
 * echo back through a listener into the model. The binding is only valid between onCreateView and
 * onDestroyView, and all observers use viewLifecycleOwner so they stop with the view.
 */
package sk.callevia.partner.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import java.text.NumberFormat
import java.util.Locale
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.partner.R
import sk.callevia.partner.databinding.FragmentCreditSystemBinding
import sk.callevia.partner.ui.CreditLogDetailActivity
import sk.callevia.partner.ui.CreditLogsHistoryActivity
import sk.callevia.partner.ui.CreditLogsToApproveActivity
import sk.callevia.partner.ui.fragment.viewmodel.CreditSystemViewModel
import sk.callevia.partner.ui.util.DecimalPlacesFilter

/**
 * Thin view layer over CreditSystemViewModel, which exposes setters for input and LiveData for
 * every displayed value.
 */
class CreditSystemFragment : Fragment() {

    companion object {

        /**
         * Used only for the Log.wtf reports when the price text cannot be parsed as a Double.
         */
        private const val TAG = "CreditSystemFragment"

        fun newInstance() = CreditSystemFragment()
    }

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView so the fragment
     * does not keep a destroyed view hierarchy alive.
     */
    private var _binding: FragmentCreditSystemBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used while the view exists.
     */
    private val binding: FragmentCreditSystemBinding
        get() = _binding!!

    /**
     * Scoped to this fragment by viewModels(), so the form state survives configuration changes
     * that recreate the view.
     */
    private val viewModel: CreditSystemViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the activities this screen starts, so
        // toApproveCount is reloaded each time.
        viewModel.loadCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCreditSystemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding exists by this point, and viewLifecycleOwner is available for the observers
        // registered in initViews.
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later binding access throw instead of touching a
        // dead view.
        _binding = null
    }

    private fun initViews() {
        // Clips the navigation container's children to its background outline.
        binding.fragmentCreditSystemNavigationContainer.clipToOutline = true

        // Each init registers its listeners and observers. The selector inits add their buttons
        // before observing, so the buttons exist when the observers look them up by tag.
        initCreditUsage()
        initCreditType()
        initPrice()
        initValue()
        initValueSelectors()
        initPercentageSelectors()
        initNavigation()
        initCreditsChangeMessage()

        SnackbarUtils.observe(viewLifecycleOwner, viewModel.message, binding.root)
        viewModel.loader.observe(viewLifecycleOwner) {
            binding.fragmentCreditSystemLoader.isLoading = it
        }

        viewModel.onSendSuccess.observe(viewLifecycleOwner) {
            // Only a non-null once value opens the detail screen. A null value is ignored.
            val resultOnce = it.once
            if (resultOnce != null) {
                // The fragment may already be detached when the event arrives, in which case
                // nothing is started.
                val context = context ?: return@observe
                val detailIntent =
                    Intent(context, CreditLogDetailActivity::class.java).putExtra(
                        "sk.callevia.partner.ExtraCreditLog",
                        resultOnce
                    )

                // Starting only when an activity resolves avoids ActivityNotFoundException.
                if (detailIntent.resolveActivity(context.packageManager) != null) {
                    startActivity(detailIntent)
                }
            }
        }

        viewModel.toApproveCount.observe(viewLifecycleOwner) {
            // A negative count blanks the label. For example, -1 shows nothing and 0 shows "0".
            binding.fragmentCreditSystemRequestCount.text = if (it < 0) null else it.toString()
        }

        // Touches on the scroll view are passed to TopGestureDetector, which hides the keyboard on
        // taps outside the price field. The listener returns the detector's result.
        val gestureDetector = GestureDetectorCompat(requireContext(), TopGestureDetector())
        binding.fragmentCreditSystemScroll.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    private fun initCreditUsage() {
        // The listener fires for both checking and unchecking, so only the checked side is
        // forwarded. Unknown ids are ignored.
        binding.fragmentCreditSystemUsage.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.fragment_credit_system_usage_recharge ->
                        viewModel.setCreditUsage(CreditSystemViewModel.CreditUsage.RECHARGE)
                    R.id.fragment_credit_system_usage_redeem ->
                        viewModel.setCreditUsage(CreditSystemViewModel.CreditUsage.REDEEM)
                    else -> {}
                }
            }
        }
        // Separate click listeners on each button only hide the keyboard. The checked listener
        // above still handles the selection.
        binding.fragmentCreditSystemUsage.children.forEach { c ->
            c.setOnClickListener {
                hideKeyboard(binding.fragmentCreditSystemPrice)
            }
        }

        viewModel.creditUsage.observe(viewLifecycleOwner) {
            when (it) {
                CreditSystemViewModel.CreditUsage.RECHARGE -> {
                    // Checking only when the group differs from the model stops the loop from
                    // model to check to listener to setCreditUsage.
                    if (binding.fragmentCreditSystemUsage.checkedButtonId != R.id.fragment_credit_system_usage_recharge)
                        binding.fragmentCreditSystemUsage.check(R.id.fragment_credit_system_usage_recharge)
                }
                CreditSystemViewModel.CreditUsage.REDEEM -> {
                    if (binding.fragmentCreditSystemUsage.checkedButtonId != R.id.fragment_credit_system_usage_redeem)
                        binding.fragmentCreditSystemUsage.check(R.id.fragment_credit_system_usage_redeem)
                }
                else -> {}
            }
        }
    }

    private fun initCreditType() {
        binding.fragmentCreditSystemType.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.fragment_credit_system_type_percentage ->
                        viewModel.setType(CreditSystemViewModel.CreditType.PERCENTAGE)
                    R.id.fragment_credit_system_type_value ->
                        viewModel.setType(CreditSystemViewModel.CreditType.VALUE)
                    else -> {}
                }
            }
        }
        binding.fragmentCreditSystemType.children.forEach { c ->
            c.setOnClickListener {
                hideKeyboard(binding.fragmentCreditSystemPrice)
            }
        }

        viewModel.creditType.observe(viewLifecycleOwner) {
            when (it) {
                CreditSystemViewModel.CreditType.PERCENTAGE -> {
                    // Same guard as for usage, so a model update does not call setType again
                    // through the checked listener.
                    if (binding.fragmentCreditSystemType.checkedButtonId != R.id.fragment_credit_system_type_percentage)
                        binding.fragmentCreditSystemType.check(R.id.fragment_credit_system_type_percentage)

                    // The percentage and value modes share one label and swap which selector group
                    // is visible. The label is reformatted from the current value of the matching
                    // model field.
                    binding.fragmentCreditSystemPercentageSelectors.isVisible = true
                    binding.fragmentCreditSystemValueSelectors.isGone = true
                    binding.fragmentCreditSystemValueValue.text = getString(
                        R.string.label_percentage_count,
                        viewModel.percentage.value
                    )
                }
                CreditSystemViewModel.CreditType.VALUE -> {
                    if (binding.fragmentCreditSystemType.checkedButtonId != R.id.fragment_credit_system_type_value)
                        binding.fragmentCreditSystemType.check(R.id.fragment_credit_system_type_value)

                    binding.fragmentCreditSystemValueSelectors.isVisible = true
                    binding.fragmentCreditSystemPercentageSelectors.isGone = true
                    binding.fragmentCreditSystemValueValue.text = getString(
                        R.string.label_euro_count,
                        viewModel.value.value
                    )
                }
                else -> {}
            }
        }
    }

    private fun initPrice() {
        // Appends DecimalPlacesFilter(2) to any filters the layout already set, instead of
        // replacing them.
        binding.fragmentCreditSystemPrice.filters += DecimalPlacesFilter(2)
        binding.fragmentCreditSystemPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // A blank field sends setPrice(null), so clearing the text clears the model
                    // price.
                    val price = if (text.isNullOrBlank()) {
                        null
                    } else {
                        text.toString().toDouble()
                    }
                    viewModel.setPrice(price)
                } catch (e: NumberFormatException) {
                    Log.wtf(
                        TAG,
                        "An EditText for price must have an input type of numberDecimal",
                        e
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Writes the model price back only when it differs from what the field already holds.
        // Typing "12.5" yields 12.5 on both sides, so the field and its cursor are left untouched.
        viewModel.price.observe(viewLifecycleOwner) {
            try {
                val editTextPrice = binding.fragmentCreditSystemPrice.text
                val editTextPriceAsDouble = if (editTextPrice.isNullOrBlank()) {
                    null
                } else {
                    editTextPrice.toString().toDouble()
                }

                // A null model price never clears the field. Only a differing non-null value is
                // written back.
                if (it != null && editTextPriceAsDouble != it) {
                    binding.fragmentCreditSystemPrice.setText(String.format(Locale.US, "%1$.2f", it))
                }
            } catch (e: NumberFormatException) {
                Log.wtf(
                    TAG,
                    "An EditText for price must have an input type of numberDecimal",
                    e
                )
            }
        }
    }

    private fun initValue() {
        // Plus and minus only forward to the model. The label changes through the value observer.
        binding.fragmentCreditSystemValuePlus.setOnClickListener {
            hideKeyboard(binding.fragmentCreditSystemPrice)
            viewModel.incrementValue()
        }
        binding.fragmentCreditSystemValueMinus.setOnClickListener {
            hideKeyboard(binding.fragmentCreditSystemPrice)
            viewModel.decrementValue()
        }
    }

    private fun initValueSelectors() {
        // One toggle button per preset amount. The Int tag holds the amount and is used both to
        // read a check and to find the button for a model selection.
        viewModel.valueSelectors.forEachIndexed { index, it ->
            // Programmatically create material toggle buttons
            val context = binding.fragmentCreditSystemValueSelectors.context
            // The theme attribute is passed as the default style, so the buttons use the outlined
            // variable style.
            val button = MaterialButton(
                context, null, R.attr.materialButtonOutlinedVariableStyle
            )
            button.text =
                context.getString(
                    R.string.label_euro_count,
                    it
                )
            // Zero width with weight 1 gives every preset button an equal share of the row.
            button.layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            button.tag = it

            button.setOnClickListener {
                hideKeyboard(binding.fragmentCreditSystemPrice)
            }

            // Manually establish toggleButtonGroup's check hierarchy
            val id = resources.getIdentifier(
                "button_toggle_$index",
                "id",
                context.packageName
            )
            if (id != 0) {
                button.id = id
            }

            // Add the button to toggleButtonGroup's buttons
            binding.fragmentCreditSystemValueSelectors.addView(button)
        }

        // Sets the starting visibility from the current type. The creditType observer toggles it
        // later.
        binding.fragmentCreditSystemValueSelectors.isVisible =
            viewModel.creditType.value == CreditSystemViewModel.CreditType.VALUE
        // Observing button check
        binding.fragmentCreditSystemValueSelectors.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // findViewById is scoped to this group, so ids shared with the percentage group
                // cannot match the wrong button.
                val checkedButton =
                    binding.fragmentCreditSystemValueSelectors.findViewById<Button>(
                        checkedId
                    )
                // A button without an Int tag is ignored rather than reported.
                val checkedValue = checkedButton?.tag as? Int
                if (checkedValue != null) {
                    viewModel.setSelectedValue(checkedValue)
                }
            }
        }

        // Observing value changes by model
        viewModel.value.observe(viewLifecycleOwner) {
            // The label is shared with percentage mode, so value updates are shown only while the
            // type is VALUE.
            if (viewModel.creditType.value == CreditSystemViewModel.CreditType.VALUE) {
                binding.fragmentCreditSystemValueValue.text = getString(
                    R.string.label_euro_count,
                    it
                )
            }
        }

        // Observing selected value changes by model
        viewModel.selectedValue.observe(viewLifecycleOwner) {
            // A null selection, or one with no matching button, clears the check. For example, a
            // model value of 30 with buttons tagged 10, 20 and 50 leaves nothing checked.
            if (it != null) {
                // Get the button by selectedValue's tag
                val newCheckId =
                    binding.fragmentCreditSystemValueSelectors.children.firstOrNull { view ->
                        view.tag == it
                    }?.id
                if (newCheckId != null) {
                    if (binding.fragmentCreditSystemValueSelectors.checkedButtonId != newCheckId)
                        binding.fragmentCreditSystemValueSelectors.check(newCheckId)
                } else {
                    binding.fragmentCreditSystemValueSelectors.clearChecked()
                }
            } else {
                binding.fragmentCreditSystemValueSelectors.clearChecked()
            }
        }

        // Observing possible selected value changes by model
        viewModel.enabledValueSelectors.observe(viewLifecycleOwner) {
            // Get the currently checked button
            val checkedId = binding.fragmentCreditSystemValueSelectors.checkedButtonId
            // If the checked amount is no longer enabled, it is unchecked first. The uncheck
            // reaches the checked listener with isChecked false, so the model is not told.
            if (checkedId != View.NO_ID) {
                // Get the tag of the checked button
                val checkedButton =
                    binding.fragmentCreditSystemValueSelectors.children.firstOrNull { view ->
                        view.id == checkedId
                    }
                val checkedTag = checkedButton?.tag as? Int

                if (checkedTag != null) {
                    if (it.contains(checkedTag).not()) {
                        binding.fragmentCreditSystemValueSelectors.clearChecked()
                    }
                }
            }

            // Update enabled value selectors
            binding.fragmentCreditSystemValueSelectors.children.forEach { view ->
                view.isEnabled = (view.tag as? Int)?.let { tag -> it.contains(tag) } ?: false
            }
        }
    }

    private fun initPercentageSelectors() {
        // Mirrors initValueSelectors for percentages, but no enabled-set observer is registered
        // here, so every percentage button stays enabled.
        viewModel.percentageSelectors.forEachIndexed { index, it ->
            // Programmatically create material toggle buttons
            val context = binding.fragmentCreditSystemPercentageSelectors.context
            val button = MaterialButton(
                context, null, R.attr.materialButtonOutlinedVariableStyle
            )
            button.text =
                context.getString(
                    R.string.label_percentage_count,
                    it
                )
            button.layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            button.tag = it

            button.setOnClickListener {
                hideKeyboard(binding.fragmentCreditSystemPrice)
            }

            // Manually establish toggleButtonGroup's check hierarchy
            val id = resources.getIdentifier(
                "button_toggle_$index",
                "id",
                context.packageName
            )
            if (id != 0) {
                button.id = id
            }

            // Add the button to toggleButtonGroup's buttons
            binding.fragmentCreditSystemPercentageSelectors.addView(button)
        }

        // Sets the starting visibility from the current type. The creditType observer switches it
        // later.
        binding.fragmentCreditSystemPercentageSelectors.isVisible =
            viewModel.creditType.value == CreditSystemViewModel.CreditType.PERCENTAGE
        binding.fragmentCreditSystemPercentageSelectors.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                // findViewById is scoped to the percentage group, so a button_toggle id repeated
                // in the value group is not found here.
                val checkedButton = binding.fragmentCreditSystemPercentageSelectors.findViewById<Button>(checkedId)
                val checkedValue = checkedButton?.tag as? Int
                if (checkedValue != null) {
                    viewModel.setSelectedPercentage(checkedValue)
                }
            }
        }

        // Observing percentage changes by model
        viewModel.percentage.observe(viewLifecycleOwner) {
            // Percentage updates reach the shared label only while the type is PERCENTAGE.
            if (viewModel.creditType.value == CreditSystemViewModel.CreditType.PERCENTAGE) {
                binding.fragmentCreditSystemValueValue.text = getString(
                    R.string.label_percentage_count,
                    it
                )
            }
        }

        // Observing selected percentage changes by model
        viewModel.selectedPercentage.observe(viewLifecycleOwner) {
            // Same lookup by tag as for values. A null or unmatched percentage clears the check.
            if (it != null) {
                // Get the button by selectedPercentage's tag
                val newCheckId =
                    binding.fragmentCreditSystemPercentageSelectors.children.firstOrNull { view ->
                        view.tag == it
                    }?.id
                if (newCheckId != null) {
                    if (binding.fragmentCreditSystemPercentageSelectors.checkedButtonId != newCheckId)
                        binding.fragmentCreditSystemPercentageSelectors.check(newCheckId)
                } else {
                    binding.fragmentCreditSystemPercentageSelectors.clearChecked()
                }
            } else {
                binding.fragmentCreditSystemPercentageSelectors.clearChecked()
            }
        }
    }

    private fun initNavigation() {
        // The result of send comes back through the onSendSuccess observer, which opens the detail
        // screen.
        binding.fragmentCreditSystemGenerate.setOnClickListener {
            hideKeyboard(binding.fragmentCreditSystemPrice)
            viewModel.send()
        }
        viewModel.priceChange.observe(viewLifecycleOwner) {
            // Exactly 0.0 shows the plain label. Any other amount, negative ones included, is
            // shown with 0 to 2 fraction digits in the device locale. For example, 12.5 shows as
            // "12.5" in English and "12,5" in Slovak, and 3.456 shows as "3.46".
            binding.fragmentCreditSystemGenerate.text = if (it == 0.0){
                getString(R.string.label_generate_qr_code)
            } else {
                // Format price with up to two decimal places
                val instance = NumberFormat.getInstance(Locale.getDefault()).apply {
                    minimumFractionDigits = 0
                    maximumFractionDigits = 2
                }

                getString(
                    R.string.label_generate_qr_code_for_sum,
                    instance.format(it)
                )
            }
        }

        binding.fragmentCreditSystemNavigationRequests.setOnClickListener {
            hideKeyboard(binding.fragmentCreditSystemPrice)
            // When the fragment is detached, the click is ignored after hiding the keyboard.
            val context = context ?: return@setOnClickListener
            val toApproveIntent = Intent(context, CreditLogsToApproveActivity::class.java)
            if (toApproveIntent.resolveActivity(context.packageManager) != null) {
                startActivity(toApproveIntent)
            }
        }
        binding.fragmentCreditSystemNavigationHistory.setOnClickListener {
            hideKeyboard(binding.fragmentCreditSystemPrice)
            // Same guard as for the requests screen: no context means nothing is started.
            val context = context ?: return@setOnClickListener
            val historyIntent = Intent(context, CreditLogsHistoryActivity::class.java)
            if (historyIntent.resolveActivity(context.packageManager) != null) {
                startActivity(historyIntent)
            }
        }
    }

    private fun initCreditsChangeMessage() {
        viewModel.creditsChange.observe(viewLifecycleOwner) {
            // Zero clears the message. A positive change uses the recharge plurals and a negative
            // one the redeem plurals. The signed number is passed unchanged as both quantity and
            // format argument, so -3 is formatted as -3.
            binding.fragmentCreditSystemCreditsChange.text = when {
                it != 0 -> if (it > 0) {
                    resources.getQuantityString(
                        R.plurals.message_user_credit_recharge, it, it
                    )
                } else {
                    resources.getQuantityString(
                        R.plurals.message_user_credit_redeem, it, it
                    )
                }
                else -> null
            }
        }
    }

    // Keyboard management
    fun hideKeyboard(view: View) {
        // The safe cast and null check skip hiding when no input method service is returned.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        // Clearing focus also drops the cursor from the field, so TopGestureDetector no longer
        // treats it as focused.
        view.clearFocus()
    }

    /**
     * An inner class so it can read binding and call hideKeyboard on the enclosing fragment.
     */
    inner class TopGestureDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val currentFocus = activity?.currentFocus
            // Acts only while the price field holds focus. Taps with other views focused are
            // ignored.
            if (currentFocus != null && currentFocus == binding.fragmentCreditSystemPrice) {
                val rect = Rect()
                // The global visible rect is in screen coordinates, matching rawX and rawY. A tap
                // inside the field keeps the keyboard, and a tap anywhere else hides it.
                currentFocus.getGlobalVisibleRect(rect)
                val x = e.rawX.toInt()
                val y = e.rawY.toInt()
                if (!rect.contains(x, y)) {
                    hideKeyboard(currentFocus)
                }
            }
            // Returns the base listener's result, so this method itself never marks the tap as
            // consumed.
            return super.onSingleTapUp(e)
        }
    }
}
