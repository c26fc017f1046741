/*
 * Lets the user pick languages from a list and returns the chosen ids to the caller as an int
 * array extra. The incoming id array seeds the view model, whose live data drive the list, the
 * loader, snackbar messages and the clear menu item. Leaving by back or the up arrow returns the
 * current selection, while the clear item returns an empty array.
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
import sk.callevia.common.databinding.ActivityLanguagePickBinding
import sk.callevia.common.ui.adapter.LanguageAdapter
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.LanguagePickActivityViewModel

class LanguagePickActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLanguagePickBinding
    /**
     * The factory receives the application and the starting ids from the launching intent; a
     * missing extra becomes an empty array, so the view model always gets an array.
     */
    private val viewModel by viewModels<LanguagePickActivityViewModel> {
        GenericViewModelFactory(
            arrayOf(application, intent?.getIntArrayExtra(EXTRA_LANGUAGE_IDS) ?: intArrayOf())
        )
    }

    private val adapter = LanguageAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguagePickBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            this.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            this.setHomeButtonEnabled(true)
        }

        viewModel.loader.observe(this) {
            binding.activityLanguagePickLoader.setLoading(it)
        }

        SnackbarUtils.observe(
            this,
            viewModel.message,
            binding.root
        )

        // Item taps go straight to the view model's selectLanguage, which decides how the
        // selection changes.
        adapter.setOnItemClickListener(viewModel::selectLanguage)
        binding.activityLanguagePickList.adapter = adapter
        binding.activityLanguagePickList.setHasFixedSize(true)
        viewModel.data.observe(this) {
            adapter.setData(it)
            // The empty-state view shows only when the loaded list has no items.
            binding.activityLanguagePickEmpty.isVisible = it.isEmpty()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clear, menu)
        val menuClear = menu.findItem(R.id.menu_clear)!!
        // Observed here because the menu item exists only after inflation; an empty selection both
        // hides and disables clear.
        viewModel.selectedIds.observe(this) {
            menuClear.isVisible = !it.isEmpty()
            menuClear.isEnabled = !it.isEmpty()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.menu_clear -> {
                // Still RESULT_OK, so the caller receives an empty array and reads it as no
                // languages chosen.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LANGUAGE_IDS, intArrayOf()))
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_LANGUAGE_IDS, viewModel.selectedIds.value!!.toIntArray())
        )
        finish()
    }

    companion object {
        const val EXTRA_LANGUAGE_IDS = "sk.callevia.common.ExtraLanguageIds"
    }
}
