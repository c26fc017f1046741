/*
 * Declares read operations for places, each returning a Resource: a paged list, a single place,
 * and its relations. It also covers rating a place and reading its ratings.
 */
package sk.callevia.common.data

import java.util.UUID
import sk.callevia.common.api.v1.inout.PlacesRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations

interface PlaceRepository : CalleViaRepository {
    suspend fun all(page: Int = 1, size: Int = 100, request: PlacesRequest = PlacesRequest()): Resource<Pagination<Place>>
    suspend fun get(id: Int): Resource<Place>
    /**
     * Takes the same PlacesRequest filter as all but returns a plain list with no pagination.
     */
    suspend fun map(request: PlacesRequest = PlacesRequest()): Resource<List<Place>>
    suspend fun relations(id: Int): Resource<Relations>
    suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating>
    suspend fun ratings(id: Int): Resource<List<Rating>>
}
