/*
 * Runs a tracks filter screen. Its view model is built from a default and a current TracksFilter
 * taken from the launching intent, plus a flag that turns sorting on or off. Every user edit goes
 * to a view model setter: search text, spinner choices, and the village, tags or areas picked on
 * other screens. The form is redrawn from the view model's filter LiveData, so the views show the
 * filter's state instead of holding their own. onCreate must inflate the binding before initViews,
 * because initViews and the observer it registers use the binding.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sk.callevia.common.databinding.ActivityTracksFilterBinding
import sk.callevia.common.ui.contract.PickAreas
import sk.callevia.common.ui.contract.PickTags
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.filter.TracksFilter
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.TracksFilterActivityViewModel

class TracksFilterActivity : FilterActivity<TracksFilter>() {

    companion object {
        /**
         * Intent extra key. If the extra is absent, the view model receives true, so sorting is
         * enabled unless the caller turns it off.
         */
        const val EXTRA_ENABLE_SORT = "sk.callevia.common.ExtraEnableSort"
    }

    private lateinit var binding: ActivityTracksFilterBinding

    /**
     * Created lazily on first access. A missing extra, or one that is not a TracksFilter, falls
     * back to an empty TracksFilter().
     */
    override val viewModel: TracksFilterActivityViewModel by viewModels {
        val defaultFilter = intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? TracksFilter ?: TracksFilter()
        val filter = intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? TracksFilter ?: TracksFilter()
        GenericViewModelFactory(
            application,
            defaultFilter,
            filter,
            intent.getBooleanExtra(EXTRA_ENABLE_SORT, true),
        )
    }

    /**
     * Registered as a property initializer, which the Activity Result API needs before the
     * activity starts. A null result leaves the tags unchanged.
     */
    private val pickTagsLauncher = registerForActivityResult(PickTags()) { result ->
        result?.let { viewModel.setTags(result) }
    }

    /**
     * Only RESULT_OK updates the position. Any other result code leaves the filter as it was.
     */
    private val pickVillageLauncher = registerForActivityResult(SelectVillage()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.setPosition(result.village)
        }
    }

    /**
     * As with tags, a null result keeps the current areas.
     */
    private val pickAreasLauncher = registerForActivityResult(PickAreas()) { result ->
        result?.let { viewModel.setAreas(result) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTracksFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        // Lets these containers clip their children to the container's outline shape.
        binding.activityTracksFilterPositionContainer.clipToOutline = true
        binding.activityTracksFilterTagsContainer.clipToOutline = true
        binding.activityTracksFilterSpinnersContainer.clipToOutline = true

        binding.activityTracksFilterName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole text on every change. A null Editable becomes an empty search
                // string.
                viewModel.setSearch(s?.toString().orEmpty())
            }
        })
        binding.activityTracksFilterPosition.setOnClickListener {
            // The picker opens with the current village id, or 0 if none is set. The !! requires
            // the filter LiveData to hold a value by the time of the tap.
            pickVillageLauncher.launch(SelectVillage.Request(viewModel.filter.value!!.villageId ?: 0))
        }
        binding.activityTracksFilterTags.setOnClickListener {
            pickTagsLauncher.launch(PickTags.Request(viewModel.filter.value!!.tags))
        }
        binding.activityTracksFilterRegions.setOnClickListener {
            pickAreasLauncher.launch(PickAreas.Request(viewModel.filter.value!!.areas))
        }

        // Each spinner lists one enum's values and passes the user's choice to the matching view
        // model setter.
        initSpinner(TracksFilter.Bike.values(), binding.activityTracksFilterDesignedFor, 0) { viewModel.setBike(it) }
        initSpinner(TracksFilter.Difficulty.values(), binding.activityTracksFilterDifficulty, 0) { viewModel.setDifficulty(it) }
        initSpinner(TracksFilter.TrackType.values(), binding.activityTracksFilterTrackType, 0) { viewModel.setTrackType(it) }
        initSpinner(TracksFilter.Color.values(), binding.activityTracksFilterTrackColor, 0) { viewModel.setColor(it) }
        initSpinner(TracksFilter.Sort.values(), binding.activityTracksFilterSort, 0) { viewModel.setSort(it) }

        // Hides sorting at once when it is disabled. The observer recomputes this visibility on
        // every filter change.
        if (viewModel.enableSort.not()) {
            binding.activityTracksFilterSortContainer.isGone = true
        }

        initFilter()
    }

    private fun initFilter() {
        viewModel.filter.observe(this) { filter ->
            if (binding.activityTracksFilterName.text?.toString().orEmpty() != filter.search) {
                binding.activityTracksFilterName.setText(filter.search)
            }
            binding.activityTracksFilterPosition.subtitle = filter.villageName
            binding.activityTracksFilterTags.count = filter.tags.count()
            binding.activityTracksFilterRegions.count = filter.areas.count()
            // Syncs each spinner to the filter, so values changed outside the spinner still
            // appear.
            updateSpinner(filter.sort, TracksFilter.Sort.values(), binding.activityTracksFilterSort, 0)
            updateSpinner(filter.bike, TracksFilter.Bike.values(), binding.activityTracksFilterDesignedFor, 0)
            updateSpinner(filter.difficulty, TracksFilter.Difficulty.values(), binding.activityTracksFilterDifficulty, 0)
            updateSpinner(filter.trackType, TracksFilter.TrackType.values(), binding.activityTracksFilterTrackType, 0)
            updateSpinner(filter.color, TracksFilter.Color.values(), binding.activityTracksFilterTrackColor, 0)
            // Sorting is shown only when enabled and neither coordinates nor a village are set
            binding.activityTracksFilterSortContainer.isVisible = viewModel.enableSort &&
                    (filter.latitude == null || filter.latitude == 0.0 || filter.longitude == null || filter.longitude == 0.0) &&
                    (filter.villageId ?: 0) <= 0
            // Hides the colour choice for LOOP and SIGHTSEEING tracks. It stays visible for every
            // other track type, and when trackType is null.
            binding.activityTracksFilterTrackColorContainer.isVisible =
                filter.trackType != TracksFilter.TrackType.LOOP && filter.trackType != TracksFilter.TrackType.SIGHTSEEING
        }
    }
}
