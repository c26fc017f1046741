/*
 * Shows a read-only contact card for one place: name, locality, district, GPS position with a
 * static map, and action buttons for phone, email, web and Facebook. An Extras object travels in
 * the fragment arguments, is handed to ContactFragmentViewModel through GenericViewModelFactory,
 * and onViewCreated observes the view model's LiveData to fill in views and show or hide them.
 * When the coordinates are usable, the fragment registers itself for the child SupportMapFragment,
 * and onMapReady sets up that map once per view, reading the coordinates back from the view model.
 * Button taps re-read the view model's current links, so each action uses the latest emitted
 * value.
 */
package sk.callevia.common.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import sk.callevia.common.R
import sk.callevia.common.databinding.FragmentContactBinding
import sk.callevia.common.databinding.MapFontAwesomeMarkerBinding
import sk.callevia.common.ui.fragment.dialog.BottomSheetPhonesDialogFragment
import sk.callevia.common.ui.fragment.viewmodel.ContactFragmentViewModel
import sk.callevia.common.ui.util.IntentUtils
import sk.callevia.common.ui.util.MapUtils
import sk.callevia.common.ui.util.OnMapAndViewReadyListener
import sk.callevia.common.ui.util.onBackPressed
import sk.callevia.common.ui.util.showDialogFragment
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.widget.InfoButtons
import sk.callevia.common.util.FontManager

class ContactFragment : Fragment(), OnMapAndViewReadyListener.OnMapReadyCallback {

    /**
     * Set in onCreateView; the binding getter throws if it is used before that.
     */
    private var _binding: FragmentContactBinding? = null
    private val binding: FragmentContactBinding
        get() = _binding!!

    /**
     * Built lazily from the arguments bundle. If the arguments are missing or hold something other
     * than Extras, a default Extras is used, with blank strings and 0.0 coordinates.
     */
    private val viewModel: ContactFragmentViewModel by viewModels {
        val args = arguments?.getSerializable(EXTRA_EXTRAS) as? Extras ?: Extras()
        GenericViewModelFactory(requireActivity().application, args)
    }

    /**
     * Holds the map that onMapReady has set up for the current view. A non-null value tells
     * onMapReady to skip any further setup.
     */
    private var map: GoogleMap? = null

//============================================================================================//
//                                      Lifecycle
//============================================================================================//

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports the simple class name once per fragment instance, because onCreate does not run
        // again when only the view is recreated.
        viewModel.visit(this::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            fragmentContactInfoButtons.setLayout(InfoButtons.ViewLayout.BUTTON)
            fragmentContactInfoButtons2.setLayout(InfoButtons.ViewLayout.BUTTON)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        // The name may contain HTML, which is parsed and then flattened to plain text, dropping
        // any styling. Visibility checks the raw string, not the parsed text.
        viewModel.name.observe(viewLifecycleOwner) { name ->
            val nameSpanned = name.parseAsHtml()
            binding.fragmentContactName.text = nameSpanned.toString()
            binding.fragmentContactName.isVisible = name.isNotBlank()
        }

        viewModel.locality.observe(viewLifecycleOwner) { locality ->
            binding.fragmentContactLocality.text = locality
            binding.fragmentContactLocality.isVisible = locality.isNotBlank()
        }

        viewModel.district.observe(viewLifecycleOwner) { district ->
            binding.fragmentContactDistrict.text = district
            binding.fragmentContactDistrict.isVisible = district.isNotBlank()
        }

        // The pair is (latitude, longitude). If either value is exactly 0.0, which is the Extras
        // default, the position is treated as absent and the GPS row, navigate button and map are
        // all hidden.
        viewModel.coordinates.observe(viewLifecycleOwner) { coordinates ->
            if (coordinates.first != 0.0 && coordinates.second != 0.0) {
                // Locale.ROOT with a '.' separator keeps the text the same on every device locale.
                // With seven fixed decimals, 48.1 prints as "48.1000000".
                val dfs = DecimalFormatSymbols.getInstance(Locale.ROOT).also { it.decimalSeparator = '.' }
                val gpsFormat = DecimalFormat("0.0000000", dfs)
                binding.fragmentContactGpsPosition.text =
                    "${gpsFormat.format(coordinates.first)}, ${gpsFormat.format(coordinates.second)}"
                binding.fragmentContactGps.isVisible = true

                // The navigate button appears only when a context is attached and
                // IntentUtils.canNavigateTo accepts the point. In every other branch its listener
                // is cleared, so a listener from an earlier emission cannot fire.
                context?.let { context ->
                    if (IntentUtils.canNavigateTo(context, coordinates.first, coordinates.second)) {
                        binding.fragmentContactNavigate.isVisible = true
                        binding.fragmentContactNavigate.setOnClickListener {
                            // The lambda captures the coordinates of this emission, not whatever
                            // the view model holds later.
                            IntentUtils.navigateTo(it.context, coordinates.first, coordinates.second)
                        }
                    } else {
                        binding.fragmentContactNavigate.isVisible = false
                        binding.fragmentContactNavigate.setOnClickListener(null)
                    }
                } ?: run {
                    binding.fragmentContactNavigate.isVisible = false
                    binding.fragmentContactNavigate.setOnClickListener(null)
                }

                // Each coordinates emission creates a new OnMapAndViewReadyListener. Repeated
                // onMapReady calls are harmless because onMapReady returns early once map is set.
                val supportMapFragment = childFragmentManager.findFragmentById(R.id.fragment_contact_map) as SupportMapFragment
                OnMapAndViewReadyListener(supportMapFragment, this)
                binding.fragmentContactMap.isVisible = true
            } else {
                binding.fragmentContactGpsPosition.text = null
                binding.fragmentContactGps.isVisible = false
                binding.fragmentContactNavigate.isVisible = false
                binding.fragmentContactNavigate.setOnClickListener(null)
                binding.fragmentContactMap.isVisible = false
            }
        }

        // Both rows are cleared first so that a repeated links emission rebuilds the buttons
        // instead of adding duplicates.
        viewModel.links.observe(viewLifecycleOwner) { links ->
            binding.fragmentContactInfoButtons.clearButtons()
            binding.fragmentContactInfoButtons2.clearButtons()

            // The phone button appears when parsePhoneNumbers finds at least one number anywhere
            // in the phone string.
            if (parsePhoneNumbers(links.phone).isNotEmpty()) {
                binding.fragmentContactInfoButtons.addButton(
                    R.id.button_phone,
                    R.string.label_call,
                    R.drawable.ic_outline_phone_24
                )
            }
            // The email must match the whole of Patterns.EMAIL_ADDRESS, so the blank default adds
            // no button.
            if (Patterns.EMAIL_ADDRESS.matcher(links.email).matches()) {
                binding.fragmentContactInfoButtons.addButton(
                    R.id.button_email,
                    R.string.label_email,
                    R.drawable.ic_outline_mail_24
                )
            }
            // The website, like facebook below, must match WEB_URL as a whole string, so blank or
            // partial text adds no button.
            if (Patterns.WEB_URL.matcher(links.website).matches()) {
                binding.fragmentContactInfoButtons.addButton(
                    R.id.button_link,
                    R.string.label_web,
                    R.drawable.ic_outline_link_24
                )
            }

            if (Patterns.WEB_URL.matcher(links.facebook).matches()) {
                binding.fragmentContactInfoButtons2.addButton(
                    R.id.button_facebook,
                    R.string.label_facebook,
                    R.drawable.ic_outline_facebook_24
                )
            }
        }

        // The `!!` on links.value holds because these buttons are only ever added inside the links
        // observer, after a value has been emitted.
        binding.fragmentContactInfoButtons.setOnItemClickListener {
            val context = context ?: return@setOnItemClickListener
            when (it.id) {
                R.id.button_email -> {
                    val links = viewModel.links.value!!
                    IntentUtils.composeEmail(context, links.email)
                }
                R.id.button_link -> {
                    val links = viewModel.links.value!!
                    IntentUtils.openWebBrowser(context, links.website)
                }
                // The phone string is parsed again at tap time. One number dials directly; two or
                // more open a bottom sheet where the user picks a number.
                R.id.button_phone -> {
                    val links = viewModel.links.value!!
                    val phones = parsePhoneNumbers(links.phone)
                    if (phones.size == 1) {
                        IntentUtils.call(context, phones.first())
                    } else {
                        showDialogFragment(BottomSheetPhonesDialogFragment.newInstance(phones))
                    }
                }
            }
        }
        binding.fragmentContactInfoButtons2.setOnItemClickListener {
            val context = context ?: return@setOnItemClickListener
            when (it.id) {
                R.id.button_facebook -> {
                    val links = viewModel.links.value!!
                    IntentUtils.openWebBrowser(context, links.facebook)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view brings a new map instance that has to be configured again.
        map = null
    }

//============================================================================================//
//                                       Callbacks
//============================================================================================//

    override fun onMapReady(googleMap: GoogleMap) {
        // A detached fragment has no context for the marker, so setup is skipped.
        val context = context ?: return
        // The map is configured only once
        if (map != null) return

        // Every gesture is turned off and only the zoom buttons stay on, so the map works as a
        // fixed preview of one point.
        googleMap.apply {
            uiSettings.apply {
                isCompassEnabled = false
                isIndoorLevelPickerEnabled = false
                isMapToolbarEnabled = false
                isMyLocationButtonEnabled = false
                isRotateGesturesEnabled = false
                isScrollGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomControlsEnabled = true
                isZoomGesturesEnabled = false
            }
            mapType = GoogleMap.MAP_TYPE_NORMAL
            isIndoorEnabled = false
            // The user can zoom out no further than level 6.
            setMinZoomPreference(DEFAULT_MIN_ZOOM_LEVEL)
            // The style JSON is read from a raw resource, and use closes the stream even if
            // reading fails.
            val style = resources.openRawResource(R.raw.mapstyle_options).bufferedReader().use { it.readText() }
            setMapStyle(MapStyleOptions(style))
        }

        // The `!!` on coordinates.value holds because the map listener is registered only from the
        // coordinates observer, after a value exists.
        val coordinates = viewModel.coordinates.value!!
        val coordinatesLatLng = LatLng(coordinates.first, coordinates.second)
        googleMap.addMarker(
            MarkerOptions()
                .position(coordinatesLatLng)
                .icon(createMarker(context))
        )
        // Bounds whose two corners are the same point pin the camera target to the marker. Zooming
        // then changes only the scale and never moves the centre.
        googleMap.setLatLngBoundsForCameraTarget(LatLngBounds(coordinatesLatLng, coordinatesLatLng))
        // The camera opens at zoom 13, centred on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinatesLatLng, DEFAULT_MARKER_ZOOM))
        map = googleMap
    }

//============================================================================================//
//                                      Map Utils
//============================================================================================//

    private fun createMarker(context: Context): BitmapDescriptor {
        // The marker layout is inflated without a parent and given a Font Awesome glyph in the
        // solid typeface. MapUtils.makeIcon then renders the view into a bitmap for the marker
        // icon.
        with(MapFontAwesomeMarkerBinding.inflate(LayoutInflater.from(context), null, false)) {
            mapFontAwesomeMarkerIcon.text = getString(R.string.fas_fa_dot_circle)
            mapFontAwesomeMarkerIcon.typeface = FontManager.getInstance(context).fontAwesomeSolid
            return BitmapDescriptorFactory.fromBitmap(MapUtils.makeIcon(root))
        }
    }

//============================================================================================//
//                                       Parsers
//============================================================================================//

    private fun parsePhoneNumbers(phone: String): List<String> {
        // Collects every substring that Patterns.PHONE finds, in order, keeping duplicates. An
        // empty or number-free string gives an empty list.
        val phones = mutableListOf<String>()

        with(Patterns.PHONE.matcher(phone)) {
            while (find()) {
                group(0)!!.also { phones.add(it) }
            }
        }

        return phones
    }

//============================================================================================//
//                                      Extras class
//============================================================================================//

    data class Extras(
        val name: String = "",
        val locality: String = "",
        val street: String = "",
        val postalCode: String = "",
        val city: String = "",
        val district: String = "",
        val region: String = "",
        val area: String = "",
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val links: Links = Links()
    ): Serializable {

        /**
         * Each field defaults to an empty string, which fails the checks in the links observer, so
         * a missing field means no button.
         */
        data class Links(
            val phone: String = "",
            val email: String = "",
            val website: String = "",
            val facebook: String = ""
        ): Serializable {

            companion object {
                /**
                 * A fixed serialVersionUID means Links does not rely on an id computed from the
                 * class shape when arguments are deserialized.
                 */
                private const val serialVersionUID: Long = -7704363267125479479L
            }
        }

        companion object {
            /**
             * Fixed for the same reason as Links, for the outer Extras.
             */
            private const val serialVersionUID: Long = -8049917324142066851L
        }
    }

//============================================================================================//
//                                      Static constants
//============================================================================================//

    companion object {
        /**
         * Bundle key under which newInstance stores Extras and the view model factory reads them
         * back.
         */
        private const val EXTRA_EXTRAS = "sk.callevia.common.ExtraExtras"

        /**
         * Zoom level for the initial camera position on the marker.
         */
        private const val DEFAULT_MARKER_ZOOM = 13.0f
        private const val DEFAULT_MIN_ZOOM_LEVEL = 6.0f

        /**
         * Wraps the Extras in the arguments bundle so they survive fragment recreation. A fragment
         * built any other way falls back to default Extras.
         */
        fun newInstance(extras: Extras) = ContactFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_EXTRAS, extras)
            }
        }
    }
}
