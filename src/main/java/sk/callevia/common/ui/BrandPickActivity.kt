/*
 * Lets the user pick brands of one type, which is read from the launching intent and defaults to
 * caravan, and sends the chosen brand ids back to the caller. The view model keeps the brand list,
 * the loading flag, messages and the current selection as observable data, and the activity only
 * binds these to views. List clicks go to the view model. Back, the toolbar home button and the
 * clear menu item all finish with RESULT_OK, returning an id array together with the brand type.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityBrandPickBinding
import sk.callevia.common.ui.adapter.BrandAdapter
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.BrandPickActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

/**
 * Activita pre vyber vyrobcov
 */
class BrandPickActivity : AppCompatActivity() {

    companion object {
        const val BRAND_TYPE_CARAVAN = "caravan"
        const val BRAND_TYPE_MOTOR_HOME = "motor_home"
        const val BRAND_TYPE_VAN = "van"
        const val BRAND_TYPE_EXTENSION = "extension"
        const val BRAND_TYPE_EQUIPMENT = "equipment"
        const val BRAND_TYPE_CHASSIS = "chassis"
        const val BRAND_TYPE_GOODS = "goods"

        const val EXTRA_BRAND_TYPE = "sk.callevia.common.ExtraBrandType"
        const val EXTRA_BRAND_IDS = "sk.callevia.common.ExtraBrandIds"
    }

    private lateinit var binding: ActivityBrandPickBinding

    /**
     * The factory runs lazily on first access, in onCreate, so intent is ready by then. It gets
     * the application, the brand type (caravan if missing) and the preselected ids (empty if
     * missing), in that order.
     */
    private val viewModel: BrandPickActivityViewModel by viewModels {
        GenericViewModelFactory(
            arrayOf(
                application,
                intent?.getStringExtra(EXTRA_BRAND_TYPE) ?: BRAND_TYPE_CARAVAN,
                intent?.getIntArrayExtra(EXTRA_BRAND_IDS) ?: intArrayOf()
            )
        )
    }

    private val adapter = BrandAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBrandPickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    /**
     * Inicializuje view objekty
     */
    private fun initViews() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setHomeButtonEnabled(true)
        }

        viewModel.loader.observe(this) { binding.activityBrandPickLoader.setLoading(it) }
        // The adapter keeps no selection itself; each click goes to viewModel.selectBrand, which
        // owns the selection state.
        adapter.setOnItemClickListener { viewModel.selectBrand(it) }

        binding.activityBrandPickList.adapter = adapter
        binding.activityBrandPickList.setHasFixedSize(true)

        viewModel.data.observe(this) {
            adapter.setData(it)
            // The empty-state view shows only when the delivered list has no items, for example
            // after a type with no brands.
            binding.activityBrandPickEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }

        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clear, menu)

        // The observer is registered here because the menu item only exists once the menu is
        // inflated.
        val item = menu.findItem(R.id.menu_clear)!!
        viewModel.selectedIds.observe(this) {
            // Clearing is offered only while at least one id is selected.
            item.isVisible = it.isNotEmpty()
            item.isEnabled = it.isNotEmpty()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home goes through onBackPressed, so it returns the current selection rather than
                // cancelling.
                onBackPressed()

                true
            }
            R.id.menu_clear -> {
                // Clearing returns RESULT_OK with an empty id array, not RESULT_CANCELED.
                val intent = Intent()
                    .putExtra(EXTRA_BRAND_IDS, intArrayOf())
                    .putExtra(EXTRA_BRAND_TYPE, viewModel.brandType)

                setResult(Activity.RESULT_OK, intent)
                finish()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Expects selectedIds to already hold a value; the selection is converted to an IntArray
        // for the result.
        val ids = viewModel.selectedIds.value!!

        val intent = Intent()
            .putExtra(EXTRA_BRAND_IDS, ids.toIntArray())
            .putExtra(EXTRA_BRAND_TYPE, viewModel.brandType)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
