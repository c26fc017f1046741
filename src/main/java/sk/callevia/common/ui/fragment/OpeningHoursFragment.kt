/*
 * Shows a list of opening-hour entries passed in as fragment arguments, with one inflated row per
 * entry in a container. newInstance stores the array in the arguments bundle. The lazily created
 * view model reads it back through the factory and exposes it as observable data. Each time that
 * data emits, onViewCreated rebuilds the rows, formatting months, weekdays and time ranges through
 * getMonths, getDays and getTime, which relies on parseTimeString. The view binding is valid only
 * between onCreateView and onDestroyView.
 */
package sk.callevia.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import sk.callevia.common.R
import sk.callevia.common.data.model.OpeningHour
import sk.callevia.common.databinding.FragmentOpeningHoursBinding
import sk.callevia.common.databinding.FragmentOpeningHoursItemBinding
import sk.callevia.common.ui.fragment.viewmodel.OpeningHoursFragmentViewModel
import sk.callevia.common.ui.util.onBackPressed
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class OpeningHoursFragment : Fragment() {

    companion object {

        /**
         * Bundle key shared by newInstance and the view model factory; both must use the same
         * value or the list arrives empty.
         */
        private const val EXTRA_OPENING_HOURS = "sk.callevia.common.ExtraOpeningHours"

        fun newInstance(openingHours: Array<OpeningHour>): OpeningHoursFragment =
            OpeningHoursFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_OPENING_HOURS, openingHours)
                }
            }
    }

    private var _binding: FragmentOpeningHoursBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<OpeningHoursFragmentViewModel> {
        @Suppress("UNCHECKED_CAST")
        val openingHours = arguments?.getSerializable(EXTRA_OPENING_HOURS) as? Array<OpeningHour>
        GenericViewModelFactory(
            requireActivity().application,
            openingHours?.asList() ?: emptyList<OpeningHour>()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.visit(javaClass.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOpeningHoursBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Observing with viewLifecycleOwner ties updates to the binding's lifetime, and clearing
        // the container first stops a re-emission from duplicating rows.
        viewModel.openingHour.observe(viewLifecycleOwner, { openingHours ->
            binding.fragmentOpeningHoursContainer.removeAllViews()
            // months are displayed only when some entry does not cover the whole year
            val showMonths = openingHours.all { it.monthFrom == 1 && it.monthTo == 12 }
            // showMonths is true only when every entry spans January to December, and then month
            // text is left unset; entries 1–12 and 4–9 give false, so month names are written for
            // both.
            openingHours.forEachIndexed { index: Int, openingHour: OpeningHour ->
                val itemBinding = FragmentOpeningHoursItemBinding.inflate(
                    layoutInflater,
                    binding.fragmentOpeningHoursContainer,
                    false
                )
                if (!showMonths) {
                    itemBinding.fragmentOpeningHoursItemMonth.text = getMonths(
                        openingHour.monthFrom,
                        openingHour.monthTo
                    )
                }
                itemBinding.fragmentOpeningHoursItemDay.text = getDays(
                    openingHour.dayFrom,
                    openingHour.dayTo
                )
                // Empty when the start time is null or either end fails to parse.
                val hour1 = getTime(openingHour.hour1From, openingHour.hour1To)
                itemBinding.fragmentOpeningHoursItemHour1.text = hour1
                val hour2 = getTime(openingHour.hour2From, openingHour.hour2To)
                itemBinding.fragmentOpeningHoursItemHour2.apply {
                    text = hour2
                    // A missing second range is removed from layout rather than shown blank.
                    visibility = if (hour2.isNotEmpty()) View.VISIBLE else View.GONE
                }
                // The nonstop label replaces the first range only when neither range produced
                // text; a null isNonstop counts as false.
                if (hour1.isEmpty() && hour2.isEmpty() && openingHour.isNonstop == true) {
                    itemBinding.fragmentOpeningHoursItemHour1.setText(R.string.label_nonstop)
                }
                itemBinding.fragmentOpeningHoursItemDescription.text = openingHour.description
                // The last row drops its separator background.
                if (index == openingHours.lastIndex) {
                    itemBinding.fragmentOpeningHoursItemSeparator.background = null
                }
                binding.fragmentOpeningHoursContainer.addView(itemBinding.root)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Looks up string resources named month_long_<n> at runtime. A month without such a resource
     * is skipped, and a missing start month yields an empty result even if monthTo is set. For
     * example, 5 and 5 give only the May string, while 3 and 10 give "<March> - <October>".
     */
    @Suppress("DEPRECATION")
    private fun getMonths(monthFrom: Int?, monthTo: Int?): CharSequence {
        if (monthFrom == null) return ""
        val builder = StringBuilder().apply {

            val resources = resources
            val packageName = requireContext().packageName

            fun getMonthString(month: Int): String? {
                val monthResId = resources.getIdentifier("month_long_$month", "string", packageName)
                return if (monthResId != 0) resources.getString(monthResId) else null
            }
            val fromMonthString = getMonthString(monthFrom)
            if (fromMonthString != null) {
                append(fromMonthString)
                if (monthTo != null && monthFrom != monthTo) {
                    val toMonthString = getMonthString(monthTo)
                    if (toMonthString != null) {
                        append(" - ")
                        append(toMonthString)
                    }
                }
            }
        }
        return builder
    }

    /**
     * Input days run Monday = 1 to Sunday = 7, while Calendar runs Sunday = 1 to Saturday = 7, so
     * 7 maps to 1 and others add 1. For example, 1 and 7 set DAY_OF_WEEK to 2 and then 1, and
     * "EEEE" renders them as full localized names such as "Monday - Sunday". The same Calendar is
     * reused for the end day after the start has been formatted.
     */
    private fun getDays(dayFrom: Int?, dayTo: Int?): CharSequence {
        if (dayFrom == null) return ""
        val builder = StringBuilder().apply {
            // days are numbered from Monday (1) to Sunday (7)
            val openingHourFrom =
                Calendar.getInstance(OpeningHour.TIMEZONE, Locale.getDefault()).apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.MONTH, 1)
                    set(Calendar.DAY_OF_WEEK, if (dayFrom == 7) 1 else dayFrom + 1)
                }
            // The formatter uses the same zone as the Calendar, so the weekday it prints matches
            // the field that was set.
            val simpleDateFormat = SimpleDateFormat("EEEE", Locale.getDefault()).apply {
                timeZone = OpeningHour.TIMEZONE
            }
            append(simpleDateFormat.format(openingHourFrom.time))
            if (dayTo != null && dayFrom != dayTo) {
                openingHourFrom.set(Calendar.DAY_OF_WEEK, if (dayTo == 7) 1 else dayTo + 1)
                append(" - ")
                append(simpleDateFormat.format(openingHourFrom.time))
            }
        }
        return builder
    }

    /**
     * Output appears only when both ends parse; otherwise the result is empty. Times are rendered
     * in the locale's short style, so "08:00:00" and "16:30:00" become something like "8:00 AM -
     * 4:30 PM" under a US locale.
     */
    private fun getTime(timeFrom: String?, timeTo: String?): CharSequence {
        if (timeFrom == null) return ""
        val builder = StringBuilder()

        val dateFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).apply {
            timeZone = OpeningHour.TIMEZONE
        }
        val openingTimeFrom = parseTimeString(timeFrom)
        val openingTimeTo = parseTimeString(timeTo)
        if (openingTimeFrom != null && openingTimeTo != null) {
            builder.append(dateFormat.format(openingTimeFrom)).append(" - ")
                .append(dateFormat.format(openingTimeTo))
        }
        return builder
    }

    /**
     * Expects 24-hour "HH:mm:ss" text, parsed with Locale.US so device locale does not affect
     * digits. Parsing and formatting both use OpeningHour.TIMEZONE, so the wall-clock time
     * round-trips unchanged. Null input or a ParseException gives null.
     */
    private fun parseTimeString(timeString: String?): Date? = timeString?.let { string ->
        val simpleDateFormat =
            SimpleDateFormat("HH:mm:ss", Locale.US).apply {
                timeZone = OpeningHour.TIMEZONE
            }
        try {
            simpleDateFormat.parse(string)
        } catch (e: ParseException) {
            null
        }
    }
}
