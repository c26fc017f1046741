/*
 * Checks that each filter's toRequest() builds a query that RepositoryManager sends and that the
 * seeded backend of the StandIn rule answers with the expected items. Every test builds a filter
 * and passes its request to one of the repository's list calls through names(). It then compares
 * the returned names, or only their count. names() blocks on the suspend call and turns an error
 * result into a failure, so a refused request fails with the backend's own message rather than as
 * a plain mismatch.
 */
package sk.callevia.common.ui.filter

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sk.callevia.StandIn
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.data.RepositoryManager
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.Pagination

/** Each filter's toRequest() as the data layer sends it: what the stand-in finds for it. */
@RunWith(RobolectricTestRunner::class)
class FilterRequestsTest {

    @get:Rule
    val standIn = StandIn()

    /**
     * A getter, so every use fetches the repository again, from the application context of the
     * test that is running.
     */
    private val repository: RepositoryManager
        get() = RepositoryManager.getInstance(CalleViaApi.getInstance(ApplicationProvider.getApplicationContext()), null, null)

    /**
     * Blocks until the suspend call ends, so each test reads a plain list. On Success it maps
     * every item of the page's data to its name. On Error it throws AssertionError with the
     * result's message and cause. The when is an expression, so it compiles only while Resource
     * has just these two cases.
     */
    private fun <T> names(call: suspend RepositoryManager.() -> Resource<Pagination<T>>, name: (T) -> String?): List<String?> =
        when (val result = runBlocking { repository.call() }) {
            is Resource.Success -> result.data.data.map(name)
            is Resource.Error -> throw AssertionError(result.message, result.cause)
        }

    @Test
    fun placesFilterAsksForItsCategoriesAndAreasOrElseTheDefaultCategories() {
        // Categories and areas both narrow the query, and together they must leave exactly one
        // place.
        assertEquals(listOf("Devín Castle"), names({ place.all(request = PlacesFilter(categories = setOf(5), areas = setOf(2)).toRequest()) }) { it.name })
        // With no categories chosen, the request must fall back to defaultCategories.
        assertEquals(
            listOf("Demänovská Cave of Liberty"),
            names({ place.all(request = PlacesFilter(defaultCategories = setOf(2)).toRequest()) }) { it.name }
        )
    }

    @Test
    fun eventsFilterAsksAroundItsVillageForItsCategories() {
        val filter = EventsFilter(villageId = 2, villageName = "Pezinok", categories = setOf(10, 11))
        // listOf compares in order, so both events must come back and in this order, around the
        // village with both categories.
        assertEquals(listOf("Wine Harvest Festival", "Castle Music Night"), names({ event.all(request = filter.toRequest()) }) { it.name })
    }

    @Test
    fun tracksFilterAsksForItsBikeAndTrackType() {
        assertEquals(
            listOf("Malá Fatra falls"),
            names({ track.all(request = TracksFilter(bike = TracksFilter.Bike.MTB, trackType = TracksFilter.TrackType.SIGHTSEEING).toRequest()) }) { it.name }
        )
        // A filter with nothing set asks for no bike or track type, so it gets three tracks, more
        // than the single one of the narrowed filter.
        assertEquals(3, names({ track.all(request = TracksFilter().toRequest()) }) { it.name }.size)
    }

    @Test
    fun caravansFilterAsksForItsKindLanguagesAndBrands() {
        assertEquals(
            listOf("Camping Zlaté Piesky"),
            names({ caravan.all(request = CaravansFilter(isCamping = true, languages = setOf(2)).toRequest()) }) { it.name }
        )
        // Rental with a van brand is the other kind of caravan, and it must not bring back the
        // camping one.
        assertEquals(
            listOf("Rent a Van Bratislava"),
            names({ caravan.all(request = CaravansFilter(isRental = true, vanBrands = setOf(8)).toRequest()) }) { it.name }
        )
    }

    @Test
    fun photostoriesFilterAsksForItsSeason() {
        val autumn = PhotostoriesFilter(season = PhotostoriesFilter.Season.AUTUMN)
        assertEquals(listOf("Autumn at Devín"), names({ photostory.all(request = autumn.toRequest()) }) { it.name })
        val winter = PhotostoriesFilter(season = PhotostoriesFilter.Season.WINTER)
        // A season with no photostory gives an empty page, which names() maps to an empty list and
        // not to an error.
        assertEquals(emptyList<String>(), names({ photostory.all(request = winter.toRequest()) }) { it.name })
    }

    @Test
    fun goThemeFilterAsksAroundItsPosition() {
        // The default filter finds three places. Moved to the liptov position it finds none, so
        // toRequest must send the latitude and longitude.
        assertEquals(3, names({ goTheme.places(1, request = GoThemeFilter().toRequest()) }) { it.name }.size)
        val liptov = GoThemeFilter(latitude = 49.0833, longitude = 19.6167)
        assertEquals(emptyList<String>(), names({ goTheme.places(1, request = liptov.toRequest()) }) { it.name })
    }
}
