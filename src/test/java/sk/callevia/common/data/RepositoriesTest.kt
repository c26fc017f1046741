/*
 * Exercises each repository of RepositoryManager with suspend calls run inside runBlocking,
 * against the backend that the StandIn rule serves around each test. Every call returns a
 * Resource: ok() unwraps a Success or fails the test, and code() reads the code of an expected
 * Error. Most tests chain calls so that a create, update or delete is proven by a later read. The
 * expected ids, names and counts come from the seed, so changing the seed means changing these
 * assertions.
 */
package sk.callevia.common.data

import java.util.Date
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sk.callevia.StandIn
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.api.GoogleApi
import sk.callevia.common.api.v1.inout.CaravansRequest
import sk.callevia.common.api.v1.inout.CreateMobileTokenRequest
import sk.callevia.common.api.v1.inout.CreatePhotostoryRequest
import sk.callevia.common.api.v1.inout.EventsRequest
import sk.callevia.common.api.v1.inout.FavoriteCardsRequest
import sk.callevia.common.api.v1.inout.MessagesRequest
import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.api.v1.inout.SearchHistoryRequest
import sk.callevia.common.api.v1.inout.SearchRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryRequest
import sk.callevia.common.util.cache.TrackDataCache

/** The repositories of RepositoryManager against the stand-in and its seed (stubs/seed.json). */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * Applied around every test; mobileTokens also reads the stored records through its backend.
     */
    @get:Rule
    val standIn = StandIn()

    /**
     * Rebuilt on every read from the current application; whether the same manager comes back each
     * time is left to getInstance.
     */
    private val repository: RepositoryManager
        get() {
            val app = RuntimeEnvironment.getApplication()
            return RepositoryManager.getInstance(CalleViaApi.getInstance(app), GoogleApi.getInstance(app), TrackDataCache.getInstance(app))
        }

    /**
     * A failure surfaces as an AssertionError carrying the error's code, message and cause, rather
     * than as a cast error further on.
     */
    private fun <T> Resource<T>.ok(): T = when (this) {
        is Resource.Success -> data
        is Resource.Error -> throw AssertionError("$code $message", cause)
    }

    /**
     * Only for results expected to fail; on a Success the cast throws.
     */
    private fun Resource<*>.code(): Int = (this as Resource.Error).code

    @Test
    fun users() = runBlocking {
        // Creating then signing in with the same e-mail and password must yield the same id.
        val user = repository.user.create("Nina", "Ni", "New", "nina@example.com", "nina123", "tourist-portal.example").ok()
        assertEquals(user.id, repository.user.signIn("nina@example.com", "nina123").ok().id)
        // The old password is passed, then the new one twice; the later sign-in with nina456
        // proves the password changed.
        repository.user.update(user.id!!, "Nina", "Ni", "Novak", "nina@example.com", "nina123", "nina456", "nina456").ok()
        assertEquals("Novak", repository.user.user(user.id!!).ok().lastName)
        assertEquals(user.id, repository.user.signIn("nina@example.com", "nina456").ok().id)
        // Attaching POI 1 to the new user makes it the only entry that pois returns.
        repository.user.createUserPoi(1, user.id!!, 48.17, 17.07, 140, 5).ok()
        assertEquals(listOf(1), repository.user.pois(user.id!!).ok().data.map { it.poiId })
        // Reads user 4's tracks from the seed, independent of the user created above.
        assertEquals(1, repository.user.tracks(4).ok().data.size)
    }

    @Test
    fun facebookAndGoogleUsers() = runBlocking {
        // A seeded Facebook id signs in as user 4.
        assertEquals(4, repository.user.facebookSignIn("fb-1004", "fb-token-1004").ok().id)
        val user = repository.user.createGoogleUser("Gita", "Gray", "gita@example.com", "g-1", "g-token").ok()
        // Sign-in finds the user by the Google id even though the token differs from the one given
        // at creation.
        assertEquals(user.id, repository.user.googleSignIn("g-1", "g-token-2").ok().id)
    }

    @Test
    fun favourites() = runBlocking {
        val card = repository.favoriteCard.create(4, "Caves").ok()
        repository.favoriteCard.addPlace(4, card.id!!, 2).ok()
        repository.favoriteCard.addEvent(4, card.id!!, 2).ok()
        // With placeId = 2 each card reports whether place 2 is on it; the flags are compared in
        // the order the backend returns the cards.
        val cards = repository.favoriteCard.all(4, request = FavoriteCardsRequest(placeId = 2)).ok().data
        assertEquals(listOf(true, false, false), cards.map { it.isPlacePresent })
        assertEquals(listOf(2), repository.favoriteCard.places(4, card.id!!).ok().data.map { it.id })
        repository.favoriteCard.removePlace(4, card.id!!, 2).ok()
        // Removing the place empties the card's places but leaves its event, as the next assertion
        // checks.
        assertEquals(listOf<Int>(), repository.favoriteCard.places(4, card.id!!).ok().data.map { it.id })
        assertEquals(listOf(2), repository.favoriteCard.events(4, card.id!!).ok().data.map { it.id })
        repository.favoriteCard.update(4, card.id!!, "Caves and lakes").ok()
        repository.favoriteCard.delete(4, card.id!!).ok()
        // After the delete only the two seeded cards remain.
        assertEquals(listOf("Summer", "Weekend trips"), repository.favoriteCard.all(4).ok().data.map { it.name })
    }

    @Test
    fun caravans() = runBlocking {
        // The isCamping filter leaves only caravan 1.
        assertEquals(listOf(1), repository.caravan.all(request = CaravansRequest(isCamping = true)).ok().data.map { it.id })
        assertEquals("Stellplatz Liptov", repository.caravan.get(2).ok().name)
        // One rating of 4 points, keyed by a fresh UUID; the ratings list then holds just that
        // value.
        repository.caravan.rate(2, 4, UUID.randomUUID()).ok()
        assertEquals(listOf(4), repository.caravan.ratings(2).ok().map { it.points })
    }

    @Test
    fun placesAndPois() = runBlocking {
        // Lower-case "castle" still matches both castle names.
        assertEquals(listOf("Červený Kameň Castle", "Devín Castle"), repository.place.map(PlacesRequest(search = "castle")).ok().map { it.name })
        assertEquals(listOf(5), repository.place.ratings(1).ok().map { it.points })
        assertEquals(listOf(1), repository.place.relations(1).ok().articles!!.map { it.id })
        assertEquals(1, repository.poi.getByPoiId(1).ok().place?.id)
    }

    @Test
    fun categoriesNameTheirParent() = runBlocking {
        val nature = repository.category.categoryPlaces().ok().single { it.name == "Nature" }
        // Both children of Nature carry parent id 1.
        assertEquals(listOf(1, 1), nature.children!!.map { it.parentId })
    }

    @Test
    fun events() = runBlocking {
        // Using the current time as dateFrom drops events that the date filter excludes, such as
        // the marathon; start_at sorting fixes which two come first.
        val coming = repository.event.all(request = EventsRequest(dateFrom = Date(), sort = "start_at")).ok().data
        assertEquals(listOf("Castle Music Night", "Wine Harvest Festival"), coming.take(2).map { it.name })
        assertTrue(coming.none { it.name == "Liptov Marathon" })
        assertEquals(1, repository.event.get(1).ok().ticketEventId)
    }

    @Test
    fun articles() = runBlocking {
        assertEquals(3, repository.article.all().ok().data.size)
        assertEquals(listOf(4), repository.article.ratings(1).ok().map { it.points })
        assertEquals("Jana Writer", repository.article.get(1).ok().authors!!.first().fullName)
    }

    @Test
    fun tracksWithTheirDataFile() = runBlocking {
        val track = repository.track.get(1).ok()
        // The track lists places 1 and 5 on it.
        assertEquals(listOf(1, 5), track.placesOnTrack!!.map { it.id })
        // The data file is fetched by the track's fileName; each point is a list of doubles.
        val points = repository.track.data(track.fileName!!).ok()
        assertEquals(listOf(48.1736, 17.0764, 140.0), points.first())
        assertEquals(3, repository.track.map().ok().size)
    }

    /** As RepositoryManager builds it when handed a TrackDataCache (GoApplication hands it none). */
    @Test
    fun trackDataIsKeptInTrackDataCache() = runBlocking {
        val cache = TrackDataCache.getInstance(RuntimeEnvironment.getApplication())
        // Built directly so that this repository is sure to hold the cache, reusing the manager's
        // api.
        val track = TrackRepositoryImpl(repository.track.api, cache)
        // The first read fetches track-2.json from the backend (4 points) and must leave its raw
        // text in the cache.
        assertEquals(4, track.data("track-2.json").ok().size)
        assertTrue(cache.get("track-2.json")!!.readText().startsWith("[[49.0833,19.6167,570.0]"))
        // kept.json is put only into the cache, so the matching result proves data() reads the
        // cache.
        cache.put("kept.json", "[[1.0,2.0]]".byteInputStream())
        assertEquals(listOf(listOf(1.0, 2.0)), track.data("kept.json").ok())
    }

    @Test
    fun goThemes() = runBlocking {
        assertEquals(listOf("Summer festivals", "Castles and culture"), repository.goTheme.map().ok().map { it.name })
        // Go theme 1 groups places 1, 2 and 5.
        assertEquals(listOf(1, 2, 5), repository.goTheme.map(1).ok().places!!.map { it.id })
        assertEquals(listOf(2, 4), repository.goTheme.events(2).ok().data.map { it.id })
    }

    @Test
    fun search() = runBlocking {
        val found = repository.search.search(SearchRequest("castle")).ok().data!!
        assertTrue(found.placesExact!!.any { it.name == "Devín Castle" })
        // History resolves the given ids; track 2 comes back by name.
        val history = repository.search.history(SearchHistoryRequest(placeIds = setOf(1), trackIds = setOf(2))).ok()
        assertEquals(listOf("Liptov lake loop"), history.data!!.tracks!!.map { it.name })
    }

    @Test
    fun photostories() = runBlocking {
        // Created for user 4; the update then renames it.
        val story = repository.photostory.create(CreatePhotostoryRequest(4, "Lake", "Liptov", 3, "summer")).ok()
        repository.photostory.update(story.id!!, UpdatePhotostoryRequest(4, "Lake at dawn", 3, "summer")).ok()
        assertEquals("Lake at dawn", repository.photostory.get(story.id!!).ok().name)
        // The new story plus the seeded one.
        assertEquals(2, repository.photostory.all().ok().data.size)
        repository.photostory.delete(story.id!!).ok()
        // Once deleted, reading the story fails with 404.
        assertEquals(404, repository.photostory.get(story.id!!).code())
    }

    @Test
    fun weather() = runBlocking {
        // Three days of forecast, checked by their maximum values.
        assertEquals(listOf(21.0, 18.5, 15.0), repository.weather.get(48.15, 17.11).ok().map { it.max })
    }

    @Test
    fun messages() = runBlocking {
        val messages = repository.message.all(request = MessagesRequest(4, Date(), "partner")).ok().data
        // Compared as a set, so the order of messages is not asserted.
        assertEquals(setOf("Welcome", "Festival season"), messages.map { it.title }.toSet())
    }

    @Test
    fun mobileTokens() = runBlocking {
        // The preferences of the context that the repository keeps
        val app = repository.mobileToken.api.context
        // FCM token fcm-1 for user 4; only the token changes in the replacement.
        val request = CreateMobileTokenRequest(4, "partner", "en", model = "Pixel", brand = "Google", fcmToken = "fcm-1")
        repository.mobileToken.createOrIgnore(request)
        // createOrIgnore stores the backend's id in the preferences.
        val id = CommonPreferences.getMobileTokenId(app)
        repository.mobileToken.replace(request.copy(fcmToken = "fcm-2"))
        // replace must register a new id rather than keep the old one.
        assertTrue(CommonPreferences.getMobileTokenId(app) != id)
        // Only the fcm-2 record is left in the store, so replace removes the old token.
        assertEquals(listOf("fcm-2"), standIn.backend.store("mobile-tokens").map { it.path("fcm_token").asText() })
    }

    @Test
    fun pagesFollowTheRequest() = runBlocking {
        // Page 2 of size 2: three pages means five or six tags, and the second page is full.
        val page = repository.tag.all(page = 2, size = 2).ok()
        assertEquals(3, page.pages)
        assertEquals(2, page.data.size)
    }

    @Test
    fun unknownItemIsNotFound() = runBlocking {
        assertTrue((repository.article.get(999) as Resource.Error).isNotFound)
    }

    @Test
    fun secondAddOfTheSameItemIsAConflict() = runBlocking {
        // Place 1 is already on card 1 in the seed, so adding it again fails as a conflict.
        assertTrue((repository.favoriteCard.addPlace(4, 1, 1) as Resource.Error).isConflict)
    }
}
