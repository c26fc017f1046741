/*
 * Fetches one page of a user's tracks with the same two-attempt token pattern as the POI fetch.
 * The query has no filters or sort, and it asks for properties with "*" instead of a field tree.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.UserTrack

internal suspend fun UserRepositoryImpl.tracksWork(
    page: Int,
    size: Int,
    id: Int,
): Resource<Pagination<UserTrack>> {
    val parameters = QueryParameters(
        "page" to page,
        "records_per_page" to size,
    ).setProperties("*")

    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.userTracks(id, parameters))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // Only a forbidden error leads to the forced refresh and the single retry.
        if (!error.isForbidden()) return error
        // Access denied: force a new API token and try once more
        ApiTokenManager.refresh(api, true)
        try {
            Resource.Success(api.v1.userTracks(id, parameters))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
    }
}
