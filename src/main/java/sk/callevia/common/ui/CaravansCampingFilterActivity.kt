/*
 * Builds the camping filter screen, with equipment option toggles and an is-open switch kept in
 * step with the shared view model's filter in both directions. onCreate inflates the binding
 * before initViews runs, because initViews and initContent read it. The filter observer pushes the
 * model's state into the views. The listeners send user changes back through addAttributes,
 * removeAttributes and setIsOpen. A static map ties each option's view id to one or more
 * attributes.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.util.Log
import androidx.core.view.children
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCaravansCampingFilterBinding
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.widget.Option

class CaravansCampingFilterActivity : CaravansFilterActivity() {

    private lateinit var binding: ActivityCaravansCampingFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaravansCampingFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    override fun initViews() {
        super.initViews()

        // Clips each container's children to the container's own outline shape.
        binding.activityCaravansCampingFilterEquipmentAttrsContainer.clipToOutline = true
        binding.activityCaravansCampingFilterIsOpenContainer.clipToOutline = true

        initContent()
    }

    private fun initContent() {

        viewModel.filter.observe(this) { filter ->

            binding.activityCaravansCampingFilterEquipmentAttrsContainer.children.filterIsInstance<Option>().forEach { opt ->
                val checked = idToAttributeMap[opt.id]?.any { it in filter.attributes } ?: false
                // An option shows as checked when any of its mapped attributes is in the filter,
                // so bike rental is checked even if only E_BICYCLE_RENTAL is set; the view is
                // written only when its state differs.
                if (checked != opt.isChecked) {
                    opt.isChecked = checked
                }
            }

            // A null isOpen in the filter is shown as an unchecked switch.
            val isOpen = filter.isOpen ?: false
            if (binding.activityCaravansCampingFilterIsOpen.isChecked != isOpen) {
                binding.activityCaravansCampingFilterIsOpen.isChecked = isOpen
            }
        }

        // Only Option children get a listener; any other child view in the container is ignored.
        binding.activityCaravansCampingFilterEquipmentAttrsContainer.children.filterIsInstance<Option>().forEach { opt ->
            initOption(opt)
        }

        binding.activityCaravansCampingFilterIsOpen.setOnCheckedChangeListener(viewModel::setIsOpen)
    }

    private fun initOption(view: Option) {
        view.setOnCheckedChangeListener { isChecked ->
            val attributes = idToAttributeMap[view.id]
            if (attributes != null) {
                // For the bike rental option, checking adds both bicycle attributes and unchecking
                // removes both together.
                if (isChecked) {
                    viewModel.addAttributes(attributes)
                } else {
                    viewModel.removeAttributes(attributes)
                }
            } else {
                // Reached for an Option whose id has no entry in idToAttributeMap, so toggling it
                // leaves the filter unchanged.
                Log.d(TAG, "Missing attribute associated to an id")
            }
        }
    }

    companion object {

        private const val TAG = "CaravansCampingFilterA"

        // Maps each equipment option view id to the filter attributes it toggles
        private val idToAttributeMap: Map<Int, Set<CaravansFilter.Attribute>> =
            mapOf(
                R.id.activity_caravans_camping_filter_attr_wifi to setOf(CaravansFilter.Attribute.WIFI),
                R.id.activity_caravans_camping_filter_attr_shop to setOf(CaravansFilter.Attribute.SHOP),
                R.id.activity_caravans_camping_filter_attr_restaurant to setOf(CaravansFilter.Attribute.RESTAURANT),
                R.id.activity_caravans_camping_filter_attr_pool to setOf(CaravansFilter.Attribute.POOL),
                R.id.activity_caravans_camping_filter_attr_bike_rental to setOf(
                    CaravansFilter.Attribute.BICYCLE_RENTAL,
                    CaravansFilter.Attribute.E_BICYCLE_RENTAL
                )
            )
    }
}
