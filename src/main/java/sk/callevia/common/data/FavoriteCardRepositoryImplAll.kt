/*
 * Fetches one page of a user's favorite cards sorted by name, optionally narrowed to one linked
 * place, event, track, article or caravan. If the first call fails with an error that isForbidden
 * accepts, it forces a token refresh and tries exactly once more.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.FavoriteCardsRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.FavoriteCard
import sk.callevia.common.data.model.Pagination

internal suspend fun FavoriteCardRepositoryImpl.allFavoriteCards(
    page: Int,
    size: Int,
    userId: Int,
    request: FavoriteCardsRequest,
) : Resource<Pagination<FavoriteCard>>
{
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
        "sort" to "name",
        "user_id" to userId,
    )
    // Only one filter is sent: the first non-null id in the order place, event, track, article,
    // caravan wins. A request with both placeId and eventId therefore filters by place only.
    if(request.placeId != null) parameters["place_id"] = request.placeId
    else if(request.eventId != null) parameters["event_id"] = request.eventId
    else if(request.trackId != null) parameters["track_id"] = request.trackId
    else if(request.articleId != null) parameters["article_id"] = request.articleId
    else if(request.caravanId != null) parameters["caravan_id"] = request.caravanId
    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.favoriteCards(parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // Any other error returns at once. A forbidden one falls through to the single retry
        // below, whose own failure is returned as is.
        if (!isForbidden(error)) return error
        else ApiTokenManager.refresh(api, true) // force refresh
    }
    return try {
        Resource.Success(api.v1.favoriteCards(parameters))
    } catch (e: Throwable) {
        Resource.Error.from(e)
    }
}
