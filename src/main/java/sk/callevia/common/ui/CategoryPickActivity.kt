/*
 * Lets the user pick categories of one type from a list, with a loader and an empty-state view
 * driven by the view model. The preselected ids and the type come from intent extras and go to the
 * view model through its factory. Tapping an item toggles its selection in the view model. Back
 * and up both return the current selection as an int array result, while the clear item returns an
 * empty array and shows only while something is selected.
 */
package sk.callevia.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCategoryPickBinding
import sk.callevia.common.ui.adapter.CategoryAdapter
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.CategoryPickActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class CategoryPickActivity : AppCompatActivity() {

    companion object {
        /**
         * One key serves both the incoming preselected ids and the returned selection.
         */
        const val EXTRA_CATEGORY_IDS = "sk.callevia.common.ExtraCategoryIds"
        const val EXTRA_CATEGORY_TYPE = "sk.callevia.common.ExtraCategoryType"
    }

    enum class CategoryType {
        EVENT, POI, ARTICLE
    }

    private lateinit var binding: ActivityCategoryPickBinding
    /**
     * The factory reads the intent lazily on first access in onCreate; missing ids become an empty
     * array, and a missing or mismatched type becomes null.
     */
    private val viewModel: CategoryPickActivityViewModel by viewModels {
        GenericViewModelFactory(
                application,
                intent?.getIntArrayExtra(EXTRA_CATEGORY_IDS) ?: intArrayOf(),
                intent?.getSerializableExtra(EXTRA_CATEGORY_TYPE) as? CategoryType
        )
    }
    private val adapter = CategoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryPickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setHomeButtonEnabled(true)
        }
        viewModel.loader.observe(this) { loading ->
            binding.activityCategoryPickLoader.isLoading = loading
        }
        adapter.setOnItemClickListener(viewModel::toggleCategory)
        binding.activityCategoryPickList.adapter = adapter
        binding.activityCategoryPickList.setHasFixedSize(true)
        viewModel.data.observe(this) { data ->
            adapter.setData(data)
            binding.activityCategoryPickEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        }
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clear, menu)
        val clear = menu.findItem(R.id.menu_clear)!!
        // Observed here because the clear item exists only once the menu is inflated.
        viewModel.selectedIds.observe(this) { ids ->
            clear.isVisible = ids.isNotEmpty()
            clear.isEnabled = ids.isNotEmpty()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home ->  {
                // Up goes through onBackPressed so it also hands back the selection.
                onBackPressed()
                true
            }
            R.id.menu_clear -> {
                // Clearing finishes with RESULT_OK and no ids rather than cancelling, so the
                // caller applies an empty selection.
                val intent = Intent().putExtra(EXTRA_CATEGORY_IDS, intArrayOf())
                setResult(RESULT_OK, intent)
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The non-null assertion throws if selectedIds has no value yet.
        val intent = Intent().putExtra(EXTRA_CATEGORY_IDS, viewModel.selectedIds.value!!.toIntArray())
        setResult(RESULT_OK, intent)
        finish()
    }
}
