/*
 * Filter screen for rental caravans, built on CaravansFilterActivity's shared view model and
 * brand-picker launcher. User input flows into the view model: toggling an Option adds or removes
 * its mapped attributes, and tapping a vehicle-type tile opens the brand picker with that type's
 * current brand ids. The view model's filter LiveData flows back out, updating each Option's
 * checked state and each tile's brand count. The binding must be inflated in onCreate before
 * initViews runs, because every later step reads it.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.util.Log
import androidx.core.view.children
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCaravansRentalFilterBinding
import sk.callevia.common.ui.contract.PickBrands
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.filter.CaravansFilter.Attribute
import sk.callevia.common.ui.widget.Option

class CaravansRentalFilterActivity : CaravansFilterActivity() {

    private lateinit var binding: ActivityCaravansRentalFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaravansRentalFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        // initViews runs only after setContentView because it reads binding views; it also runs
        // the base class's setup first.
        initViews()
    }

    override fun initViews() {
        super.initViews()
        binding.activityCaravansRentalFilterVehicleTypeContainer.clipToOutline = true
        binding.activityCaravansRentalFilterTechnicalEquipmentAttrsContainer.clipToOutline = true
        binding.activityCaravansRentalFilterConditionsAttrsContainer.clipToOutline = true
        initContent()
    }

    private fun initContent() {
        // Each emission rebuilds the option states and counts from the whole filter, so the screen
        // matches the filter whatever changed it.
        viewModel.filter.observe(this) { filter ->
            binding.activityCaravansRentalFilterTechnicalEquipmentAttrsContainer.children
                .filterIsInstance<Option>()
                .forEach { checkCheckedState(filter, it) }
            binding.activityCaravansRentalFilterConditionsAttrsContainer.children
                .filterIsInstance<Option>()
                .forEach { checkCheckedState(filter, it) }

            // Each tile shows how many brands are selected for its vehicle type; for example, two
            // caravan brand ids give the caravan tile a count of 2.
            binding.activityCaravansRentalFilterVehicleTypeCaravans.count = filter.caravanBrands.size
            binding.activityCaravansRentalFilterVehicleTypeMotorHomes.count = filter.motorHomeBrands.size
            binding.activityCaravansRentalFilterVehicleTypeVans.count = filter.vanBrands.size
        }

        binding.activityCaravansRentalFilterTechnicalEquipmentAttrsContainer.children
            .filterIsInstance<Option>()
            .forEach { initOption(it) }
        binding.activityCaravansRentalFilterConditionsAttrsContainer.children
            .filterIsInstance<Option>()
            .forEach { initOption(it) }

        binding.activityCaravansRentalFilterVehicleTypeCaravans.setOnClickListener {
            pickBrandsLauncher.launch(
                PickBrands.Request(
                    brandType = "caravan",
                    brandIds = viewModel.filter.value!!.caravanBrands
                )
            )
        }

        binding.activityCaravansRentalFilterVehicleTypeMotorHomes.setOnClickListener {
            pickBrandsLauncher.launch(
                PickBrands.Request(
                    brandType = "motor_home",
                    brandIds = viewModel.filter.value!!.motorHomeBrands
                )
            )
        }

        binding.activityCaravansRentalFilterVehicleTypeVans.setOnClickListener {
            pickBrandsLauncher.launch(
                PickBrands.Request(
                    brandType = "van",
                    brandIds = viewModel.filter.value!!.vanBrands
                )
            )
        }
    }

    private fun initOption(view: Option) {
        // For an Option whose id has no entry in idToAttributeMap, a toggle only logs and leaves
        // the filter unchanged.
        view.setOnCheckedChangeListener { isChecked ->
            idToAttributeMap[view.id]?.let { e ->
                if (isChecked) viewModel.addAttributes(e) else viewModel.removeAttributes(e)
            } ?: Log.d(TAG, "Missing attribute associated to an id")
        }
    }

    private fun checkCheckedState(filter: CaravansFilter, view: Option) {
        // An option reads as checked when any attribute in its set is in the filter, and unmapped
        // ids give false; for example, awning with attributes {AWNING, SATELLITE} is true.
        val isChecked = idToAttributeMap[view.id]?.any(filter.attributes::contains) ?: false
        if (isChecked != view.isChecked) {
            view.isChecked = isChecked
        }
    }

    companion object {

        private const val TAG: String = "CaravansRentalFilterA"

        /**
         * Maps each Option's view id to the attributes it stands for; each of the four entries
         * holds a single attribute.
         */
        private val idToAttributeMap = mapOf(
            R.id.activity_caravans_rental_filter_attr_awning to setOf(Attribute.AWNING),
            R.id.activity_caravans_rental_filter_attr_bicycles_carrier to setOf(Attribute.BICYCLES_CARRIER),
            R.id.activity_caravans_rental_filter_attr_rental_parking to setOf(Attribute.RENTAL_PARKING_FOR_CARS),
            R.id.activity_caravans_rental_filter_attr_satellite to setOf(Attribute.SATELLITE)
        )
    }
}
