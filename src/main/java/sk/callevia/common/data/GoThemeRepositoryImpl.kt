/*
 * Loads go themes and their events, places and tracks from the CalleViaApi v1 endpoints. Every
 * method switches to the IO dispatcher and runs the API call inside templateCall to get a
 * Resource. Each call builds QueryParameters with filter values and a setProperties field list,
 * where a nested map picks fields of related records. The no-argument map() filters the successful
 * list on the device by the current time and preferred type, and re-wraps an error with a null
 * payload. events, places and tracks share one pattern of paging plus an optional location filter.
 */
package sk.callevia.common.data

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.GoThemeEntityRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.GoTheme
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Track

class GoThemeRepositoryImpl(override val api: CalleViaApi) : GoThemeRepository {
    override suspend fun all(): Resource<Pagination<GoTheme>> = withContext(Dispatchers.IO) {
        // Only page 1 with up to 100 records is asked for, so matching themes past the first 100
        // are not returned.
        val parameters = QueryParameters("is_published" to true, "is_deleted" to false, "show_on_homepage" to true, "page" to 1, "records_per_page" to 100).setProperties("id", "start_at", "end_at", "preferred_type", "name", "color", "file_name", "sort_order", "is_top")
        templateCall {
            api.v1.goThemes(parameters)
        }
    }

    override suspend fun map(): Resource<List<GoTheme>> = withContext(Dispatchers.IO) {
        // No page values are sent and results are sorted by sort_order. The field list leaves out
        // file_name, sort_order and is_top, which all() requests.
        val parameters = QueryParameters("is_published" to true, "is_deleted" to false, "show_on_homepage" to true, "sort" to "sort_order").setProperties("id", "start_at", "end_at", "name", "preferred_type", "color")
        // A theme whose preferredType is outside this set, or null, fails the `!in types` check
        // and is dropped.
        val types = setOf(GoTheme.PreferredType.EVENTS, GoTheme.PreferredType.PLACES, GoTheme.PreferredType.TRACKS)
        templateCall {
            api.v1.goThemes(parameters)
        }.let { response ->
            when (response) {
                is Resource.Success -> {
                    // now is read once, so every theme is compared against the same instant. A
                    // theme with startAt tomorrow is dropped. A theme with both dates null passes
                    // the time checks and stays if its type is in types.
                    val now = Date()
                    // keep only themes that are currently active and of a supported type
                    Resource.Success(response.data.data.filter { g -> !((g.startAt?.after(now) == true) || (g.endAt?.before(now) == true) || g.preferredType !in types) })
                }
                is Resource.Error -> Resource.Error(null, response.errors, response.code, response.message, response.cause)
            }
        }
    }

    override suspend fun map(id: Int): Resource<GoTheme> = withContext(Dispatchers.IO) {
        // Selects the theme's own fields plus nested places and events, each with village, pois
        // (down to poi_minis), categories and tags. No filter or page values are set.
        val parameters = QueryParameters().setProperties("id", "name", "preferred_type", "color",
            mapOf("places" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "created_at", "photo", "category_icon", "stars",
                mapOf("village" to listOf("id", "name")), mapOf("pois" to listOf("id", "is_deleted", "poi_id", "color", mapOf("poi_minis" to listOf("id", "poi_id")))),
                mapOf("categories" to listOf("id", "name")), mapOf("tags" to listOf("id", "name")),
            )),
            mapOf("events" to listOf("id", "name", "start_at", "end_at", "latitude", "longitude", "rating", "votes", "not_provided_end_time", "created_at", "photo", "category_icon",
                mapOf("village" to listOf("id", "name")), mapOf("pois" to listOf("id", "is_deleted", "poi_id", "color", mapOf("poi_minis" to listOf("id", "poi_id")))),
                mapOf("categories" to listOf("id", "name")), mapOf("tags" to listOf("id", "name"))
            )))
        templateCall {
            api.v1.goTheme(id, parameters)
        }
    }

    override suspend fun events(id: Int, page: Int, size: Int, request: GoThemeEntityRequest): Resource<Pagination<Event>> = withContext(Dispatchers.IO) {
        // setIfNotNull adds latitude, longitude and radius only when the request holds them. A
        // request with all three null is sent without any location filter, and page and size pass
        // through as given.
        val parameters = QueryParameters("page" to page, "records_per_page" to size)
            .setIfNotNull("latitude" to request.latitude, "longitude" to request.longitude, "radius" to request.radius)
            .setProperties("id", "name", "start_at", "end_at", "latitude", "longitude", "rating", "votes", "not_provided_end_time", "created_at", "distance", "photo",
                mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
            )
        templateCall {
            api.v1.goThemeEvents(id, parameters)
        }
    }

    override suspend fun places(id: Int, page: Int, size: Int, request: GoThemeEntityRequest): Resource<Pagination<Place>> = withContext(Dispatchers.IO) {
        // Same paging and location handling as events, with a place field list and without event
        // times.
        val parameters = QueryParameters("page" to page, "records_per_page" to size)
            .setIfNotNull("latitude" to request.latitude, "longitude" to request.longitude, "radius" to request.radius)
            .setProperties("id", "name", "latitude", "longitude", "rating", "votes", "distance", "created_at", "photo",
                mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                mapOf("pois" to listOf("is_deleted", "poi_id", "color")))
        templateCall {
            api.v1.goThemePlaces(id, parameters)
        }
    }

    override suspend fun tracks(id: Int, page: Int, size: Int, request: GoThemeEntityRequest): Resource<Pagination<Track>> = withContext(Dispatchers.IO) {
        // Tracks request length, difficulty and color fields but no village or coordinates, and
        // still take the optional location filter.
        val parameters = QueryParameters("page" to page, "records_per_page" to size)
            .setIfNotNull("latitude" to request.latitude, "longitude" to request.longitude, "radius" to request.radius)
            .setProperties("id", "name", "length", "rating", "votes", "photo", "created_at", "difficulty", "color", "color_hex", mapOf("pois" to listOf("is_deleted", "poi_id", "color")))
        templateCall {
            api.v1.goThemeTracks(id, parameters)
        }
    }
}
