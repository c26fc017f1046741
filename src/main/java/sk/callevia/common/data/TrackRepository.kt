package sk.callevia.common.data

import java.util.UUID

import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.api.v1.inout.TracksRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Track

/** CalleVia REST API repository for Tracks */
interface TrackRepository: CalleViaRepository {

    /**
     * Get all Tracks (page by page, with page size) from the Server - Records from database
     *
     * @param page Page number
     * @param size Records per page
     * @param request Tracks Request with Query and Filtering
     */
    suspend fun all(
        page: Int = 1,
        size: Int = 100,
        request: TracksRequest = TracksRequest()
    ): Resource<Pagination<Track>>

    /**
     * Get all Tracks from the Server - Records from database
     *
     * @param request Tracks Request with Query and Filtering
     */
    suspend fun map(request: TracksRequest = TracksRequest()): Resource<out List<Track>>

    /**
     * Get Follow-up data for a Track as GeoPoints
     *
     * @param fileName Follow-up file name
     */
    suspend fun data(fileName: String): Resource<out List<out List<Double>>>

    /**
     * Get Track from the Server - Records from database
     *
     * @param id Track Id
     */
    suspend fun get(id: Int): Resource<Track>

    /**
     * Get Track Ratings - Visits with Rating from the Server - Records from database
     *
     * @param id Track Id
     */
    suspend fun ratings(id: Int): Resource<out List<Rating>>

    /**
     * Rate Track by a Session user combined with Points
     *
     * @param id Track Id
     * @param points Ratings Points
     * @param sessionId Session Id
     */
    suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating>

    /**
     * Get all places by bounding box from a Track
     *
     * @param trackId Track Id
     * @param size Records per page
     * @param request Places request by bounding box
     */
    suspend fun allPlaces(trackId: Int, size: Int = 300, request: PlacesRequest): Resource<out List<Place>>
}
