/*
 * Lets the user edit an existing Rating passed in the intent under EXTRA_RATING and save it
 * through EditRatingActivityViewModel. Input flows one way into the view model: picking points in
 * BottomSheetRatingDialogFragment arrives through onRated, and each comment edit calls setComment.
 * The activity then observes LiveData to update the rating bar, the comment field, the save
 * button's enabled state, the loader and snackbar messages. The view model is created lazily, so
 * the intent extra is first read in initViews, after onCreate has set the content view. A
 * successful save hides the keyboard and finishes with RESULT_OK.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import sk.callevia.common.R
import sk.callevia.common.data.model.Rating
import sk.callevia.common.databinding.ActivityEditRatingBinding
import sk.callevia.common.ui.fragment.dialog.BottomSheetRatingDialogFragment
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.util.hideKeyboard
import sk.callevia.common.ui.util.showDialogFragment
import sk.callevia.common.ui.viewmodel.EditRatingActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class EditRatingActivity : AppCompatActivity(), BottomSheetRatingDialogFragment.OnRated {

    companion object {

        const val EXTRA_RATING = "sk.callevia.common.ExtraRating"

    }

    private lateinit var binding: ActivityEditRatingBinding

    private val viewModel: EditRatingActivityViewModel by viewModels {
        // The extra must be present and must be a Rating; if it is missing, the non-null cast
        // throws when the view model is first requested.
        GenericViewModelFactory(application, intent?.getSerializableExtra(EXTRA_RATING) as Rating)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.title_update_rating)
            it.subtitle = null
        }
        initViews()
    }

    private fun initViews() {
        // Rating bar
        binding.activityEditRatingPoints.setOnClickListener {
            showDialogFragment(BottomSheetRatingDialogFragment.newInstance())
        }
        viewModel.points.observe(this) {
            binding.activityEditRatingPoints.setRating(it)
        }
        // Comment
        binding.activityEditRatingComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setComment(s?.toString() ?: "")
            }
        })
        viewModel.comment.observe(this) {
            // Text is pushed only when it differs, because setText fires afterTextChanged, which
            // would call setComment again and move the cursor on every keystroke.
            if (binding.activityEditRatingComment.text?.toString() ?: "" != it) {
                binding.activityEditRatingComment.setText(it)
            }
        }
        // Save button
        viewModel.isSaveable.observe(this) {
            binding.activityEditRatingSave.isEnabled = it
        }
        binding.activityEditRatingSave.setOnClickListener {
            viewModel.save()
        }
        viewModel.saveSuccessful.observe(this) { event ->
            if (event.once == true) {
                hideKeyboard(binding.root.windowToken)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Loader and snackbar message
        viewModel.loader.observe(this) {
            binding.activityEditRatingLoader.setLoading(it)
        }
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    // BottomSheetRatingDialogFragment.OnRated
    override fun onRated(rating: Int) {
        // The dialog reports the chosen points here, and the rating bar changes only when the view
        // model's points LiveData emits.
        viewModel.setRating(rating)
    }

    // Toolbar items
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar arrow goes through onBackPressed, so it also hides the keyboard
                // first.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The keyboard is hidden using the root view's window token before the default back
        // handling closes the activity.
        hideKeyboard(binding.root.windowToken)
        super.onBackPressed()
    }

}
