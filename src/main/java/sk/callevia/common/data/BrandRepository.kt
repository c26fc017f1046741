/*
 * Declares fetching a paged list of brands filtered by a type string.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Brand
import sk.callevia.common.data.model.Pagination

interface BrandRepository : CalleViaRepository {
    suspend fun all(type: String): Resource<Pagination<Brand>>
}
