/*
 * An activity that lets the user pick tags. Selected and excluded IDs arrive as IntArray extras
 * and reach the view model through a factory. The view model's data fills the list adapter, item
 * clicks go back to the view model, and its selectedIds show or hide the clear menu item. Leaving
 * with up or back returns the current selection, while clear returns an empty array; both return
 * with RESULT_OK.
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
import sk.callevia.common.databinding.ActivityTagPickBinding
import sk.callevia.common.ui.adapter.TagAdapter
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.TagPickActivityViewModel

/**
 * The user can use this activity to pick one or more tags from the list.
 * If some tags should be excluded from the list, this activity must be started
 * with [EXTRA_EXCLUDE_IDS] containing an array of tag IDs.
 */
class TagPickActivity : AppCompatActivity() {

	companion object {
		const val EXTRA_SELECTED_IDS =
			"sk.callevia.common.ExtraSelectedIds" // put as IntArray, get as IntArray

		const val EXTRA_EXCLUDE_IDS =
			"sk.callevia.common.ExtraExcludeIds" // send as IntArray, TagPickActivity will exclude all tags with one of those IDs
	}

	private lateinit var binding: ActivityTagPickBinding
	/**
	 * The factory lambda runs only when viewModel is first used, in onCreate, and a missing extra
	 * becomes an empty array.
	 */
	private val viewModel: TagPickActivityViewModel by viewModels {
		val selected = intent?.getIntArrayExtra(EXTRA_SELECTED_IDS) ?: intArrayOf()
		val exclude = intent?.getIntArrayExtra(EXTRA_EXCLUDE_IDS) ?: intArrayOf()

		GenericViewModelFactory(application, selected, exclude)
	}

	private val adapter = TagAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityTagPickBinding.inflate(layoutInflater)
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

		viewModel.loader.observe(this) { isLoading -> binding.activityTagPickLoader.setLoading(isLoading) }

		SnackbarUtils.observe(this, viewModel.message, binding.root)

		adapter.setOnItemClickListener(viewModel::selectTag)

		binding.activityTagPickList.adapter = adapter
		binding.activityTagPickList.setHasFixedSize(true)

		// The empty-state view is shown only when the received list has no items, so a selection
		// that excludes every tag still shows it.
		viewModel.data.observe(this) { list ->
			adapter.setData(list)
			binding.activityTagPickEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.clear, menu)

		val menuItem = menu.findItem(R.id.menu_clear)!!

		// While no tag is selected, the clear item is both hidden and disabled.
		viewModel.selectedIds.observe(this) {
			menuItem.isVisible = !it.isEmpty()
			menuItem.isEnabled = !it.isEmpty()
		}

		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				// Up goes through onBackPressed, so both ways out return the same selection
				// result.
				onBackPressed()
				true
			}
			R.id.menu_clear -> {
				// Clearing ends the activity at once with an empty selection and does not change
				// the view model.
				val intent = Intent().putExtra(EXTRA_SELECTED_IDS, intArrayOf())

				setResult(RESULT_OK, intent)
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onBackPressed() {
		// The current selection is turned into the IntArray the caller reads back under the same
		// key it sent.
		val intent = Intent().putExtra(EXTRA_SELECTED_IDS, viewModel.selectedIds.value!!.toIntArray())

		setResult(RESULT_OK, intent)
		finish()
	}
}
