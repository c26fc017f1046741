/*
 * Suspending access to caravans, with each result wrapped in Resource. all pages the listing, and
 * map takes the same filter without paging.
 */
package sk.callevia.common.data

import java.util.UUID
import sk.callevia.common.api.v1.inout.CaravansRequest
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations

interface CaravanRepository : CalleViaRepository {
    /**
     * The defaults ask for the first page of 100 with an unfiltered CaravansRequest.
     */
    suspend fun all(
        page: Int = 1,
        size: Int = 100,
        request: CaravansRequest = CaravansRequest(),
    ): Resource<Pagination<Caravan>>

    suspend fun map(request: CaravansRequest = CaravansRequest()): Resource<List<Caravan>>
    suspend fun get(id: Int): Resource<Caravan>
    suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating>
    suspend fun ratings(id: Int): Resource<List<Rating>>
    suspend fun relations(id: Int): Resource<Relations>
}
