/*
 * Declares suspending event lookups and rating operations whose results come wrapped in Resource.
 */
package sk.callevia.common.data

import java.util.UUID

import sk.callevia.common.api.v1.inout.EventsRequest
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations

interface EventRepository : CalleViaRepository {
    /**
     * By default the first page of 100 events is asked for, with a default-constructed filter
     * request.
     */
    suspend fun all(page: Int = 1, size: Int = 100, request: EventsRequest = EventsRequest()): Resource<Pagination<Event>>

    suspend fun get(id: Int): Resource<Event>

    suspend fun map(request: EventsRequest = EventsRequest()): Resource<List<Event>>

    suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating>

    suspend fun ratings(id: Int): Resource<List<Rating>>

    suspend fun relations(id: Int): Resource<Relations>
}
