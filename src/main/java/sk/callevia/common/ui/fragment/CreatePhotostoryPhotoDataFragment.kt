/*
 * Shows the photostory's photos in a list where each description can be edited, and keeps that
 * list in step with a view model shared across the activity. Photos flow from the view model into
 * the adapter. Edits made in the adapter flow back through setPhotos. The continue button calls
 * create on the view model.
 */
package sk.callevia.common.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import sk.callevia.common.databinding.FragmentCreatePhotostoryPhotoDataBinding
import sk.callevia.common.ui.adapter.PhotostoryPhotosDescriptionAdapter
import sk.callevia.common.ui.util.hideKeyboard
import sk.callevia.common.ui.viewmodel.CreatePhotostoryActivityViewModel
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory

class CreatePhotostoryPhotoDataFragment : Fragment()
{
	companion object
	{
		// Passed to the adapter once, when the adapter is built, as its description length limit.
		private const val MAX_DESCRIPTION_LENGTH = 5120

		@JvmStatic
		fun newInstance(): CreatePhotostoryPhotoDataFragment
		{
			return CreatePhotostoryPhotoDataFragment()
		}
	}

	private var binding: FragmentCreatePhotostoryPhotoDataBinding? = null

	/**
	 * Throws if it is read before onCreateView or after onDestroyView, since the binding is null
	 * there.
	 */
	private val photoAlbumViewBinding: FragmentCreatePhotostoryPhotoDataBinding get() = binding!!

	/**
	 * Activity-scoped, so every fragment of the same activity gets this instance. The user id and
	 * host come from the activity's intent, with defaults used when they are missing.
	 */
	private val viewModel: CreatePhotostoryActivityViewModel by activityViewModels {
		GenericViewModelFactory(
			arrayOf(
				requireActivity().application,
				requireActivity().intent?.getIntExtra("sk.callevia.common.ExtraUserId", 0) ?: 0,
				requireActivity().intent?.getStringExtra("sk.callevia.common.ExtraHost") ?: ""
			)
		)
	}

	private val adapter = PhotostoryPhotosDescriptionAdapter().apply {
		setMaxDescriptionLength(MAX_DESCRIPTION_LENGTH)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		binding = FragmentCreatePhotostoryPhotoDataBinding.inflate(inflater, container, false)
		return photoAlbumViewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		photoAlbumViewBinding.fragmentCreatePhotostoryPhotoDataPhotos.setHasFixedSize(false)
		photoAlbumViewBinding.fragmentCreatePhotostoryPhotoDataPhotos.setAdapter(adapter)

		viewModel.photos.observe(viewLifecycleOwner) { adapter.setData(it) }
		adapter.setOnDataUpdated { viewModel.setPhotos(it) }
		adapter.setOnMoveStarted { activity?.let { activity -> hideKeyboard(activity, photoAlbumViewBinding.root.windowToken, true) } }

		photoAlbumViewBinding.fragmentCreatePhotostoryPhotoDataContinue.setOnClickListener { viewModel.create() }
	}

	override fun onDestroyView()
	{
		// The adapter is a fragment field that outlives the view, so it is detached from the list
		// before the binding is dropped.
		photoAlbumViewBinding.fragmentCreatePhotostoryPhotoDataPhotos.setAdapter(null)
		binding = null
		super.onDestroyView()
	}
}
