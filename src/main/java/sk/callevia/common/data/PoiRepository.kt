/*
 * Declares a paged POI listing that defaults to page 1 of size 100, and a lookup by poiId.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.PoisRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Poi

interface PoiRepository : CalleViaRepository {
    suspend fun all(page: Int = 1, size: Int = 100, request: PoisRequest = PoisRequest()): Resource<Pagination<Poi>>
    suspend fun getByPoiId(poiId: Int): Resource<Poi>
}
