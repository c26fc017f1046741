/*
 * Declares paged village lookups, either near a coordinate or by search text.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Village

interface VillageRepository : CalleViaRepository {
    suspend fun all(latitude: Double, longitude: Double, page: Int = 1, size: Int = 20): Resource<Pagination<Village>>
    /**
     * Search defaults to larger pages than the coordinate lookup.
     */
    suspend fun all(search: String, page: Int = 1, size: Int = 100): Resource<Pagination<Village>>
}
