/*
 * Declares category lookups for articles and events, paged with a default page size of 300, and
 * for places as one unpaged list.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Category
import sk.callevia.common.data.model.Pagination

interface CategoryRepository : CalleViaRepository {
    suspend fun categoryArticles(page: Int = 1, size: Int = 300): Resource<Pagination<Category>>
    suspend fun categoryEvents(page: Int = 1, size: Int = 300): Resource<Pagination<Category>>
    suspend fun categoryPlaces(): Resource<List<Category>>
}
