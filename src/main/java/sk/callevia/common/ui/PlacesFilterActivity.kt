/*
 * Lets the user edit a places filter (search text, village position, areas, categories, tags and
 * sort order) held in a view model that is seeded from the intent. Each control writes its change
 * into the view model through a setter. Picker screens return their selections through
 * activity-result launchers, and each selection is applied only when it is present. One observer
 * on the filter live data then refreshes the text, labels, counts, spinner and sort visibility.
 * onCreate must inflate the binding before initViews runs, because every view access goes through
 * it.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import sk.callevia.common.databinding.ActivityPlacesFilterBinding
import sk.callevia.common.ui.contract.PickAreas
import sk.callevia.common.ui.contract.PickCategories
import sk.callevia.common.ui.contract.PickTags
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.filter.PlacesFilter
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.PlacesFilterActivityViewModel

class PlacesFilterActivity: FilterActivity<PlacesFilter>() {

    companion object {
        const val EXTRA_ENABLE_SORT = "sk.callevia.common.ExtraEnableSort"
    }

    private lateinit var binding: ActivityPlacesFilterBinding

    /**
     * If a filter extra is missing or is not a PlacesFilter, a new PlacesFilter() is used instead.
     * The sort flag defaults to true when its extra is absent.
     */
    override val viewModel by viewModels<PlacesFilterActivityViewModel> {
        GenericViewModelFactory(
            application,
            intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? PlacesFilter ?: PlacesFilter(),
            intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? PlacesFilter ?: PlacesFilter(),
            intent.getBooleanExtra(EXTRA_ENABLE_SORT, true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlacesFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    override fun initViews() {
        super.initViews()

        binding.activityPlacesFilterPositionContainer.clipToOutline = true
        binding.activityPlacesFilterCategoriesContainer.clipToOutline = true
        binding.activityPlacesFilterSortContainer.clipToOutline = true

        // Spinner choices are the Sort values, and each selection is passed to viewModel.setSort.
        initSpinner(PlacesFilter.Sort.values(), binding.activityPlacesFilterSort, 0, viewModel::setSort)
        // Hides the sort container when sorting is disabled, so it stays hidden until the filter
        // observer below recalculates its visibility.
        if (!viewModel.enableSort) {
            binding.activityPlacesFilterSortContainer.visibility = View.GONE
        }

        binding.activityPlacesFilterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty search string.
                viewModel.setSearch(s?.toString() ?: "")
            }
        })

        binding.activityPlacesFilterPosition.setOnClickListener {
            // When no village is chosen, the picker gets id 0.
            val villageId = viewModel.filter.value!!.villageId ?: 0
            pickVillageLauncher.launch(SelectVillage.Request(villageId))
        }

        binding.activityPlacesFilterRegions.setOnClickListener {
            val areas = viewModel.filter.value!!.areas

            pickAreasLauncher.launch(PickAreas.Request(areas))
        }

        binding.activityPlacesFilterCategories.setOnClickListener {
            // When the user has picked no categories, the picker opens with the default categories
            // preselected instead.
            val categories = viewModel.filter.value!!.categories.ifEmpty { viewModel.filter.value!!.defaultCategories }
            pickCategoriesLauncher
                .launch(PickCategories.Request(categories, CategoryPickActivity.CategoryType.POI))
        }

        binding.activityPlacesFilterTags.setOnClickListener {
            val preselectedTags = viewModel.filter.value!!.tags
            pickTagsLauncher
                .launch(PickTags.Request(preselectedTags))
        }

        viewModel.filter.observe(this) { filter ->
            if ((binding.activityPlacesFilterName.text?.toString() ?: "") != filter.search) {
                binding.activityPlacesFilterName.setText(filter.search)
            }

            binding.activityPlacesFilterPosition.subtitle = filter.villageName
            binding.activityPlacesFilterCategories.count = filter.categories.size
            binding.activityPlacesFilterRegions.count = filter.areas.size
            binding.activityPlacesFilterTags.count = filter.tags.size

            updateSpinner(filter.sort, PlacesFilter.Sort.values(), binding.activityPlacesFilterSort, 0)

            // Sorting is offered only while neither coordinates nor a village are set
            binding.activityPlacesFilterSortContainer.visibility =
                if (viewModel.enableSort &&
                    ((filter.latitude?:0.0) == 0.0 || (filter.longitude?:0.0) == 0.0) &&
                    (filter.villageId?:0) <= 0
                ) {
                // For example, latitude 48.1 with a null longitude counts as having no
                // coordinates. With villageId null (taken as 0) and sorting enabled, the container
                // is shown. Any positive villageId hides it.
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * The launchers are registered as properties when the activity is constructed, before it
     * starts. A null result leaves the filter unchanged.
     */
    private val pickTagsLauncher = registerForActivityResult(PickTags()) { result ->
        result?.let {
            viewModel.setTags(it)
        }
    }

    private val pickCategoriesLauncher = registerForActivityResult(PickCategories()) { result ->
        result?.let {
            viewModel.setCategories(it)
        }
    }

    private val pickAreasLauncher = registerForActivityResult(PickAreas()) { result ->
        result?.let {
            viewModel.setAreas(it)
        }
    }

    private val pickVillageLauncher = registerForActivityResult(SelectVillage()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.setPosition(result.village)
        }
    }
}
