/*
 * Base screen for editing one Serializable filter value held in a FilterActivityViewModel.
 * Subclasses bind spinners to arrays of Choice values, and each selection is pushed to a consumer
 * callback. A reset menu item is shown only while the observed filter differs from the view
 * model's default. Leaving through back or up returns the current filter as a RESULT_OK extra,
 * while reset returns the default filter instead. The Intent extensions read the incoming filter
 * or default filter and fall back to a factory when the extra is absent.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable
import sk.callevia.common.R
import sk.callevia.common.ui.filter.Choice
import sk.callevia.common.ui.viewmodel.FilterActivityViewModel

abstract class FilterActivity<T : Serializable> : AppCompatActivity() {
    companion object {
        const val EXTRA_FILTER = "sk.callevia.common.ExtraFilter"
        const val EXTRA_DEFAULT_FILTER = "sk.callevia.common.ExtraDefaultFilter"
    }

    protected abstract val viewModel: FilterActivityViewModel<T>

    protected open fun initViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    protected fun <S : Choice<U>, U> initSpinner(
        values: Array<S>,
        view: Spinner,
        defaultPos: Int,
        consumer: (S) -> Unit
    ) {
        // defaultPos must index into values. For an empty array the range becomes 0..0, because
        // lastIndex -1 is coerced up to 0.
        check(defaultPos in 0..values.lastIndex.coerceAtLeast(0))
        // Labels are resolved from string resources in array order, so an adapter position always
        // equals the matching index in values.
        val labels = List(values.size) { getString(values[it].label) }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, labels)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.adapter = adapter
        view.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A position outside values falls back to the default. For example, position 5
                // with three values yields values[defaultPos].
                val choice = when (position) {
                    in values.indices -> values[position]
                    else -> values[defaultPos]
                }
                consumer(choice)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                consumer(values[defaultPos])
            }
        }
    }

    /**
     * Reads the spinner's selection, treating an out-of-range index as the default entry, and
     * calls setSelection only when that entry differs from currentValue. A spinner already showing
     * the value is left as it is.
     */
    protected fun <S : Choice<U>, U> updateSpinner(currentValue: S, values: Array<S>, view: Spinner, defaultPos: Int) {
        check(values.isNotEmpty())
        check(defaultPos in 0..values.lastIndex.coerceAtLeast(0))
        val selectedIndex = view.selectedItemPosition
        val currentIndex = when (selectedIndex) {
            in values.indices -> values[selectedIndex]
            else -> values[defaultPos]
        }
        if (currentIndex != currentValue) {
            view.setSelection(values.indexOf(currentValue))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.reset, menu)
        val item = menu.findItem(R.id.menu_reset)!!
        // The observer is bound to this activity's lifecycle. Equality uses T's equals, so a
        // filter equal to defaultFilter hides and disables reset.
        viewModel.filter.observe(this) { filter ->
            item.isVisible = filter != viewModel.defaultFilter
            item.isEnabled = item.isVisible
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
                // Reset leaves the view model unchanged, returns defaultFilter directly and closes
                // the screen.
                setResult(Activity.RESULT_OK,
                    Intent().putExtra(EXTRA_FILTER, viewModel.defaultFilter))
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both hardware back and the toolbar up button end here, so leaving always reports RESULT_OK.
     * filter.value must be non-null by then.
     */
    override fun onBackPressed() {
        val filter = viewModel.filter.value!!
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FILTER, filter))
        finish()
    }

    /**
     * The reified S permits the cast. A null Intent or a missing extra both invoke factoryIfNull.
     */
    protected inline fun <reified S> Intent?.getDefaultFilter(
        factoryIfNull: () -> S
    ): S = this?.getSerializableExtra(EXTRA_DEFAULT_FILTER) as S? ?: factoryIfNull()

    protected inline fun <reified S> Intent?.getFilter(
        factoryIfNull: () -> S
    ): S = this?.getSerializableExtra(EXTRA_FILTER) as S? ?: factoryIfNull()
}
