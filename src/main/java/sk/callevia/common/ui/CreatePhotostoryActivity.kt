/*
 * Runs a two-step photostory creation flow: a main-data fragment and a photo-data fragment take
 * turns in one container, switched by events from a shared view model. The activity observes the
 * view model's LiveData for step changes, loading state, snackbar messages and a saved signal. A
 * saved signal sets RESULT_OK and closes the screen. Leaving the main-data step with unsaved
 * changes first shows a discard dialog, and its positive click comes back through the listener
 * interface.
 */
package sk.callevia.common.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityCreatePhotostoryBinding
import sk.callevia.common.ui.fragment.CreatePhotostoryMainDataFragment
import sk.callevia.common.ui.fragment.CreatePhotostoryPhotoDataFragment
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment
import sk.callevia.common.ui.util.DialogUtils
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.util.showDialogFragment
import sk.callevia.common.ui.viewmodel.CreatePhotostoryActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class CreatePhotostoryActivity : AppCompatActivity(), AlertDialogFragment.OnPositiveButtonClickListener {

    private lateinit var binding: ActivityCreatePhotostoryBinding
    /**
     * The view model is created lazily from the launching intent. A missing intent or extra gives
     * a user id of 0 and an empty host.
     */
    private val viewModel by viewModels<CreatePhotostoryActivityViewModel> {
        GenericViewModelFactory(
            arrayOf(
                application,
                intent?.getIntExtra(EXTRA_USER_ID, 0) ?: 0,
                intent?.getStringExtra(EXTRA_HOST) ?: ""
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreatePhotostoryBinding.inflate(layoutInflater).also { setContentView(it.root) }

        initViews()
    }

    private fun initViews() {
        initToolbar()
        initChangeFragment()
        initLoader()
        initMessage()
        initOnSaved()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.title_create_trip_tip)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun initChangeFragment() {
        // The safe call on once means a null result skips the step change entirely.
        viewModel.changeFragment.observe(this) { event ->
            event.once?.also { cls ->
                if (CreatePhotostoryMainDataFragment::class.java == cls) {
                    supportFragmentManager.apply {
                        // Popping the named back stack first means returning to the main-data
                        // step never stacks a second copy above earlier entries.
                        this.popBackStack(BACKSTACK_KEY, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        // Every transaction uses the same back stack name. The inclusive pop above
                        // therefore removes both steps before the main-data step is added again.
                        beginTransaction().also { transaction ->
                            transaction.addToBackStack(BACKSTACK_KEY)
                            transaction.replace(R.id.activity_create_photostory_fragment, CreatePhotostoryMainDataFragment.newInstance())
                        }.run { commit() }
                    }
                } else if (CreatePhotostoryPhotoDataFragment::class.java == cls && viewModel.checkMainData()) {
                    supportFragmentManager.beginTransaction().also { transaction ->
                        transaction.addToBackStack(BACKSTACK_KEY)
                        transaction.replace(R.id.activity_create_photostory_fragment, CreatePhotostoryPhotoDataFragment.newInstance())
                    }.run { commit() }
                }
            }
        }
    }

    private fun initLoader() {
        viewModel.loader.observe(this) {
            binding.activityCreatePhotostoryLoader.setLoading(it)
        }
    }

    private fun initMessage() {
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    private fun initOnSaved() {
        viewModel.photostorySaved.observe(this) { event ->
            if (true == event.once) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar arrow goes through this class's onBackPressed, so it gets the same
                // discard-changes check.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // A null isChanged counts as unchanged. The dialog appears only on the main-data step;
        // from the photo step, back simply pops to the previous entry.
        if (supportFragmentManager.findFragmentById(R.id.activity_create_photostory_fragment) is CreatePhotostoryMainDataFragment &&
            true == viewModel.isChanged.value
        ) {
            showDialogFragment(DialogUtils.buildDiscardChangesDialog(this))
        } else {
            super.onBackPressed()
        }
    }

    override fun onAlertDialogPositiveClick(dialog: DialogFragment, dialogId: Int, dialogData: Bundle?) {
        if (dialogId == R.id.dialog_discard) {
            // This calls the superclass directly to skip the discard check above. Going through
            // this class's override would show the dialog again.
            super.onBackPressed()
        }
    }

    companion object {

        private const val BACKSTACK_KEY = "EditPhotostoryBackstack"
        const val EXTRA_USER_ID = "sk.callevia.common.ExtraUserId"
        const val EXTRA_HOST = "sk.callevia.common.ExtraHost"
    }
}
