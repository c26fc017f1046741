/*
 * Shows a photostories filter screen where the search field and two spinners write into the view
 * model, and redraws those views whenever the view model's filter LiveData changes. onCreate
 * inflates and sets the layout, records a visit and only then calls initViews, so the binding
 * exists before any listener is wired. The two-way link works only because the observer skips
 * setText when the field already holds the same search.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import sk.callevia.common.databinding.ActivityPhotostoriesFilterBinding
import sk.callevia.common.ui.filter.PhotostoriesFilter
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.PhotostoriesFilterActivityViewModel

class PhotostoriesFilterActivity : FilterActivity<PhotostoriesFilter>() {
    /**
     * Assigned in onCreate; any access before that throws.
     */
    private lateinit var binding: ActivityPhotostoriesFilterBinding

    // Default and current filters come from the intent extras, falling back to an empty filter
    override val viewModel: PhotostoriesFilterActivityViewModel by viewModels {
        // The safe casts also send an extra of the wrong type to the empty filter.
        GenericViewModelFactory(
            application,
            intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? PhotostoriesFilter ?: PhotostoriesFilter(),
            intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? PhotostoriesFilter ?: PhotostoriesFilter(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPhotostoriesFilterBinding.inflate(layoutInflater)

        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    override fun initViews() {
        super.initViews()

        initSpinner(
            PhotostoriesFilter.Sort.values(),
            binding.activityPhotostoriesFilterSort,
            0,
            viewModel::setSort,
        )

        initSpinner(
            PhotostoriesFilter.Season.values(),
            binding.activityPhotostoriesFilterSeason,
            0,
            viewModel::setSeason,
        )

        binding.activityPhotostoriesFilterName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // This also fires after the observer's own setText; a null Editable counts as an empty
            // search.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearch(s?.toString() ?: "")
            }
        })

        viewModel.filter.observe(this) { filter ->
            if ((binding.activityPhotostoriesFilterName.text?.toString() ?: "") != filter.search) {
                binding.activityPhotostoriesFilterName.setText(filter.search)
            }

            // Each filter emission re-syncs the spinners too, so a filter changed in the view
            // model also shows up in them.
            updateSpinner(
                filter.sort,
                PhotostoriesFilter.Sort.values(),
                binding.activityPhotostoriesFilterSort,
                0,
            )

            updateSpinner(
                filter.season,
                PhotostoriesFilter.Season.values(),
                binding.activityPhotostoriesFilterSeason,
                0,
            )
        }
    }
}
