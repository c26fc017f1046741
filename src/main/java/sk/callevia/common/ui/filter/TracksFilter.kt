/*
 * Holds the criteria for filtering tracks as an immutable Serializable value, and toRequest turns
 * them into a TracksRequest. Each nested enum pairs a label resource with the raw value copied
 * into the request. The ALL entries of Bike, Color and Difficulty carry null.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable

import androidx.annotation.StringRes

import sk.callevia.common.R
import sk.callevia.common.api.v1.inout.TracksRequest

data class TracksFilter(
	val villageId: Int? = null,
	val villageName: String? = null,
	val latitude: Double? = null,
	val longitude: Double? = null,
	val search: String = "",
	val tags: Set<Int> = emptySet(),
	val radius: Radius = Radius.KM_50,
	val sort: Sort = Sort.NAME,
	val bike: Bike = Bike.ALL,
	val difficulty: Difficulty = Difficulty.ALL,
	val color: Color = Color.ALL,
	val areas: Set<Int> = emptySet(),
	val trackType: TrackType = TrackType.ALL
): Serializable {

	/**
	 * ALL carries null, which toRequest turns into an empty bikes set rather than a one-element
	 * set.
	 */
	enum class Bike(override val value: String?, @StringRes override val label: Int): Choice<String?> {
		ALL(null, R.string.label_all),
		CITY("city", R.string.label_road_bikes),
		MTB("mtb", R.string.label_mtb),
		CROSS("cross", R.string.label_cross_bikes)
	}

	enum class Color(override val value: String?, @StringRes override val label: Int): Choice<String?> {
		ALL(null, R.string.label_all),
		YELLOW("yellow", R.string.label_yellow),
		GREEN("green", R.string.label_green),
		BLUE("blue", R.string.label_blue),
		RED("red", R.string.label_red)
	}

	enum class Difficulty(override val value: String?, @StringRes override val label: Int): Choice<String?> {
		ALL(null, R.string.label_all),
		REKREA("rekrea", R.string.label_recreational),
		SPORT("sport", R.string.label_sport),
		EXPERT("expert", R.string.label_hard)
	}

	enum class Sort(override val value: String, @StringRes override val label: Int): Choice<String> {
		NAME("name", R.string.label_name),
		LENGTH("length", R.string.label_length),
		DIFFICULTY("difficulty", R.string.label_difficulty),
		MODIFIED_AT("-modified_at", R.string.label_last_modification)
	}

	enum class Radius(val value: Int) {
		KM_10(10),
		KM_20(20),
		KM_30(30),
		KM_40(40),
		KM_50(50)
	}

	/**
	 * Unlike the other enums, ALL lists every type name instead of null, so the request's
	 * trackType is never an empty set.
	 */
	enum class TrackType(override val value: Set<String>, @StringRes override val label: Int): Choice<Set<String>> {
		ALL(
			setOf("official", "loop", "sightseeing"),
			R.string.label_all
		),
		OFFICIAL(setOf("official"), R.string.label_track_type_official),
		LOOP(setOf("loop"), R.string.label_track_type_loop),
		SIGHTSEEING(setOf("sightseeing"), R.string.label_track_type_sightseeing)
	}

	companion object {
		/**
		 * Keep this fixed so that filters serialized earlier still deserialize.
		 */
		private const val serialVersionUID = 6262487230366287280L
	}
}

/**
 * A blank search and empty tag or area sets become null. The sort value is set first and is
 * cleared only when a village or position criterion applies.
 */
fun TracksFilter.toRequest(): TracksRequest {
	val request = TracksRequest(
		search = search.takeIf { it.isNotBlank() },
		sort = sort.value,
		radius = radius.value,
		tagIds = tags.takeIf { it.isNotEmpty() },
		bikes = bike.value?.let { setOf(it) } ?: emptySet(),
		difficulty = difficulty.value,
		color = color.value,
		areaIds = areas.takeIf { it.isNotEmpty() },
		trackType = trackType.value
	)

	// A village or a position replaces the sort order
	when {
		// A positive villageId takes precedence, and the coordinates are then ignored. A villageId
		// of 0 or below falls through to the position check.
		villageId != null && villageId > 0 -> {
			request.villageId = villageId
			request.sort = null
		}
		// A zero coordinate counts as missing. For example, latitude 48.1 with longitude 0.0 sends
		// no position and keeps the chosen sort.
		latitude == null ||
		longitude == null ||
		latitude == 0.0 ||
		longitude == 0.0 -> {}
		else -> {
			request.latitude = latitude
			request.longitude = longitude
			request.sort = null
		}
	}

	return request
}
