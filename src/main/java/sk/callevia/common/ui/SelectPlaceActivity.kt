/*
 * Lets the user search for a place and returns the chosen one to the calling screen as an activity
 * result. The view model is built from the place id in the starting intent. It gets every edit of
 * the search field and publishes the place list, a status message, a loading flag and snackbar
 * messages, which the activity observes. Tapping a row finishes with that row's place under
 * EXTRA_PLACE, while the clear menu item finishes with a null place.
 */
package sk.callevia.common.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivitySelectPlaceBinding
import sk.callevia.common.ui.adapter.PlaceAdapter
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.SelectPlaceActivityViewModel

class SelectPlaceActivity : AppCompatActivity() {

    companion object {
        /**
         * Int extra passed to the view model factory; an absent extra or a null intent both become
         * 0.
         */
        const val EXTRA_PLACE_ID: String = "sk.callevia.common.ExtraPlaceId"

        /**
         * Result extra holding the chosen place, or null when the user cleared the selection.
         */
        const val EXTRA_PLACE: String = "sk.callevia.common.ExtraPlace"
    }

    private lateinit var binding: ActivitySelectPlaceBinding

    /**
     * Created lazily on first use in onCreate, when the intent is already set; it survives
     * configuration changes, unlike the activity.
     */
    private val viewModel: SelectPlaceActivityViewModel by viewModels {
        GenericViewModelFactory(
            application,
            intent?.getIntExtra(EXTRA_PLACE_ID, 0) ?: 0
        )
    }

    private val adapter: PlaceAdapter = PlaceAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectPlaceBinding.inflate(layoutInflater)

        setContentView(binding.root)

        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    override fun onDestroy() {
        // Runs on every destroy, including configuration changes, while the view model itself is
        // kept.
        viewModel.reset()

        super.onDestroy()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setTitle(R.string.title_point_of_interest)

            subtitle = null

            setDisplayHomeAsUpEnabled(true)

            setHomeButtonEnabled(true)

            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        }


        binding.activitySelectPlaceRecycler.adapter = adapter
        binding.activitySelectPlaceRecycler.setHasFixedSize(true)

        binding.activitySelectPlaceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit starts a search, including deleting all text; a null Editable is sent
                // as an empty query.
                viewModel.search(s?.toString() ?: "")
            }
        })

        adapter.setOnItemClickListener {
            val intent = Intent().putExtra(EXTRA_PLACE, it.place)

            setResult(RESULT_OK, intent)

            finish()
        }

        viewModel.places.observe(this) {
            adapter.setData(it)
        }

        viewModel.placesMessage.observe(this) {
            binding.activitySelectPlaceMessage.text = it

            // Hidden for null, empty or whitespace-only text, so no blank message row takes space.
            binding.activitySelectPlaceMessage.visibility =
                if (it.isNullOrBlank())
                    View.GONE
                else
                    View.VISIBLE
        }

        viewModel.loader.observe(this) {
            binding.activitySelectPlaceLoader.setLoading(it)
        }

        SnackbarUtils.observe(this, viewModel.message, binding.activitySelectPlaceCoordinator)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clear, menu)

        with(menu.findItem(R.id.menu_clear)) {
            // The clear item is shown and usable only when selectedId is nonzero; with 0 there is
            // no selection to clear.
            isEnabled = (viewModel.selectedId != 0)

            isVisible = (viewModel.selectedId != 0)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up behaves like Back, so no result is set here and the caller gets
                // RESULT_CANCELED.
                onBackPressed()

                true
            }
            R.id.menu_clear -> {
                clearLocation()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun clearLocation() {
        // The cast picks the Serializable overload, so the key is present with a null value, and
        // the caller sees RESULT_OK rather than a cancel.
        val intent = Intent().putExtra(EXTRA_PLACE, null as Serializable?)

        setResult(RESULT_OK, intent)

        finish()
    }
}
