/*
 * Shows the ratings of one model and lets the user compose a new rating from points, a comment and
 * photos, then send it. All state lives in RatingsActivityViewModel. onCreate and initViews
 * forward each user action to it and bind its LiveData fields back to the widgets. Picked pictures
 * are decoded, corrected for EXIF rotation and downscaled before being added in one batch. Leaving
 * the screen returns RESULT_OK only when the view model reports a change, so the caller knows to
 * refresh.
 */
package sk.callevia.common.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivityRatingsBinding
import sk.callevia.common.ui.adapter.RatingAdapter
import sk.callevia.common.ui.adapter.UploadingPhotosAdapter
import sk.callevia.common.ui.contract.EditRating
import sk.callevia.common.ui.contract.GetPictures
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment
import sk.callevia.common.ui.fragment.dialog.BottomSheetRatingDialogFragment
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.util.decodeAsBitmap
import sk.callevia.common.ui.util.downscaleBitmap
import sk.callevia.common.ui.util.hideKeyboard
import sk.callevia.common.ui.util.normalizeRotation
import sk.callevia.common.ui.util.showDialogFragment
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.RatingsActivityViewModel

class RatingsActivity : AppCompatActivity(),
    AlertDialogFragment.OnPositiveButtonClickListener,
    BottomSheetRatingDialogFragment.OnRated {

    /**
     * Intent extra keys that the view model factory reads. Whoever starts this activity supplies
     * the model id, model class, logged user id and display name under these keys.
     */
    companion object {
        const val EXTRA_MODEL_ID = "sk.callevia.common.ExtraModelId"
        const val EXTRA_MODEL_CLASS = "sk.callevia.common.extraModelClass"
        const val EXTRA_LOGGED_USER_ID = "sk.callevia.common.ExtraLoggedUserId"
        const val EXTRA_NAME = "sk.callevia.common.ExtraName"
    }

    private lateinit var binding: ActivityRatingsBinding

    /**
     * The factory is built from the intent extras. Missing ints become 0 and a missing name
     * becomes an empty string. A class extra that is absent or not a Class becomes null.
     */
    private val viewModel: RatingsActivityViewModel by viewModels() {
        GenericViewModelFactory(
            application,
            intent?.getIntExtra(EXTRA_MODEL_ID, 0) ?: 0,
            intent?.getSerializableExtra(EXTRA_MODEL_CLASS) as? Class<*>,
            intent?.getIntExtra(EXTRA_LOGGED_USER_ID, 0) ?: 0,
            intent?.getStringExtra(EXTRA_NAME) ?: ""
        )
    }

    private val adapter = RatingAdapter()

    private val photosAdapter = UploadingPhotosAdapter()

    /**
     * This is registered as a property initializer so the launcher exists before the activity
     * reaches STARTED, as the Activity Result API requires. A null list, meaning nothing was
     * picked, leaves the view model untouched.
     */
    private val getPicturesLauncher = registerForActivityResult(GetPictures()) { uris ->
        if (uris != null) {
            val bitmaps = mutableListOf<Bitmap>()

            for (uri in uris) {
                // A picture that fails to decode is skipped without any message.
                val pictureBitmap = contentResolver.decodeAsBitmap(uri, 1920f, 0f)

                if (pictureBitmap != null) {
                    // A separate stream is opened only to read the EXIF metadata.
                    val inputStream = contentResolver.openInputStream(uri)
                    val exifInterface = inputStream?.let { ExifInterface(it) }

                    // If no stream can be opened, the decoded picture is dropped. The batch can
                    // therefore hold fewer bitmaps than there were uris.
                    if (exifInterface != null) {
                        // Rotation is normalized first, and only then is the already upright
                        // bitmap passed to downscaleBitmap with a 1920 by 1920 bound.
                        val bitmap = pictureBitmap
                            .normalizeRotation(exifInterface)
                            .downscaleBitmap(1920, 1920)

                        bitmaps.add(bitmap)
                        inputStream?.close()
                    }
                }
            }

            // All accepted bitmaps go over in one call. The list can be empty if every picture was
            // skipped.
            viewModel.addPhotos(bitmaps)
        }
    }

    /**
     * The edit screen reports whether it changed anything, and the list is reloaded only in that
     * case.
     */
    private val editRatingActivity = registerForActivityResult(EditRating()) { isChanged ->
        if (isChanged) {
            viewModel.load()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRatingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(R.string.title_ratings))
            subtitle = null
        }

        // A tap opens the editor only for ratings that have both an id and an owning user id. Any
        // other tap is ignored.
        adapter.setOnClickListener {
            if (it.rating.id != null && it.rating.user?.id != null) {
                editRatingActivity.launch(it.rating)
            }
        }
        // A long press asks for confirmation before deleting. The rating id travels in the
        // positive-button bundle under a null key and comes back in onAlertDialogPositiveClick.
        adapter.setOnLongClickListener {
            val ratingId = it.rating.id
            if (ratingId != null) {
                showDialogFragment(
                    AlertDialogFragment.newInstance(
                        R.id.dialog_delete_rating,
                        getString(R.string.title_rating_deletion),
                        getString(R.string.message_delete_rating_question),
                        getString(R.string.button_ok),
                        getString(R.string.button_cancel),
                        positiveButtonBundle = Bundle().apply { putInt(null, ratingId) }
                    )
                )
            }
        }
        // Removing a photo goes through the view model. The grid then redraws through the photos
        // observer.
        photosAdapter.setOnRemoveClickListener(viewModel::removePhoto)

        initViews()
    }

    private fun initViews() {
        initRatings()
        initForm()
        initSaveButton()
        initAddPhotosButton()
        initLoader()
        // Messages emitted by the view model appear as snackbars anchored to the root view.
        SnackbarUtils.observe(this, viewModel.message, binding.root)
    }

    private fun initRatings() {
        binding.activityRatingsRatings.setHasFixedSize(false)
        binding.activityRatingsRatings.adapter = adapter
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            .apply {
                setDrawable(ContextCompat.getDrawable(this@RatingsActivity, R.drawable.line_divider)!!)
            }
            .also {
                binding.activityRatingsRatings.addItemDecoration(it)
            }

        viewModel.ratings.observe(this) {
            adapter.setData(it)
        }
    }

    private fun initForm() {
        // Tapping the points area opens the bottom sheet titled with the model name. The chosen
        // value returns through onRated.
        binding.activityRatingsPointsContainer.setOnClickListener {
            showDialogFragment(
                BottomSheetRatingDialogFragment.newInstance(
                    getString(R.string.label_rate_of, viewModel.name)
                )
            )
        }
        viewModel.points.observe(this) {
            binding.activityRatingsPoints.setRating(it)
        }

        // Every edit is pushed to the view model, including the empty string when the text is
        // cleared.
        binding.activityRatingsComment.doAfterTextChanged {
            viewModel.setComment(it?.toString() ?: "")
        }
        viewModel.comment.observe(this) {
            // setText runs only when the text actually differs. Otherwise it would fire
            // doAfterTextChanged again, causing an update loop and resetting the cursor while
            // typing.
            if ((binding.activityRatingsComment.text?.toString() ?: "") != it) {
                binding.activityRatingsComment.setText(it)
            }
        }

        binding.activityRatingsPhotos.adapter = photosAdapter
        binding.activityRatingsPhotos.setHasFixedSize(false)
        DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            .apply {
                setDrawable(ContextCompat.getDrawable(this@RatingsActivity, R.drawable.image_divider_vertical)!!)
            }
            .also {
                binding.activityRatingsPhotos.addItemDecoration(it)
            }
        // Horizontal dividers are added alongside the vertical ones, so photo items are spaced
        // along both axes.
        DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
            .apply {
                setDrawable(ContextCompat.getDrawable(this@RatingsActivity, R.drawable.image_divider_horizontal)!!)
            }
            .also {
                binding.activityRatingsPhotos.addItemDecoration(it)
            }
        // With no item animator, photo list updates are drawn without change animations.
        binding.activityRatingsPhotos.itemAnimator = null

        viewModel.photos.observe(this) {
            photosAdapter.setData(it)
        }
    }

    private fun initSaveButton() {
        viewModel.isSaveable.observe(this) {
            // The send button stays disabled until the view model considers the form complete.
            binding.activityRatingsSend.isEnabled = it
        }

        binding.activityRatingsSend.setOnClickListener {
            // The keyboard is hidden before storing so it does not cover the loader or the result
            // snackbar.
            hideKeyboard(binding.root.windowToken)
            viewModel.store()
        }
    }

    private fun initAddPhotosButton() {
        binding.activityRatingsAddPhoto.setOnClickListener {
            getPicturesLauncher.launch()
        }
    }

    private fun initLoader() {
        viewModel.loader.observe(this) {
            binding.activityRatingsLoader.setLoading(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow takes the same path as back, so it applies the same result
            // logic.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAlertDialogPositiveClick(dialog: DialogFragment, whichButton: Int, data: Bundle?) {
        // The id is read back from the null key used when the dialog was built. A value of 0 means
        // no id was present, and nothing is deleted.
        val ratingId = data?.getInt(null, 0) ?: 0
        if (ratingId != 0) {
            viewModel.delete(ratingId)
        }
    }

    override fun onRated(rating: Int) {
        // The points chosen in the bottom sheet are forwarded to the view model, which updates the
        // points observer.
        viewModel.setRating(rating)
    }

    override fun onBackPressed() {
        // RESULT_OK is set only after a change. Otherwise the activity finishes with the default
        // cancelled result.
        if (viewModel.isChanged.value == true) {
            setResult(RESULT_OK)
        }

        // finish is called directly instead of the superclass back handling.
        finish()
    }
}
