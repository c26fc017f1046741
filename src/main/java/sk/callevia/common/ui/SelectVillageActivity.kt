/*
 * Lets the user pick a village by typing a search term or by using the device location, and hands
 * the choice back to the caller as the activity result. onCreate wires the view model's LiveData
 * to the list, buttons, message and loader, then starts the location flow at once. That flow gets
 * permission first, through a rationale dialog or the permission launcher. It then tries the last
 * known location; failing that, it checks location settings, starts a timed search and requests a
 * fresh fix, whose listener passes coordinates to the view model. One main-thread handler and one
 * token hold the pending timeout, which is cancelled on a fix, on typing, on a new request and on
 * destroy.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.HandlerCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.api.ResolvableApiException
import java.io.Serializable
import java.lang.ref.WeakReference
import sk.callevia.common.R
import sk.callevia.common.databinding.ActivitySelectVillageBinding
import sk.callevia.common.ui.adapter.VillageAdapter
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment
import sk.callevia.common.ui.util.MyFusedLocation
import sk.callevia.common.ui.util.PermissionUtils
import sk.callevia.common.ui.util.SnackbarUtils
import sk.callevia.common.ui.util.hideKeyboard
import sk.callevia.common.ui.util.showDialogFragment
import sk.callevia.common.ui.viewmodel.GenericViewModelFactory
import sk.callevia.common.ui.viewmodel.SelectVillageActivityViewModel

class SelectVillageActivity : AppCompatActivity(), AlertDialogFragment.OnPositiveButtonClickListener {

    private lateinit var binding: ActivitySelectVillageBinding
    private var myFusedLocation: MyFusedLocation? = null
    /**
     * The view model is built from the launch intent: a missing village id becomes 0, which
     * onCreateOptionsMenu treats as nothing preselected, and a missing flag becomes true.
     */
    private val viewModel by viewModels<SelectVillageActivityViewModel> {
        GenericViewModelFactory(
                application,
                intent?.getIntExtra(EXTRA_VILLAGE_ID, 0) ?: 0,
                intent?.getBooleanExtra(EXTRA_IS_SLOVAKIA_ENABLED, true)
        )
    }
    private val adapter = VillageAdapter()
    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. A denial shows an error only when no rationale is due;
     * otherwise nothing happens and the my-location button can retry.
     */
    private val locationPermissionRequestLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                if (PermissionUtils.isLocationGranted(it)) retrieveLocation()
                else if (!PermissionUtils.shouldShowLocationPermissionRationale(this@SelectVillageActivity))
                    viewModel.showError(R.string.message_location_request_villages)
            }
    /**
     * Result of the system dialog that resolves location settings; on OK the whole retrieval runs
     * again from the last known location.
     */
    private val gpsSettingsResolution =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
                if (it.resultCode == Activity.RESULT_OK) retrieveLocation()
                else viewModel.showError(R.string.message_location_request_villages)
            }
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * The same string instance is used to post and to remove the timeout, so
     * removeCallbacksAndMessages(timeoutToken) drops only that pending runnable.
     */
    private val timeoutToken = "timeout-token"

    // Gives up on the location search when no fix arrives in time
    private val timeoutCallback = Runnable {
        myFusedLocation?.clearRequests()
        viewModel.showError(R.string.message_location_is_not_available)
        viewModel.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectVillageBinding.inflate(layoutInflater)
        myFusedLocation = MyFusedLocation(applicationContext)
        setContentView(binding.root)
        viewModel.visit(javaClass.simpleName)
        initViews()
        // Runs on every onCreate, so a recreated activity starts a new location search.
        requestCurrentLocation()
    }

    override fun onDestroy() {
        // Cancelling the timeout and the requests and nulling the helper turns later location
        // callbacks that go through myFusedLocation?. into no-ops.
        timeoutHandler.removeCallbacksAndMessages(timeoutToken)
        myFusedLocation?.clearRequests()
        myFusedLocation = null
        viewModel.reset()
        super.onDestroy()
    }

    private fun initViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.title_locality)
            subtitle = null
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
        }

        binding.activitySelectVillageRecycler.adapter = adapter
        binding.activitySelectVillageRecycler.setHasFixedSize(true)

        binding.activitySelectVillageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // Every edit, even to an empty term, runs a text search.
            override fun afterTextChanged(text: Editable?) {
                val term = text?.toString() ?: ""
                viewModel.search(term)
                // Only a non-blank term stops the location search and its timeout. The empty text
                // that retrieveLocation sets before starting a search therefore leaves that search
                // running.
                if (term.isNotBlank()) {
                    timeoutHandler.removeCallbacksAndMessages(timeoutToken)
                    myFusedLocation?.clearRequests()
                }
            }
        })

        // Returns the tapped row's village with RESULT_OK and closes the screen.
        adapter.setOnItemClickListener {
            val intent = Intent().apply {
                putExtra(EXTRA_VILLAGE, it.village)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.activitySelectVillageMyLocation.setOnClickListener { requestCurrentLocation() }
        binding.activitySelectVillageWholeSlovakia.setOnClickListener { clearLocation() }
        viewModel.isMyLocationButtonEnabled.observe(this) {
            binding.activitySelectVillageMyLocation.isEnabled = it
            // Child views follow the button's enabled state as well.
            binding.activitySelectVillageMyLocation.forEach { child -> child.isEnabled = it }
        }
        viewModel.isWholeSlovakiaButtonEnabled.observe(this) {
            binding.activitySelectVillageWholeSlovakia.isEnabled = it
            binding.activitySelectVillageWholeSlovakia.forEach { child -> child.isEnabled = it }
        }
        viewModel.isWholeSlovakiaButtonVisible.observe(this) {
            binding.activitySelectVillageWholeSlovakia.isVisible = it
        }
        viewModel.villages.observe(this) { adapter.setData(it) }
        viewModel.villagesMessage.observe(this) {
            binding.activitySelectVillageMessage.text = it
            // The message view is hidden for a null or blank message.
            binding.activitySelectVillageMessage.isVisible = it.isNullOrBlank().not()
        }
        viewModel.loader.observe(this) {
            binding.activitySelectVillageLoader.setLoading(it)
        }
        SnackbarUtils.observe(this, viewModel.message, binding.activitySelectVillageCoordinator)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.clear, menu)
        val clearMenuItem = menu.findItem(R.id.menu_clear)
        // The clear item is shown and enabled only when the caller passed a nonzero village id.
        // The menu is built once, so later changes to selectedId do not update it.
        clearMenuItem!!.isEnabled = viewModel.selectedId != 0
        clearMenuItem.isVisible = viewModel.selectedId != 0
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Leaves without calling setResult, so the caller gets the default cancelled
                // result, not a cleared village.
                onBackPressed()
                true
            }
            R.id.menu_clear -> {
                clearLocation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shared by the whole-Slovakia button and the clear menu item. It returns RESULT_OK with an
     * explicit null village, which the caller can tell apart from a cancel.
     */
    private fun clearLocation() {
        val intent = Intent().apply {
            // The cast picks the Serializable overload of putExtra for the null value.
            putExtra(EXTRA_VILLAGE, null as Serializable?)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun requestCurrentLocation() {
        // Drops any timeout left by an earlier attempt before a new one can be posted.
        timeoutHandler.removeCallbacksAndMessages(timeoutToken)
        if (PermissionUtils.isLocationGranted(this)) retrieveLocation()
        else if (PermissionUtils.shouldShowLocationPermissionRationale(this)) {
            showDialogFragment(
                    AlertDialogFragment.newInstance(
                            title = getString(R.string.title_location_request),
                            message = getString(R.string.message_location_request_villages),
                            positiveButton = getString(R.string.button_ok),
                            negativeButton = getString(R.string.button_cancel)
                    )
            )
        } else {
            locationPermissionRequestLauncher.launch(PermissionUtils.LOCATION_PERMISSIONS)
        }
    }

    private fun retrieveLocation() {
        // Clears the search text so the results come from location rather than from a term.
        binding.activitySelectVillageInput.setText(null)
        binding.root.windowToken?.let { hideKeyboard(it) }
        // A cached fix goes straight to the listener, with no loader, timeout or fresh request.
        myFusedLocation?.requestLastLocation { location ->
            val listener = OnLocation(viewModel, timeoutHandler, timeoutToken)
            if (location != null) {
                listener.onLocation(location)
            } else {
                myFusedLocation?.checkSettingsSatisfaction()?.addOnSuccessListener {
                    viewModel.startLocationSearch()
                    // The timeout is posted before the request, so the listener's removal by token
                    // cancels it once a fix arrives. With LOCATION_TIMEOUT_MILLIS at 40,000 ms,
                    // the search gives up after 40 s.
                    HandlerCompat.postDelayed(timeoutHandler, timeoutCallback, timeoutToken, LOCATION_TIMEOUT_MILLIS)
                    myFusedLocation?.requestLocation(listener)
                }?.addOnFailureListener { exception ->
                    if (exception is ResolvableApiException) {
                        // Settings that can be fixed open the system resolution dialog; its result
                        // is handled by gpsSettingsResolution.
                        gpsSettingsResolution.launch(IntentSenderRequest.Builder(exception.resolution).build())
                    } else {
                        viewModel.showError(R.string.message_location_request_villages)
                    }
                }
            }
        }
    }

    /**
     * Confirming the rationale dialog launches the permission request; the dialog id and bundle
     * are ignored.
     */
    override fun onAlertDialogPositiveClick(dialog: DialogFragment, id: Int, bundle: Bundle?) {
        locationPermissionRequestLauncher.launch(PermissionUtils.LOCATION_PERMISSIONS)
    }

    // Passes a location fix to the view model, holding it and the handler only weakly
    private class OnLocation(
            viewModel: SelectVillageActivityViewModel,
            handler: Handler,
            private val token: Any
    ) : MyFusedLocation.OnLocation {
        private val viewModel = WeakReference(viewModel)
        private val handler = WeakReference(handler)

        override fun onLocation(location: Location?) {
            // The timeout is cancelled for either outcome, so a late timeout cannot follow a
            // delivered result.
            handler.get()?.removeCallbacksAndMessages(token)
            when {
                // A null fix is handled like a timeout: error message, then view model reset.
                location == null -> {
                    viewModel.get()?.showError(R.string.message_location_is_not_available)
                    viewModel.get()?.reset()
                }
                else -> {
                    viewModel.get()?.search(location.latitude, location.longitude)
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys shared with callers: the first two are read from the launch intent,
         * and the third carries the result.
         */
        const val EXTRA_VILLAGE_ID = "sk.callevia.common.ExtraVillageId"
        const val EXTRA_IS_SLOVAKIA_ENABLED = "sk.callevia.common.ExtraIsSlovakiaEnabled"
        const val EXTRA_VILLAGE = "sk.callevia.common.ExtraVillage"
        private const val LOCATION_TIMEOUT_MILLIS = 40 * 1000L
    }
}
