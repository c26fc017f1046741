/*
 * Fetches one page of the caravans saved on one favorite card, most recently modified first, with
 * a fixed set of caravan fields requested. If the first call fails with an error that isForbidden
 * accepts, it forces a token refresh and tries exactly once more.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Pagination

internal suspend fun FavoriteCardRepositoryImpl.favoriteCardCaravans(page: Int, size: Int, userId: Int, id: Int) : Resource<Pagination<Caravan>>
{
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
        "sort" to "-modified_at",
        "user_id" to userId,
        "favorite_card_id" to id,)
        .setProperties(mapOf(
        "caravan" to listOf("id", "name", "latitude", "longitude",
            "rating", "votes", "is_camping", "is_stellplatz", "is_shop", "is_service", "is_rental", "distance",
            "photo", "stars",
            mapOf("village" to listOf("name")),
            mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
        )))
    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.favoriteCaravans(parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // Non-forbidden errors end here; a forbidden one gets one retry after the forced refresh.
        if (!isForbidden(error)) return error
        else ApiTokenManager.refresh(api, true)
    }
    return try {
        Resource.Success(api.v1.favoriteCaravans(parameters))
    } catch (e: Throwable) {
        Resource.Error.from(e)
    }
}
