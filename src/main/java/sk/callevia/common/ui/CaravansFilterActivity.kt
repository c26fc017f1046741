/*
 * An abstract screen that edits a caravan search filter held in CaravansFilterActivityViewModel
 * and hands the result back to the screen that started it. The view model is built from three
 * intent extras: a default filter, a starting filter and a flag that allows sorting. initViews
 * wires each widget so that user input calls a view model setter. A single LiveData observer then
 * writes the current filter back into the widgets, and picker results from the activity-result
 * launchers reach the same setters. Back and Up return the edited filter with RESULT_OK, while
 * reset returns the default filter; subclasses must call initViews after setting a layout that
 * contains these view IDs.
 */
package sk.callevia.common.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import sk.callevia.common.R
import sk.callevia.common.ui.contract.PickAreas
import sk.callevia.common.ui.contract.PickBrands
import sk.callevia.common.ui.contract.PickLanguages
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.filter.CaravansFilter.Sort
import sk.callevia.common.ui.viewmodel.CaravansFilterActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.widget.NavButton
import sk.callevia.common.ui.widget.NavCountButton

abstract class CaravansFilterActivity : AppCompatActivity() {

    /**
     * The factory reads the extras lazily on first access; a missing or wrongly typed filter extra
     * becomes an empty CaravansFilter(), and a missing sort flag defaults to true.
     */
    protected val viewModel: CaravansFilterActivityViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent?.getSerializableExtra(EXTRA_DEFAULT_FILTER) as? CaravansFilter
                ?: CaravansFilter(),
            intent?.getSerializableExtra(EXTRA_FILTER) as? CaravansFilter
                ?: CaravansFilter(),
            intent?.getBooleanExtra(EXTRA_ENABLE_SORT, true)
        )
    }

    /**
     * Runs findViewById on every widget, so the content view must already be set; the filter
     * observer is registered last, once all listeners exist.
     */
    open fun initViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setDisplayHomeAsUpEnabled(true)
        }

        // Clips each container's children to the container's outline, so content follows the shape
        // of its background.
        findViewById<View>(R.id.activity_caravans_filter_position_container).clipToOutline = true
        findViewById<View>(R.id.activity_caravans_filter_languages_container).clipToOutline = true

        initSearch()
        initPosition()
        initLanguages()
        initSort()
        initFilterObserver()
    }

    private fun initSearch() {
        findViewById<TextView>(R.id.activity_caravans_filter_name).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Fires for programmatic setText calls too, including the one made by the filter
            // observer; the comparison in that observer stops the two from feeding each other
            // forever.
            override fun afterTextChanged(s: Editable?) {
                viewModel.setSearch(s?.toString() ?: "")
            }
        })
    }

    private fun initPosition() {
        findViewById<View>(R.id.activity_caravans_filter_position).setOnClickListener {
            // A null villageId is sent to the picker as 0; the !! assumes the filter LiveData
            // already holds a value when the user clicks.
            pickVillageLauncher.launch(
                SelectVillage.Request(
                    viewModel.filter.value!!.villageId ?: 0
                )
            )
        }
        findViewById<View>(R.id.activity_caravans_filter_regions).setOnClickListener {
            pickAreasLauncher.launch(
                PickAreas.Request(viewModel.filter.value!!.areas)
            )
        }
    }

    private fun initLanguages() {
        findViewById<View>(R.id.activity_caravans_filter_languages).setOnClickListener {
            pickLanguagesLauncher.launch(viewModel.filter.value!!.languages)
        }
    }

    private fun initSort() {
        // The spinner items follow Sort.values() order, so a spinner position is also an index
        // into that array.
        ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            Sort.values().map { getString(it.label) }
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }.also { adapter ->
            findViewById<Spinner>(R.id.activity_caravans_filter_sort).apply {
                setAdapter(adapter)
                onItemSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A position outside the enum's range falls back to PRIORITY.
                        viewModel.setSort(Sort.values().getOrElse(position) { Sort.PRIORITY })
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                        viewModel.setSort(Sort.PRIORITY)
                    }
                }
                // Hides the spinner itself; the observer separately controls the container around
                // it.
                if (!viewModel.enableSort) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun initFilterObserver() {
        viewModel.filter.observe(this) { filter ->
            findViewById<EditText>(R.id.activity_caravans_filter_name).apply {
                // Elvis binds tighter than !=, so null text is compared as an empty string;
                // writing only on a difference keeps the cursor in place and avoids re-triggering
                // setSearch.
                if (text?.toString() ?: "" != filter.search) {
                    setText(filter.search)
                }
            }
            findViewById<NavButton>(R.id.activity_caravans_filter_position).apply {
                subtitle = filter.villageName
            }
            findViewById<NavCountButton>(R.id.activity_caravans_filter_regions).apply {
                count = filter.areas.size
            }
            findViewById<NavCountButton>(R.id.activity_caravans_filter_languages).apply {
                count = filter.languages.size
            }
            findViewById<Spinner>(R.id.activity_caravans_filter_sort).apply {
                // Maps the shown position to a Sort, or NAME if nothing is selected, and calls
                // setSelection only when that differs, so onItemSelected is not fired without
                // need.
                val sort = Sort.values().getOrElse(selectedItemPosition) { Sort.NAME }
                if (sort != filter.sort) {
                    setSelection(Sort.values().indexOf(filter.sort))
                }
            }
            // Sorting is offered only when neither coordinates nor a village are set
            findViewById<View>(R.id.activity_caravans_filter_sort_container).apply {
                // Example: latitude 48.1, longitude null and villageId null give true || true &&
                // true, so the container is shown if enableSort is set. Latitude 48.1, longitude
                // 17.1 and villageId 5 hide it, because both coordinate checks fail.
                isVisible = viewModel.enableSort && (filter.latitude.let {
                    it == null || it == 0.0
                } || filter.longitude.let {
                    it == null || it == 0.0
                }) && (filter.villageId.let {
                    it == null || it <= 0
                })
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reset, menu)

        // The !! requires R.menu.reset to define menu_reset.
        val resetMenuItem = menu.findItem(R.id.menu_reset)!!

        // A second observer on the filter, added when the menu is built; it compares with equals,
        // so the reset item appears only while the filter differs from defaultFilter.
        viewModel.filter.observe(this) { filter ->
            resetMenuItem.apply {
                val hasChanged = filter != viewModel.defaultFilter
                isVisible = hasChanged
                isEnabled = hasChanged
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_reset -> {
                // Reset leaves the view model untouched and sends defaultFilter straight back
                // before closing.
                setResult(
                    RESULT_OK,
                    Intent().putExtra(
                        EXTRA_FILTER,
                        viewModel.defaultFilter
                    )
                )
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every exit this way reports RESULT_OK with the current filter, whether or not anything
     * changed; Up is routed here from onOptionsItemSelected.
     */
    override fun onBackPressed() {
        setResult(
            RESULT_OK,
            Intent().putExtra(
                EXTRA_FILTER,
                viewModel.filter.value!!
            )
        )
        finish()
    }

    /**
     * The launchers are created as property initializers, during construction, which
     * registerForActivityResult requires to happen before the activity is started.
     */
    protected val pickVillageLauncher =
        registerForActivityResult(
            SelectVillage()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // A village is applied only when the picker returned RESULT_OK.
                viewModel.setPosition(result.village)
            }
        }

    protected val pickLanguagesLauncher =
        registerForActivityResult(
            PickLanguages()
        ) { result ->
            viewModel.setLanguages(result ?: return@registerForActivityResult)
        }

    protected val pickAreasLauncher =
        registerForActivityResult(
            PickAreas()
        ) { result ->
            viewModel.setAreas(result ?: return@registerForActivityResult)
        }

    protected val pickBrandsLauncher =
        registerForActivityResult(
            PickBrands()
        ) { result ->

            when (result?.brandType) {
                "extension" -> {
                    viewModel.setExtensionBrands(result.brandIds)
                }
                "van" -> {
                    viewModel.setVanBrands(result.brandIds)
                }
                "goods" -> {
                    viewModel.setGoodBrands(result.brandIds)
                }
                "motor_home" -> {
                    viewModel.setMotorHomeBrands(result.brandIds)
                }
                "caravan" -> {
                    viewModel.setCaravanBrands(result.brandIds)
                }
                "chassis" -> {
                    viewModel.setChassisBrands(result.brandIds)
                }
                "equipment" -> {
                    viewModel.setEquipmentBrands(result.brandIds)
                }
                else -> {
                }
            }
        }

    companion object {
        /**
         * Used both to read the starting filter from the launch intent and to return the final
         * filter in the result intent.
         */
        const val EXTRA_FILTER = "sk.callevia.common.ExtraFilter"
        const val EXTRA_DEFAULT_FILTER = "sk.callevia.common.ExtraDefaultFilter"
        const val EXTRA_ENABLE_SORT = "sk.callevia.common.ExtraEnableSort"
    }
}
