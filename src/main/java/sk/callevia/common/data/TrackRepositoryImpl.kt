/*
 * Implements the track repository by running every call on Dispatchers.IO and returning the API's
 * answers as Resource values built through runCatching(tag = TAG). Listing, map, place and rating
 * calls pass their arguments to helper functions. Detail queries build QueryParameters that list
 * the fields, including nested objects, that the server should return. Track geometry from data
 * goes through an optional file cache: a readable cached file is served first; otherwise the
 * static endpoint is fetched and a successful result is written back. ratings reuses the track
 * endpoint with a narrow field set and keeps only the ratings list.
 */
package sk.callevia.common.data

import android.util.Log
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.TracksRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Track
import sk.callevia.common.util.cache.TrackDataCache

/**
 * When trackDataCache is null, data skips both the cache read and the write-back and always
 * fetches from the static endpoint.
 */
internal class TrackRepositoryImpl(
    override val api: CalleViaApi,
    private val trackDataCache: TrackDataCache?
) : TrackRepository {
    override suspend fun all(
        page: Int,
        size: Int,
        request: TracksRequest
    ): Resource<Pagination<Track>> = withContext(Dispatchers.IO) {
        fetchAll(page, size, request)
    }

    override suspend fun map(
        request: TracksRequest
    ): Resource<List<Track>> = withContext(Dispatchers.IO) {
        fetchTracks(request)
    }

    override suspend fun get(id: Int): Resource<Track> = withContext(Dispatchers.IO) {
        // Plain strings name fields, and each single-entry map names a nested object with the
        // fields to include from it. For example, place_start and place_end carry their village,
        // that village's district and that district's region name.
        val parameters = QueryParameters()
            .setProperties(
                "id", "name", "perex", "start_locality", "end_locality", "length", "color",
                "difficulty", "bike", "file_name", "rating", "votes", "modified_at",
                "color_hex", "track_type", "weather_latitude", "weather_longitude", "bikes",
                mapOf("photos" to listOf("*")),
                mapOf("blocks" to listOf("id", "name", "is_published", mapOf("params" to listOf("name", "value")))),
                mapOf("source" to listOf("name", "url")),
                mapOf("pois" to listOf("id", "is_deleted", "poi_id", "color", mapOf("poi_minis" to listOf("id", "poi_id", "name", "description", "latitude", "longitude", "photo", mapOf("photos" to listOf("*")), mapOf("websites" to listOf("id", "url")), mapOf("videos" to listOf("id", "url")))))),
                mapOf("ratings" to listOf("id", "comment")),
                mapOf("place_start" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "distance", "created_at", "photo", "category_icon", mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))), mapOf("pois" to listOf("is_deleted", "poi_id", "color")))),
                mapOf("place_end" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "distance", "created_at", "photo", "category_icon", mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))), mapOf("pois" to listOf("is_deleted", "poi_id", "color")))),
                mapOf("places" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "created_at", "photo", "category_icon", mapOf("village" to listOf("id", "name")), mapOf("pois" to listOf("is_deleted", "poi_id", "color")), mapOf("categories" to listOf("id", "name")), mapOf("tags" to listOf("id", "name")))),
                mapOf("places_on_track" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "created_at", "photo", "category_icon", mapOf("village" to listOf("id", "name")), mapOf("pois" to listOf("is_deleted", "poi_id", "color")), mapOf("categories" to listOf("id", "name")), mapOf("tags" to listOf("id", "name")))),
            )

        // The Resource from runCatching is returned as it is, unlike ratings, which rebuilds it
        // with a different data type.
        runCatching(tag = TAG) { api.v1.track(id, parameters) }
    }

    override suspend fun data(fileName: String): Resource<List<List<Double>>> =
        withContext(Dispatchers.IO) {
            val mapper = jacksonObjectMapper()
            // The type reference keeps the generic element types, so Jackson decodes the nested
            // lists as Double values rather than untyped objects.
            val type = jacksonTypeRef<List<List<Double>>>()
            // Serve the track data from the local cache when it is available
            trackDataCache?.get(fileName)?.let { file ->
                try {
                    // return@withContext leaves the whole block, so a cache file that parses
                    // cleanly skips the network entirely.
                    return@withContext Resource.Success(
                        data = mapper.readValue(file, type)
                    )
                } catch (e: IOException) {
                    // An unreadable cache file is only logged, and control falls through to
                    // fetching the same file name from the network.
                    Log.e(TAG, "Error reading track data cache file: $fileName")
                }
            }

            val response: Resource<List<List<Double>>> =
                runCatching(tag = TAG) { api.static.track(fileName) }

            // Only a successful response is written to the cache.
            if (response is Resource.Success<List<List<Double>>>) {
                try {
                    // The parsed list is serialised back to JSON, so the cached file has the same
                    // format that readValue parses above.
                    mapper.writeValueAsString(response.data).run {
                        toByteArray().inputStream().use {
                            // use closes the in-memory stream after put returns.
                            trackDataCache?.put(fileName, it)
                        }
                    }

                    // Success is returned only after the cache write. An IOException raised while
                    // serialising or in put turns a successful fetch into Resource.Error with null
                    // data.
                    Resource.Success(response.data)
                } catch (e: IOException) {
                    Resource.Error(null, cause = e)
                }
            } else {
                response as Resource.Error
                // Rebuilt with null data, copying errors, code, message and cause from the failed
                // response.
                Resource.Error(null, response.errors, response.code, response.message, response.cause)
            }
        }

    override suspend fun allPlaces(
        trackId: Int,
        size: Int,
        request: PlacesRequest
    ): Resource<List<Place>> = withContext(Dispatchers.IO) {
        fetchAllPlaces(size, request, trackId)
    }

    override suspend fun rate(
        id: Int,
        points: Int,
        sessionId: UUID
    ): Resource<Rating> = withContext(Dispatchers.IO) {
        // The helper takes the arguments in the order sessionId, points, id. Because points and id
        // are both Int, swapping them would still compile.
        rate(sessionId, points, id)
    }

    override suspend fun ratings(id: Int): Resource<List<Rating>> = withContext(Dispatchers.IO) {
        // Only id and the ratings relation, with each rating's user and photos, are requested, so
        // the response carries little else from the track.
        val parameters = QueryParameters()
            .setProperties(
                "id",
                mapOf(
                    "ratings" to listOf(
                        "id", "points", "comment", "created_at", "modified_at",
                        mapOf("user" to listOf("id", "first_name", "nick_name", "last_name", "photo_file_name")),
                        mapOf("photos" to listOf("*"))
                    )
                )
            )

        runCatching(tag = TAG) { api.v1.track(id, parameters) }
            .let { response ->
                if (response is Resource.Success<Track>) {
                    // A track whose ratings field is null yields an empty list, so a success never
                    // holds null.
                    Resource.Success(response.data.ratings ?: emptyList())
                } else {
                    response as Resource.Error
                    // A new Error is needed because a Resource.Error of Track cannot be returned
                    // as a Resource of List of Rating; its fields are copied and data is null.
                    Resource.Error(null, response.errors, response.code, response.message, response.cause)
                }
            }
    }

    companion object {
        private const val TAG = "TrackRepositoryImpl"
    }
}
