/*
 * Binds the first creation form to the activity-scoped CreatePhotostoryActivityViewModel in both
 * directions: widget edits call its setters and its LiveData redraw the widgets, so the values
 * outlive this view and reach the photo step. Two launchers feed it, the place picker and the
 * multi-image picker, whose pictures are decoded, turned upright and downscaled before addPhotos.
 * The binding exists from onCreateView to onDestroyView, and the observers use viewLifecycleOwner
 * so they stop with the view.
 */
package sk.callevia.common.ui.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.launch
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import sk.callevia.common.R
import sk.callevia.common.data.model.enums.Season
import sk.callevia.common.databinding.FragmentCreatePhotostoryMainDataBinding
import sk.callevia.common.ui.adapter.PhotostoryPhotosUploadAdapter
import sk.callevia.common.ui.contract.GetPictures
import sk.callevia.common.ui.contract.SelectPlace
import sk.callevia.common.ui.util.decodeAsBitmap
import sk.callevia.common.ui.util.downscaleBitmap
import sk.callevia.common.ui.util.normalizeRotation
import sk.callevia.common.ui.viewmodel.CreatePhotostoryActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

/**
 * First step of photostory creation: name, location, place, season and the photos; continue moves
 * on to CreatePhotostoryPhotoDataFragment once the view model accepts the main data.
 */
class CreatePhotostoryMainDataFragment : Fragment()
{
	companion object
	{
		// Takes no arguments; the user id and host come from the activity intent when the view
		// model is built.
		@JvmStatic
		fun newInstance(): CreatePhotostoryMainDataFragment
		{
			return CreatePhotostoryMainDataFragment()
		}
	}

	private var binding: FragmentCreatePhotostoryMainDataBinding? = null

	/**
	 * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
	 */
	private val mainDataBinding: FragmentCreatePhotostoryMainDataBinding get() = binding!!

	/**
	 * Shared with the activity and the photo step, built from the same extras.
	 */
	private val viewModel: CreatePhotostoryActivityViewModel by activityViewModels {
		// Used only when the activity has no such view model yet; missing extras fall back to user
		// 0 and an empty host.
		GenericViewModelFactory(
			requireActivity().application,
			requireActivity().intent?.getIntExtra("sk.callevia.common.ExtraUserId", 0) ?: 0,
			requireActivity().intent?.getStringExtra("sk.callevia.common.ExtraHost") ?: ""
		)
	}

	/**
	 * Lives as long as the fragment, across its views, so onDestroyView detaches it from the
	 * RecyclerView.
	 */
	private val adapter = PhotostoryPhotosUploadAdapter()

	/**
	 * Spinner positions index this array, because the adapter labels are built from it in the same
	 * order.
	 */
	private val seasons = Season.values()

	/**
	 * A cancelled pick keeps the current place; a cleared one goes back to no place.
	 */
	private val selectPlaceLauncher = registerForActivityResult(SelectPlace()) { result ->
		if (result.resultCode == Activity.RESULT_OK)
		{
			// A cleared place gives a null id, and the label_select text becomes the shown name.
			viewModel.setPlace(result.place?.id, result.place?.name ?: getString(R.string.label_select))
		}
	}

	/**
	 * Each picture is decoded, turned upright from its EXIF data and scaled to fit within 1920×1920,
	 * as the ratings screen does.
	 */
	private val getPicturesLauncher = registerForActivityResult(GetPictures()) { uris ->
		if (uris != null)
		{
			val contentResolver = requireContext().contentResolver
			val bitmaps = mutableListOf<Bitmap>()

			for (uri in uris)
			{
				// Targets a width of 1920 px with the height left free. A picture that cannot be
				// decoded, or whose stream for EXIF cannot be opened, is skipped.
				val pictureBitmap = contentResolver.decodeAsBitmap(uri, 1920f, 0f) ?: continue
				// EXIF is read from a fresh stream of the same Uri.
				val exifInterface = contentResolver.openInputStream(uri)?.use { ExifInterface(it) } ?: continue

				// Rotation comes before downscaling so the bounds apply to the upright size. For
				// example, a 4032×3024 photo with a 90° tag decodes at sample 2 to 2016×1512,
				// turns to 1512×2016 and scales by 0.952 to 1440×1920.
				bitmaps.add(pictureBitmap.normalizeRotation(exifInterface).downscaleBitmap(1920, 1920))
			}

			// Called once per pick with the whole batch, even when every picture was skipped.
			viewModel.addPhotos(bitmaps)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		binding = FragmentCreatePhotostoryMainDataBinding.inflate(inflater, container, false)
		return mainDataBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		with(mainDataBinding) {
			// Text is written back only when it differs, so setText does not loop through the
			// watcher or move the cursor.
			fragmentCreatePhotostoryMainDataName.doAfterTextChanged { viewModel.setName(it?.toString() ?: "") }
			viewModel.name.observe(viewLifecycleOwner) {
				if ((fragmentCreatePhotostoryMainDataName.text?.toString() ?: "") != it) fragmentCreatePhotostoryMainDataName.setText(it)
			}

			fragmentCreatePhotostoryMainDataLocation.doAfterTextChanged { viewModel.setLocation(it?.toString() ?: "") }
			viewModel.location.observe(viewLifecycleOwner) {
				if ((fragmentCreatePhotostoryMainDataLocation.text?.toString() ?: "") != it) fragmentCreatePhotostoryMainDataLocation.setText(it)
			}

			fragmentCreatePhotostoryMainDataPlace.setOnClickListener {
				selectPlaceLauncher.launch(SelectPlace.Request(viewModel.placeId.value ?: 0))
			}
			viewModel.placeName.observe(viewLifecycleOwner) { fragmentCreatePhotostoryMainDataPlace.subtitle = it }

			fragmentCreatePhotostoryMainDataSeason.adapter = ArrayAdapter(
				requireContext(),
				android.R.layout.simple_spinner_item,
				seasons.map { getString(it.stringResource) }
			).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
			fragmentCreatePhotostoryMainDataSeason.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
				{
					viewModel.setSeason(seasons[position])
				}

				override fun onNothingSelected(parent: AdapterView<*>?) {}
			}
			viewModel.season.observe(viewLifecycleOwner) {
				// The spinner is moved only when the view model's season differs from the one
				// shown.
				if (fragmentCreatePhotostoryMainDataSeason.selectedItemPosition != seasons.indexOf(it))
				{
					fragmentCreatePhotostoryMainDataSeason.setSelection(seasons.indexOf(it))
				}
			}

			fragmentCreatePhotostoryMainDataPhotos.setHasFixedSize(false)
			fragmentCreatePhotostoryMainDataPhotos.adapter = adapter
			// Removal goes through the view model, and the photos observer then redraws the list.
			adapter.setOnRemoveClickListener { viewModel.removePhoto(it) }
			viewModel.photos.observe(viewLifecycleOwner) {
				adapter.setData(it)
				fragmentCreatePhotostoryMainDataPhotosDivider.isVisible = it.isNotEmpty()
			}

			// launch() with no argument sends the null input that GetPictures expects.
			fragmentCreatePhotostoryMainDataAddPhotos.setOnClickListener { getPicturesLauncher.launch() }

			// The activity checks the main data before it shows the photo step.
			fragmentCreatePhotostoryMainDataContinue.setOnClickListener {
				viewModel.setChangeFragment(CreatePhotostoryPhotoDataFragment::class.java)
			}
		}
	}

	override fun onDestroyView()
	{
		// Read through mainDataBinding before binding is cleared; detaching the adapter lets the
		// old RecyclerView go with the view.
		mainDataBinding.fragmentCreatePhotostoryMainDataPhotos.adapter = null
		binding = null
		super.onDestroyView()
	}
}
