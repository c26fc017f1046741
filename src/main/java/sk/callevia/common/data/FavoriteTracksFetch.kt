/*
 * Fetches one page of tracks saved on a favorite card for a user, requesting track length but no
 * village or coordinate fields, unlike places and events. The response is wrapped as
 * Resource.Success, and request failures are wrapped through Resource.Error.from.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Track

internal suspend fun FavoriteCardRepositoryImpl.fetchFavoriteTracks(
    page: Int,
    size: Int,
    userId: Int,
    id: Int
): Resource<Pagination<Track>> {
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
        "sort" to "-modified_at",
        "user_id" to userId,
        "favorite_card_id" to id
    ).setProperties(
        mapOf(
            "track" to listOf(
                "id",
                "name",
                "length",
                "rating",
                "votes",
                "photo",
                "created_at",
                mapOf(
                    "pois" to listOf("is_deleted", "poi_id", "color")
                )
            )
        )
    )

    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.favoriteTracks(parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // A forbidden response forces a token refresh and one retry
        if (error.isForbidden()) {
            ApiTokenManager.refresh(api, true)
            try {
                // Reuses the same parameters, and this second call is the last attempt, so its
                // failure is wrapped without checking for forbidden again.
                Resource.Success(api.v1.favoriteTracks(parameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        } else {
            error
        }
    }
}
