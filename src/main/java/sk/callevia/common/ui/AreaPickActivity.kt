/*
 * Shows a list of areas that the user toggles on and off, starting from the IDs passed in the
 * launching intent, and returns the chosen IDs as an IntArray result. The view model is built from
 * those IDs and supplies the loading state, the area list, messages and the current selection. The
 * activity only renders these and forwards item clicks to toggleArea. Back and the up arrow return
 * the current selection, while the clear action returns an empty array; both report RESULT_OK.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityAreaPickBinding
import sk.callevia.common.ui.adapter.AreaAdapter
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.AreaPickActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

/**
 * Activity for selecting one or more areas.
 *
 * Intent extras:
 * - IN  : [EXTRA_AREA_IDS] (IntArray) — pre-selected area IDs
 * - OUT : [EXTRA_AREA_IDS] (IntArray) — selected area IDs
 */
class AreaPickActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_AREA_IDS = "sk.callevia.common.ExtraAreaIds"
    }

    private lateinit var binding: ActivityAreaPickBinding
    /**
     * The factory reads the intent lazily on first use in onCreate. A missing extra starts the
     * selection empty.
     */
    private val viewModel: AreaPickActivityViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent?.getIntArrayExtra(EXTRA_AREA_IDS) ?: intArrayOf()
        )
    }
    private val adapter = AreaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAreaPickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    private fun initViews() {
        // Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            it.setHomeButtonEnabled(true)
        }
        viewModel.loader.observe(this) { loading ->
            binding.activityAreaPickLoader.setLoading(loading)
        }
        // Adapter & Recycler View
        adapter.setOnItemClickListener(viewModel::toggleArea)
        binding.activityAreaPickList.adapter = adapter
        binding.activityAreaPickList.setHasFixedSize(true)
        viewModel.data.observe(this) { areas ->
            adapter.setData(areas)
            // The empty-state view appears only when the delivered list has no areas.
            binding.activityAreaPickEmpty.isVisible = areas.isEmpty()
        }
        // Messages to SnackBar
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clear, menu)
        val clearAction = menu.findItem(R.id.menu_clear)!!
        // Visibility and enabled state both follow the selection, so the clear item appears after
        // the first toggle and hides again when nothing is selected.
        viewModel.selectedIds.observe(this) { selected ->
            clearAction.isVisible = selected.isNotEmpty()
            clearAction.isEnabled = selected.isNotEmpty()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routing up through onBackPressed makes it return the same result as the back
                // button.
                onBackPressed()
                true
            }
            R.id.menu_clear -> {
                // Clearing finishes at once with an empty array, so the caller sees the same
                // result as backing out with nothing selected.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_AREA_IDS, IntArray(0)))
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The `!!` requires selectedIds to already hold a value when the user leaves.
        val resultIntent = Intent().putExtra(EXTRA_AREA_IDS, viewModel.selectedIds.value!!.toIntArray())
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
