/*
 * Fetches one page of events filed under a favorite card for a user, following the same query,
 * refresh and retry flow as the places and tracks fetchers. It reads api from
 * FavoriteCardRepositoryImpl, builds the query once, and returns a failure from either request as
 * Resource.Error instead of throwing it.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Pagination

internal suspend fun FavoriteCardRepositoryImpl.fetchFavoriteEvents(
    page: Int,
    size: Int,
    userId: Int,
    id: Int,
): Resource<Pagination<Event>> {
    // Built before the try so that the retry sends exactly the same page, size, sort and filters
    // as the first attempt.
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
        "sort" to "-modified_at",
        "user_id" to userId,
        "favorite_card_id" to id
    ).setProperties(
        mapOf(
            "event" to listOf(
                "id",
                "name",
                "start_at",
                "end_at",
                "latitude",
                "longitude",
                "rating",
                "votes",
                "not_provided_end_time",
                "created_at",
                "distance",
                "photo",
                "ticket_event_id",
                mapOf("village" to listOf("id", "name")),
                mapOf(
                    "pois" to listOf("is_deleted", "poi_id", "color")
                )
            )
        )
    )

    // Only the first failure is checked for forbidden, and a failed retry is returned as it is, so
    // at most two requests are made.
    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.favoriteEvents(parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // A forbidden response forces a token refresh and one retry
        if (error.isForbidden()) {
            ApiTokenManager.refresh(api, true)
            try {
                Resource.Success(api.v1.favoriteEvents(parameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        } else {
            error
        }
    }
}
