/*
 * Shows a filter screen for a GoThemeFilter and lets the user pick a village as its position. The
 * view model is created lazily from two intent extras, a default filter and the current filter.
 * Tapping the position row opens the village picker, and an OK result is handed to the view model.
 * An observer on the filter LiveData then writes the village name into the row's subtitle.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import sk.callevia.common.databinding.ActivityGoThemeFilterBinding
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.filter.GoThemeFilter
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.GoThemeFilterActivityViewModel

class GoThemeFilterActivity : FilterActivity<GoThemeFilter>() {
    private lateinit var binding: ActivityGoThemeFilterBinding
    override val viewModel: GoThemeFilterActivityViewModel by viewModels {
        // A missing extra, or one of another type, becomes null through as? and falls back to a
        // new GoThemeFilter.
        val defaultFilter = intent?.getSerializableExtra("sk.callevia.common.ExtraDefaultFilter") as? GoThemeFilter
        val filter = intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as? GoThemeFilter
        GenericViewModelFactory(
            application,
            defaultFilter ?: GoThemeFilter(),
            filter ?: GoThemeFilter()
        )
    }

    private val pickVillageLauncher = registerForActivityResult(SelectVillage()) { result: SelectVillage.Result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK, such as a cancel, leaves the position unchanged.
            viewModel.setPosition(result.village)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before initViews runs, because that lateinit field is read
        // there.
        binding = ActivityGoThemeFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
    }

    override fun initViews() {
        super.initViews()
        binding.activityGoThemeFilterPositionContainer.clipToOutline = true
        binding.activityGoThemeFilterPosition.setOnClickListener {
            val villageId = viewModel.filter.value!!.villageId
            // When no village is chosen yet, the picker gets 0 as its village id.
            pickVillageLauncher.launch(SelectVillage.Request(villageId ?: 0))
        }
        viewModel.filter.observe(this) { filter ->
            binding.activityGoThemeFilterPosition.subtitle = filter.villageName
        }
    }
}
