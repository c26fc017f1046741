/*
 * Declares article access: a paged, filterable listing that defaults to page 1 with 100 items,
 * lookups by id of an article, its relations and its ratings, and submitting a rating tied to a
 * session UUID.
 */
package sk.callevia.common.data

import java.util.UUID
import sk.callevia.common.api.v1.inout.ArticlesRequest
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations

interface ArticleRepository : CalleViaRepository {
    suspend fun all(
        page: Int = 1,
        size: Int = 100,
        request: ArticlesRequest = ArticlesRequest(),
    ): Resource<Pagination<Article>>

    suspend fun get(id: Int): Resource<Article>
    suspend fun relations(id: Int): Resource<Relations>
    suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating>
    suspend fun ratings(id: Int): Resource<List<Rating>>
}
