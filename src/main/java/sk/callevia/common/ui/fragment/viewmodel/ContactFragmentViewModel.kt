/*
 * Exposes a contact's details, taken from ContactFragment.Extras, as read-only LiveData for a
 * fragment to observe. The init block merges the address parts into two newline-joined texts and
 * range-checks the coordinates; nothing updates the values after construction.
 */
package sk.callevia.common.ui.fragment.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import sk.callevia.common.ui.fragment.ContactFragment
import sk.callevia.common.ui.viewmodel.BaseViewModel

/** @suppress */
class ContactFragmentViewModel(
    application: Application,
    extras: ContactFragment.Extras,
) : BaseViewModel(application) {
	private val _name = MutableLiveData(extras.name)
	private val _links = MutableLiveData(extras.links)
	private val _locality: MutableLiveData<String>
	private val _district: MutableLiveData<String>
	private val _coordinates: MutableLiveData<Pair<Double, Double>>

	val name: LiveData<String>
		get() = _name

	val links: LiveData<ContactFragment.Extras.Links>
		get() = _links

	val coordinates: LiveData<Pair<Double, Double>>
		get() = _coordinates

	val locality: LiveData<String>
		get() = _locality

	val district: LiveData<String>
		get() = _district

	init {
		// Blank parts are skipped, and postal code and city are kept only as a pair: street "Main
		// 1", postal code "81101" and city "Bratislava" give "Main 1\n81101, Bratislava", while a
		// postal code without a city is dropped.
		val localityData = mutableListOf<String>()
			.apply {
				if (extras.locality.isNotBlank()) add(extras.locality)
				if (extras.street.isNotBlank()) add(extras.street)
				if (extras.postalCode.isNotBlank() && extras.city.isNotBlank()) add("${extras.postalCode}, ${extras.city}")
			}
		_locality = MutableLiveData(localityData.joinToString("\n"))

		val districtData = mutableListOf<String>()
			.apply {
				if (extras.region.isNotBlank()) add(extras.region)
				if (extras.district.isNotBlank()) add(extras.district)
				if (extras.area.isNotBlank()) add(extras.area)
			}
		_district = MutableLiveData(districtData.joinToString("\n"))

		// Coordinates are tested as their Double text. A latitude of 48.15 with a longitude of
		// 17.1 passes, but a latitude of 91.0 or a longitude of 181.0 fails, and then both fall
		// back to 0.0, 0.0.
		_coordinates =
			MutableLiveData(if (latitudePattern.matches(extras.latitude.toString()) && longitudePattern.matches(extras.longitude.toString())) Pair(extras.latitude, extras.longitude) else Pair(0.0, 0.0))
	}

	companion object {
		private val latitudePattern = Regex("[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)")
		private val longitudePattern = Regex("[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)")
	}
}
