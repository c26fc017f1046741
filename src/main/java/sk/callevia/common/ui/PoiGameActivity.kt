/*
 * Shows a screen built from PoiBlock items passed in the launching intent. The view model is
 * created lazily on first use, and its factory gets the blocks read from the intent. The activity
 * then observes the view model's blocks and rebuilds its content view on each change. The
 * toolbar's home button acts as back.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.R
import sk.callevia.common.data.model.PoiBlock
import sk.callevia.common.databinding.ActivityPoiGameBinding
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.PoiGameActivityViewModel

class PoiGameActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPoiGameBinding

    private val viewModel: PoiGameActivityViewModel by viewModels {
        // If the extra is missing or is not an array of PoiBlock, blocks is null and the factory
        // receives null.
        val blocks =
            intent?.getSerializableExtra(EXTRA_BLOCKS) as? Array<PoiBlock>
        GenericViewModelFactory(
            application,
            blocks?.toList()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPoiGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        viewModel.visit(javaClass.simpleName)

        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        // Each emission clears the previously added blocks before adding the new list, so repeated
        // updates do not stack duplicates.
        viewModel.blocks.observe(this) { blocks ->
            binding.activityPoiGameContent.removeBlocks()
            binding.activityPoiGameContent.addBlocks(blocks)
        }
    }

    companion object {
        /**
         * Key under which callers must store the PoiBlock array that the view model factory reads.
         */
        const val EXTRA_BLOCKS = "sk.callevia.common.ExtraBlocks"
    }
}
