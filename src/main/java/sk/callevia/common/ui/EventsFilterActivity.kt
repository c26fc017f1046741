/*
 * Lets the user edit an events filter held by the view model, then hands the result on through the
 * shared filter activity logic. The intent supplies a default filter, the current filter and two
 * flags that turn sorting and tags on or off. Each row either edits the view model directly or
 * opens a picker whose result is written back into it. A single observer on the filter LiveData
 * then redraws every row, so view state always follows the view model and never the other way
 * round.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import sk.callevia.common.databinding.ActivityEventsFilterBinding
import sk.callevia.common.ui.contract.PickAreas
import sk.callevia.common.ui.contract.PickCategories
import sk.callevia.common.ui.contract.PickTags
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.filter.EventsFilter
import sk.callevia.common.ui.fragment.dialog.DatePickerDialogFragment
import sk.callevia.common.ui.util.showDialogFragment
import sk.callevia.common.ui.viewmodel.EventsFilterActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class EventsFilterActivity : FilterActivity<EventsFilter>(), DatePickerDialogFragment.OnDateSetListener {
    companion object {
        const val EXTRA_ENABLE_SORT = "sk.callevia.common.ExtraEnableSort"
        const val EXTRA_ENABLE_TAGS = "sk.callevia.common.ExtraEnableTags"
    }
    
    private lateinit var binding: ActivityEventsFilterBinding
    /**
     * The view model is created lazily on first access. The default filter comes before the
     * current one. A missing extra, or one that is not an EventsFilter, falls back to a fresh
     * EventsFilter(). Both flags default to true when absent.
     */
    override val viewModel: EventsFilterActivityViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? EventsFilter ?: EventsFilter(),
            intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? EventsFilter ?: EventsFilter(),
            intent.getBooleanExtra(EXTRA_ENABLE_SORT, true),
            intent.getBooleanExtra(EXTRA_ENABLE_TAGS, true),
        )
    }
    
    /**
     * Launchers are registered as field initializers, so they exist before the activity starts. A
     * null result, such as a cancelled pick, leaves the filter unchanged.
     */
    private val pickTagsLauncher = registerForActivityResult(PickTags()) { data ->
        data?.let { viewModel.setTags(it) }
    }
    private val pickCategoriesLauncher = registerForActivityResult(PickCategories()) { data ->
        data?.let { viewModel.setCategories(it) }
    }
    private val pickAreasLauncher = registerForActivityResult(PickAreas()) { data ->
        data?.let { viewModel.setAreas(it) }
    }
    /**
     * The village is applied only on RESULT_OK, so backing out of the picker keeps the current
     * position.
     */
    private val pickVillageLauncher = registerForActivityResult(SelectVillage()) { v ->
        if (v.resultCode == Activity.RESULT_OK) {
            viewModel.setPosition(v.village)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The binding must be set before initViews, because every step there reads it.
        binding = ActivityEventsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        viewModel.visit(javaClass.simpleName)
        initViews()
    }
    
    override fun initViews() {
        super.initViews()
        
        binding.activityEventsFilterPositionContainer.clipToOutline = true
        binding.activityEventsFilterCategoriesContainer.clipToOutline = true
        binding.activityEventsFilterAdditionalContainer.clipToOutline = true
        
        initSpinner(
            values = EventsFilter.Sort.values(),
            view = binding.activityEventsFilterSort,
            0,
            consumer = { viewModel.setSort(it) }
        )
        // This hides sort before the first filter arrives. The observer below then recomputes the
        // sort visibility on every change.
        if (!viewModel.enableSort) {
            binding.activityEventsFilterSortContainer.visibility = View.GONE
        }
        binding.activityEventsFilterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            
            }
            
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            
            }
            
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty search.
                viewModel.setSearch(s?.toString() ?: "")
            }
        })
        binding.activityEventsFilterPosition.setOnClickListener {
            // The !! assumes the filter LiveData already holds a value when clicked. With no
            // village chosen, id 0 is passed.
            pickVillageLauncher.launch(SelectVillage.Request(villageId = viewModel.filter.value!!.villageId ?: 0))
        }
        binding.activityEventsFilterRegion.setOnClickListener {
            pickAreasLauncher.launch(PickAreas.Request(selectedIds = viewModel.filter.value!!.areas))
        }
        binding.activityEventsFilterCategories.setOnClickListener {
            // With no categories selected, the picker opens preselected with the filter's default
            // categories instead.
            pickCategoriesLauncher.launch(
                PickCategories.Request(
                    categoryIds = viewModel.filter.value!!.categories.ifEmpty { viewModel.filter.value!!.defaultCategories },
                    categoryType = CategoryPickActivity.CategoryType.EVENT,
                )
            )
        }
        // The observer never touches tag visibility, so once hidden here the tags row stays
        // hidden.
        if (!viewModel.enableTags) {
            binding.activityEventsFilterTags.visibility = View.GONE
        }
        binding.activityEventsFilterTags.setOnClickListener {
            pickTagsLauncher.launch(PickTags.Request(selectedIds = viewModel.filter.value!!.tags))
        }
        binding.activityEventsFilterStartAt.setOnClickListener {
            // The picker opens on the stored start date, or on today when none is set.
            val startAt = Calendar.getInstance(TimeZone.getDefault())
            viewModel.filter.value!!.startAt?.let {
                startAt.time = it
            }
            val fragment = DatePickerDialogFragment.newInstance(
                startAt.get(Calendar.YEAR),
                startAt.get(Calendar.MONTH),
                startAt.get(Calendar.DAY_OF_MONTH)
            )
            showDialogFragment(fragment)
        }
        // Runs on every filter change. The sort container is shown only if neither coordinates nor
        // a village are set. For example, latitude 48.1 with longitude 0.0 still counts as no
        // coordinates, and villageId 0 counts as no village.
        viewModel.filter.observe(this) {
            // setText fires the TextWatcher, which calls setSearch and updates the filter again.
            // Skipping equal text stops that loop.
            if ((binding.activityEventsFilterName.text?.toString() ?: "") != it.search) {
                binding.activityEventsFilterName.setText(it.search)
            }
            binding.activityEventsFilterPosition.subtitle = it.villageName
            binding.activityEventsFilterCategories.count = it.categories.size
            binding.activityEventsFilterRegion.count = it.areas.size
            binding.activityEventsFilterTags.count = it.tags.size
            updateSpinner(it.sort, EventsFilter.Sort.values(), binding.activityEventsFilterSort, 0)
            if (it.startAt != null) {
                // The date uses the short style of the device's default locale.
                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                binding.activityEventsFilterStartAt.subtitle = dateFormat.format(it.startAt)
            } else {
                binding.activityEventsFilterStartAt.subtitle = null
            }
            // Sort is shown only when enabled and neither coordinates nor a village are set
            binding.activityEventsFilterSortContainer.visibility = if (
                viewModel.enableSort &&
                (it.latitude == null || it.latitude == 0.0 || it.longitude == null || it.longitude == 0.0) &&
                (it.villageId == null || it.villageId!! <= 0)
            ) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * Month is zero-based, matching the Calendar.MONTH value passed to the picker. Hour and minute
     * keep the current time from getInstance, so only the date part comes from the picker.
     */
    override fun onDateSetListener(year: Int, month: Int, dayOfMonth: Int) {
        val startAt = Calendar.getInstance(TimeZone.getDefault())
        startAt.set(Calendar.YEAR, year)
        startAt.set(Calendar.MONTH, month)
        startAt.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        viewModel.setStartAt(startAt.time)
    }
}
