/*
 * Builds the service variant of the caravan filter screen on top of CaravansFilterActivity and
 * keeps its views in step with the view model's filter LiveData. Each emitted filter re-checks the
 * provided-service Option toggles and sets the brand counts on six rows. User input goes the other
 * way: toggling an Option adds or removes its mapped attributes in the view model, and tapping a
 * row launches the brand picker with that row's key and current brands. The binding must be
 * assigned before initViews runs.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.util.Log
import androidx.core.view.children
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCaravansServiceFilterBinding
import sk.callevia.common.ui.contract.PickBrands
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.widget.Option

class CaravansServiceFilterActivity : CaravansFilterActivity() {

    private lateinit var binding: ActivityCaravansServiceFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaravansServiceFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        // Called after setContentView because initViews reads the lateinit binding, and reading it
        // before assignment would throw.
        initViews()
    }

    override fun initViews() {
        super.initViews()
        binding.run {
            activityCaravansServiceFilterServicePointsContainer.clipToOutline = true
            activityCaravansServiceFilterVehicleTypeContainer.clipToOutline = true
            activityCaravansServiceFilterProvidedServicesAttrsContainer.clipToOutline = true
        }
        initContent()
    }

    private fun initContent() {
        // Runs on every filter emission while this activity is at least started, so toggles and
        // counts always mirror the latest filter rather than the views' own state.
        viewModel.filter.observe(this) {
            binding.run {
                activityCaravansServiceFilterProvidedServicesAttrsContainer.children
                    .filterIsInstance<Option>()
                    .forEach { option -> checkCheckedState(it, option) }
                // Service points
                activityCaravansServiceFilterServicePointsChassis.count = it.chassisBrands.size
                // Each count is the size of the selected brand list for that row; for example, two
                // chassis brands give a count of 2.
                activityCaravansServiceFilterServicePointsExtension.count = it.extensionBrands.size
                activityCaravansServiceFilterServicePointsEquipment.count = it.equipmentBrands.size
                // Vehicle type
                activityCaravansServiceFilterVehicleTypeCaravans.count = it.caravanBrands.size
                activityCaravansServiceFilterVehicleTypeMotorHomes.count = it.motorHomeBrands.size
                activityCaravansServiceFilterVehicleTypeVans.count = it.vanBrands.size
            }

        }

        // Listeners are wired once, after the observer is registered; each Option gets exactly one
        // checked-change listener.
        binding.run {
            activityCaravansServiceFilterProvidedServicesAttrsContainer.children
                .filterIsInstance<Option>()
                .forEach { initOption(it) }
            // Service points
            activityCaravansServiceFilterServicePointsChassis.setOnClickListener {
                // The non-null assertion requires the filter LiveData to already hold a value when
                // a row is tapped; a null value throws here.
                val chassisBrands = viewModel.filter.value!!.chassisBrands
                // The string key tells the picker which brand category the request belongs to, and
                // the current brands are passed so the picker can start from them.
                pickBrandsLauncher.launch(PickBrands.Request("chassis", chassisBrands))
            }
            activityCaravansServiceFilterServicePointsExtension.setOnClickListener {
                val extensionBrands = viewModel.filter.value!!.extensionBrands
                pickBrandsLauncher.launch(PickBrands.Request("extension", extensionBrands))
            }
            activityCaravansServiceFilterServicePointsEquipment.setOnClickListener {
                val equipmentBrands = viewModel.filter.value!!.equipmentBrands
                pickBrandsLauncher.launch(PickBrands.Request("equipment", equipmentBrands))
            }
            // Vehicle type
            activityCaravansServiceFilterVehicleTypeCaravans.setOnClickListener {
                val caravanBrands = viewModel.filter.value!!.caravanBrands
                pickBrandsLauncher.launch(PickBrands.Request("caravan", caravanBrands))
            }
            activityCaravansServiceFilterVehicleTypeMotorHomes.setOnClickListener {
                val motorHomeBrands = viewModel.filter.value!!.motorHomeBrands
                pickBrandsLauncher.launch(PickBrands.Request("motor_home", motorHomeBrands))
            }
            activityCaravansServiceFilterVehicleTypeVans.setOnClickListener {
                val vanBrands = viewModel.filter.value!!.vanBrands
                pickBrandsLauncher.launch(PickBrands.Request("van", vanBrands))
            }
        }
    }

    /**
     * Forwards a toggle to the view model as an add or remove of the whole attribute set mapped to
     * this view's id.
     */
    private fun initOption(view: Option) {
        view.setOnCheckedChangeListener { isChecked ->
            val set = idToAttributeMap[view.id]
            if (set != null) {
                if (isChecked) {
                    viewModel.addAttributes(set)
                } else {
                    viewModel.removeAttributes(set)
                }
            } else {
                // An Option whose id has no map entry only logs, and the filter is left unchanged.
                Log.d(TAG, "Missing attribute associated to an id")
            }
        }
    }

    /**
     * Derives an Option's checked state from the filter; with the set {STK} and filter attributes
     * containing STK, the view becomes checked.
     */
    private fun checkCheckedState(filter: CaravansFilter, view: Option) {
        val set = idToAttributeMap[view.id]
        // The view is checked when any attribute of its set is included in the filter
        val checked = set != null && set.any { filter.attributes.contains(it) }
        // isChecked is set only when it differs, so an emission that matches the current state
        // leaves the view untouched.
        if (checked != view.isChecked) {
            view.isChecked = checked
        }
    }

    companion object {
        private const val TAG = "CaravansServiceFilterA"

        /**
         * Maps each Option id to the attributes it stands for; every set here has one element, but
         * the add, remove and any-match logic all work on whole sets.
         */
        private val idToAttributeMap = mapOf(
            R.id.activity_caravans_service_filter_attr_stk to setOf(CaravansFilter.Attribute.STK),
            R.id.activity_caravans_service_filter_attr_ek to setOf(CaravansFilter.Attribute.EK),
            R.id.activity_caravans_service_filter_attr_engine_transmission_service to setOf(
                CaravansFilter.Attribute.ENGINE_AND_TRANSMISSION_SERVICE
            ),
            R.id.activity_caravans_service_filter_attr_chassis_service to setOf(CaravansFilter.Attribute.CHASSIS_SERVICE),
            R.id.activity_caravans_service_filter_attr_tire_service to setOf(CaravansFilter.Attribute.TIRE_SERVICE),
            R.id.activity_caravans_service_filter_attr_air_conditioning_service to setOf(
                CaravansFilter.Attribute.AIR_CONDITIONING_SERVICE
            ),
            R.id.activity_caravans_service_filter_attr_check_for_leaks to setOf(CaravansFilter.Attribute.CHECK_FOR_LEAKS_SERVICE),
        )
    }

}
