/*
 * Keeps a screen of equipment options for caravan parking in sync with the view model's filter, in
 * both directions. On creation it inflates the layout, records a visit under the class's simple
 * name, and then wires up the views. Each filter update recomputes every option's checked state
 * from the id-to-attributes map. Each user toggle adds or removes that option's attribute set.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.util.Log
import androidx.core.view.children
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCaravansParkingFilterBinding
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.widget.Option

class CaravansParkingFilterActivity : CaravansFilterActivity() {

    private lateinit var binding: ActivityCaravansParkingFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before initViews runs, because initContent reaches the options
        // container through this lateinit field.
        binding = ActivityCaravansParkingFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    override fun initViews() {
        super.initViews()
        // Clips the container's children to its outline, so they draw inside the container's
        // shape.
        binding.activityCaravansParkingFilterEquipmentAttrsContainer.clipToOutline = true

        initContent()
    }

    /**
     *  Show filter current state and listen for events
     */
    private fun initContent() {
        viewModel.filter.observe(this) { filter ->

            // Update views on filter state
            binding.activityCaravansParkingFilterEquipmentAttrsContainer.children
                .filterIsInstance(Option::class.java)
                .forEach { view ->
                    checkCheckedState(filter, view)
                }
        }

        binding.activityCaravansParkingFilterEquipmentAttrsContainer.children
            .filterIsInstance(Option::class.java)
            .forEach { view ->
                initOption(view)
            }
    }

    /**
     * Listen for user interactions
     */
    private fun initOption(view: Option) {
        view.setOnCheckedChangeListener { checked ->
            val attributes = idToAttributeMap[view.id]
            // A toggled option with no mapped id changes nothing in the filter and only writes a
            // debug log.
            if(attributes != null) {
                when (checked) {
                    true -> viewModel.addAttributes(attributes)
                    false -> viewModel.removeAttributes(attributes)
                }
            } else {
                Log.d(TAG, "Missing attribute associated to an id")
            }
        }
    }

    /**
     *  Check current state of options (checked/unchecked)
     */
    private fun checkCheckedState(filter: CaravansFilter, view: Option) {
        val attributes = idToAttributeMap[view.id]
        // An option shows as checked if any of its attributes is in the filter. For example, a set
        // {RESTAURANT, WC} with only WC selected is checked. An unmapped id always yields false.
        val checked = attributes?.any { it in filter.attributes } ?: false
        // Only options whose shown state differs from the filter are written on each update.
        if (checked != view.isChecked) {
            view.isChecked = checked
        }
    }

    companion object {
        private const val TAG = "CaravansParkingFilterA"

        /**
         *  id-attributes mapping.
         *  Each id maps to a set of attributes added/removed together by a single switch
         */
        private val idToAttributeMap = mapOf(
            R.id.activity_caravans_parking_filter_attr_restaurant to setOf(CaravansFilter.Attribute.RESTAURANT),
            R.id.activity_caravans_parking_filter_attr_wc to setOf(CaravansFilter.Attribute.WC))

    }
}
