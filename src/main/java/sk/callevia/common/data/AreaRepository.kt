/*
 * Declares the contract for loading areas as a single list.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Area

interface AreaRepository : CalleViaRepository {
    suspend fun all(): Resource<List<Area>>
}
