/*
 * Fetches one page of places saved on a favorite card for a user, mirroring the events fetch but
 * selecting place fields such as stars. The query is built once, the token is refreshed before the
 * call, and a failed request comes back as Resource.Error.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place

internal suspend fun FavoriteCardRepositoryImpl.fetchFavoritePlaces(
    page: Int,
    size: Int,
    userId: Int,
    id: Int
): Resource<Pagination<Place>> {
    // The nested maps inside the field list request only id and name of the village and three
    // fields of each pois entry.
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
        "sort" to "-modified_at",
        "user_id" to userId,
        "favorite_card_id" to id
    ).setProperties(
        mapOf(
            "place" to listOf(
                "id",
                "name",
                "latitude",
                "longitude",
                "rating",
                "votes",
                "distance",
                "created_at",
                "photo",
                "stars",
                mapOf("village" to listOf("id", "name")),
                mapOf(
                    "pois" to listOf("is_deleted", "poi_id", "color")
                )
            )
        )
    )

    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.favoritePlaces(parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // A forbidden response forces a token refresh and one retry
        if (error.isForbidden()) {
            ApiTokenManager.refresh(api, true)
            try {
                Resource.Success(api.v1.favoritePlaces(parameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        } else {
            // A failure that is not forbidden skips the retry and returns without a second
            // refresh.
            error
        }
    }
}
