/*
 * Edits a points-of-interest filter. A view model, built from two filters in the launching intent,
 * holds the current filter, and each widget writes one field back to it. Village and area choices
 * come back through two result launchers and go to the view model, while the observer on the
 * filter LiveData pushes every change back into the widgets. onCreate must inflate the binding
 * before initViews, since every listener and the observer read it.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import sk.callevia.common.databinding.ActivityPoisFilterBinding
import sk.callevia.common.ui.contract.PickAreas
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.filter.PoisFilter
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.PoisFilterActivityViewModel

class PoisFilterActivity : FilterActivity<PoisFilter>() {

    private lateinit var binding: ActivityPoisFilterBinding

    override val viewModel by viewModels<PoisFilterActivityViewModel> {
        // Missing or wrongly typed extras fall back to an empty PoisFilter, so the factory never
        // receives null.
        val defaultFilter = intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? PoisFilter
        val extraFilter = intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? PoisFilter
        GenericViewModelFactory(application, defaultFilter ?: PoisFilter(), extraFilter ?: PoisFilter())
    }

    /**
     * The village is applied only when resultCode is RESULT_OK, so a cancelled pick leaves the
     * position unchanged.
     */
    private val pickVillageLauncher = registerForActivityResult(SelectVillage()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.setPosition(it.village)
        }
    }

    /**
     * A null result means nothing was chosen, and the areas stay as they were.
     */
    private val pickAreasLauncher = registerForActivityResult(PickAreas()) {
        if (it != null) {
            viewModel.setAreas(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoisFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The class's simple name is what gets passed to visit.
        val title = javaClass.simpleName

        viewModel.visit(title)

        initViews()
    }

    override fun initViews() {
        super.initViews()

        binding.activityPoisFilterPositionContainer.clipToOutline = true

        initSpinner(
            PoisFilter.Sort.values(),
            binding.activityPoisFilterSort,
            0,
            viewModel::setSort
        )

        binding.activityPoisFilterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearch(s?.toString() ?: "")
            }
        })

        binding.activityPoisFilterPosition.setOnClickListener {
            pickVillageLauncher.launch(
                SelectVillage.Request(
                    viewModel.filter.value!!.villageId ?: 0
                )
            )
        }

        binding.activityPoisFilterRegions.setOnClickListener {
            pickAreasLauncher.launch(
                PickAreas.Request(
                    viewModel.filter.value!!.areas
                )
            )
        }

        viewModel.filter.observe(this) { filter ->
            val b = binding

            // setText would fire afterTextChanged and send the same text back to setSearch, and it
            // would move the cursor while the user types, so it runs only when the text differs.
            if ((b.activityPoisFilterName.text?.toString() ?: "") != filter.search) {
                b.activityPoisFilterName.setText(filter.search)
            }

            b.activityPoisFilterPosition.subtitle = filter.villageName
            b.activityPoisFilterRegions.count = filter.areas.size

            val sort = filter.sort
            updateSpinner(sort, PoisFilter.Sort.values(), b.activityPoisFilterSort, 0)
            // Sorting is hidden once a position (coordinates or village) is set
            val posEnabled = filter.latitude?.takeIf { it != 0.0 } != null && filter.longitude?.takeIf { it != 0.0 } != null ||
                    (filter.villageId ?: 0) > 0

            b.activityPoisFilterSortContainer.visibility = if (posEnabled) View.GONE else View.VISIBLE
        }
    }
}
