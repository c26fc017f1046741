/*
 * Fetches one page of the articles saved on one favorite card, most recently modified first, with
 * only the listed article fields requested. If the first call fails with an error that isForbidden
 * accepts, it forces a token refresh and tries exactly once more.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Pagination

internal suspend fun FavoriteCardRepositoryImpl.favoriteCardArticles(page: Int, size: Int, userId: Int, id: Int) : Resource<Pagination<Article>>
{
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
        "sort" to "-modified_at",
        "user_id" to userId,
        "favorite_card_id" to id)
        .setProperties(mapOf(
            "article" to listOf("id", "name", "rating", "votes", "created_at", "photo",
                mapOf("authors" to listOf("full_name")),
                mapOf("tags" to listOf("id")),
            )))
    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.favoriteArticles(parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // Non-forbidden errors end here; a forbidden one gets one retry after the forced refresh.
        if (!isForbidden(error)) return error
        else ApiTokenManager.refresh(api, true)
    }
    return try {
        Resource.Success(api.v1.favoriteArticles(parameters))
    } catch (e: Throwable) {
        Resource.Error.from(e)
    }
}
