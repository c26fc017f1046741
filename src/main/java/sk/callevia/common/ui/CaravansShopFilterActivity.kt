/*
 * Filter screen for shop listings that keeps the fuel options and the per-category brand counts in
 * step with the view model's filter in both directions. Filter updates set each option's checked
 * state and each category row's count. Toggling an option adds or removes its mapped attributes,
 * and tapping a category opens the brand picker with that category's current brands. The binding
 * must be inflated in onCreate before initViews runs, since every step there reads binding views.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.util.Log
import androidx.core.view.children
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCaravansShopFilterBinding
import sk.callevia.common.ui.contract.PickBrands
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.widget.Option

class CaravansShopFilterActivity : CaravansFilterActivity() {

    private lateinit var binding: ActivityCaravansShopFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before initViews is called, because the overridden initViews reads binding
        // views and a lateinit binding would throw if read earlier.
        binding = ActivityCaravansShopFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    override fun initViews() {
        super.initViews()

        // Clipping to the outline keeps child views inside the container's outline shape, such as
        // a rounded background.
        binding.activityCaravansShopFilterItemsForSaleContainer.clipToOutline = true
        binding.activityCaravansShopFilterFuelAttrsContainer.clipToOutline = true

        initContent()
    }

    private fun initContent() {
        // An option counts as checked when any of its mapped attributes is in the filter, so a
        // filter holding only PETROL checks only the petrol option. Views with no map entry fall
        // back to false.
        viewModel.filter.observe(this) { filter ->
            binding.activityCaravansShopFilterFuelAttrsContainer.children.filterIsInstance(Option::class.java).forEach { option ->
                val checked = idToAttributeMap[option.id]?.any { attribute ->
                    filter.attributes.contains(attribute)
                } ?: false
                // Writing only differing values avoids redundant updates, and with them any
                // listener feedback into addAttributes or removeAttributes.
                if (checked != option.isChecked) {
                    option.isChecked = checked
                }
            }
            // Each count is the number of brands chosen for that category, so an empty set shows
            // zero.
            binding.activityCaravansShopFilterItemsForSaleCaravans.count = filter.caravanBrands.size
            binding.activityCaravansShopFilterItemsForSaleMotorHomes.count = filter.motorHomeBrands.size
            binding.activityCaravansShopFilterItemsForSaleVans.count = filter.vanBrands.size
            binding.activityCaravansShopFilterItemsForSaleGoods.count = filter.goodBrands.size
        }

        binding.activityCaravansShopFilterFuelAttrsContainer.children.filterIsInstance(Option::class.java).forEach { option ->
            initOption(option)
        }

        binding.activityCaravansShopFilterItemsForSaleCaravans.setOnClickListener {
            // The non-null assertion needs the filter LiveData to hold a value by the time of the
            // click. It throws otherwise.
            pickBrandsLauncher.launch(PickBrands.Request("caravan", viewModel.filter.value!!.caravanBrands))
        }
        binding.activityCaravansShopFilterItemsForSaleMotorHomes.setOnClickListener {
            pickBrandsLauncher.launch(PickBrands.Request("motor_home", viewModel.filter.value!!.motorHomeBrands))
        }
        binding.activityCaravansShopFilterItemsForSaleVans.setOnClickListener {
            pickBrandsLauncher.launch(PickBrands.Request("van", viewModel.filter.value!!.vanBrands))
        }
        binding.activityCaravansShopFilterItemsForSaleGoods.setOnClickListener {
            pickBrandsLauncher.launch(PickBrands.Request("goods", viewModel.filter.value!!.goodBrands))
        }
    }

    private fun initOption(view: Option) {
        // Checking adds the option's whole attribute set and unchecking removes it. An id with no
        // entry in the map is only logged.
        view.setOnCheckedChangeListener { isChecked ->
            val attributes = idToAttributeMap[view.id]
            if (attributes != null) {
                if (isChecked) {
                    viewModel.addAttributes(attributes)
                } else {
                    viewModel.removeAttributes(attributes)
                }
            } else {
                Log.d(TAG, "Missing attribute associated to an id")
            }
        }
    }

    companion object {
        private const val TAG = "CaravansShopFilterA"

        // Fuel option view ids and the filter attributes they toggle
        private val idToAttributeMap = mapOf(
            R.id.activity_caravans_shop_filter_attr_diesel to setOf(CaravansFilter.Attribute.DIESEL),
            R.id.activity_caravans_shop_filter_attr_petrol to setOf(CaravansFilter.Attribute.PETROL),
            R.id.activity_caravans_shop_filter_attr_lpg to setOf(CaravansFilter.Attribute.LPG),
            R.id.activity_caravans_shop_filter_attr_propane_butane to setOf(CaravansFilter.Attribute.PROPANE_BUTANE)
        )
    }
}
