/*
 * Lets the user search by text and pick a caravan, place or event, then returns the chosen model
 * to the calling screen. onCreate inflates the layout, reports the visit to the view model and
 * wires the views. Typing pushes the query into the view model, and its searchResult emissions
 * refill three teaser lists and switch between a message and the result area. Clicking any teaser
 * puts its model into the result Intent under EXTRA_MODEL and finishes the activity. The view
 * model's search value is written back into the input only when it differs, so the field and the
 * view model stay in step.
 */
package sk.callevia.common.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import sk.callevia.common.R
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Model
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.TeaserItem
import sk.callevia.common.databinding.ActivitySearchMapBinding
import sk.callevia.common.ui.adapter.TeaserAdapter
import sk.callevia.common.ui.adapter.TeaserAdapterLazy
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.viewmodel.SearchMapActivityViewModel
import java.io.Serializable

class SearchMapActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySearchMapBinding

    private val viewModel by viewModels<SearchMapActivityViewModel>()

    private val caravansAdapter by TeaserAdapterLazy(Caravan::class.java)
    private val placesAdapter by TeaserAdapterLazy(Place::class.java)
    private val eventsAdapter by TeaserAdapterLazy(Event::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // All three lists share one click handler, so picking an item of any type ends the
        // activity with that item's model.
        caravansAdapter.onItemClickListener = TeaserAdapter.OnItemClickListener { setResult(it) }
        placesAdapter.onItemClickListener = TeaserAdapter.OnItemClickListener { setResult(it) }
        eventsAdapter.onItemClickListener = TeaserAdapter.OnItemClickListener { setResult(it) }
        initLoader()
        initRecyclers()
        initSearch()
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    private fun initLoader() {
        viewModel.loader.observe(this) { binding.activitySearchMapLoader.setLoading(it) }
    }

    private fun initRecyclers() {
        setupRecycler(binding.activitySearchMapCaravans, caravansAdapter)
        setupRecycler(binding.activitySearchMapPlaces, placesAdapter)
        setupRecycler(binding.activitySearchMapEvents, eventsAdapter)
        // Each emission replaces all three lists at once, and sections with no items are hidden
        // individually.
        viewModel.searchResult.observe(this) { result ->
            setupRecyclerDataObserver(result.caravans, caravansAdapter, binding.activitySearchMapCaravansContainer, binding.activitySearchMapCaravans)
            setupRecyclerDataObserver(result.places, placesAdapter, binding.activitySearchMapPlacesContainer, binding.activitySearchMapPlaces)
            setupRecyclerDataObserver(result.events, eventsAdapter, binding.activitySearchMapEventsContainer, binding.activitySearchMapEvents)
            // Three states: no results with a non-blank query shows the no-records message, no
            // results with a null or blank query (e.g. "  ") asks the user to start searching, and
            // any result shows the lists instead.
            if (result.isEmpty() && !viewModel.search.value.isNullOrBlank()) {
                binding.activitySearchMapMessage.setText(R.string.message_records_empty)
                binding.activitySearchMapMessage.isVisible = true
                binding.activitySearchMapResult.isVisible = false
            } else if (result.isEmpty()) {
                binding.activitySearchMapMessage.setText(R.string.message_start_search)
                binding.activitySearchMapMessage.isVisible = true
                binding.activitySearchMapResult.isVisible = false
            } else {
                binding.activitySearchMapMessage.setText(null)
                binding.activitySearchMapMessage.isVisible = false
                binding.activitySearchMapResult.isVisible = true
            }
        }
    }

    private fun initSearch() {
        binding.activitySearchMapInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // A null Editable is sent as "", so the view model never receives a null query.
            override fun afterTextChanged(s: Editable?) { viewModel.setSearch(s?.toString() ?: "") }
        })
        viewModel.search.observe(this) {
            // The equality check stops an endless loop: setText fires afterTextChanged, which
            // calls setSearch again, and the next pass finds the texts equal and does nothing. It
            // also avoids rewriting the field, and moving its cursor, while the user is typing.
            if (binding.activitySearchMapInput.text?.toString() ?: "" != it) binding.activitySearchMapInput.setText(it)
        }
    }

    private fun <T : TeaserItem> setupRecycler(recyclerView: RecyclerView, adapter: TeaserAdapter<T>) {
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        // Without an item animator, replacing a whole list redraws it at once instead of animating
        // the changes.
        recyclerView.itemAnimator = null
    }

    private fun <T : TeaserItem> setupRecyclerDataObserver(data: List<T>?, adapter: TeaserAdapter<T>, containerView: ViewGroup, recyclerView: RecyclerView) {
        // Null and empty lists are handled the same way: the adapter is cleared and the section
        // hidden.
        if (data.isNullOrEmpty()) {
            adapter.setData(listOf(), true)
            containerView.isVisible = false
        } else {
            adapter.setData(data, true)
            // Jumps back to the first item so new results are not shown at the scroll position
            // left by an earlier query.
            recyclerView.scrollToPosition(0)
            containerView.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like back, and no result is set, so the caller gets the
            // default canceled result.
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun setResult(model: Model<*>) {
        // The model must be Serializable, or this cast throws before any result is set.
        val data = Intent().putExtra(EXTRA_MODEL, model as Serializable)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        /**
         * Key under which the caller reads the picked model from the result Intent.
         */
        const val EXTRA_MODEL = "sk.callevia.common.ExtraModel"
    }
}
