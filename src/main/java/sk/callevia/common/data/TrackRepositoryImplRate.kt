/*
 * Submits a rating for a track under a session ID, tagged with the default locale as a language
 * tag. The token is refreshed before the call. On a forbidden error it is force-refreshed and the
 * same request is retried once.
 */
package sk.callevia.common.data

import java.util.Locale
import java.util.UUID

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.data.model.Rating

internal suspend fun TrackRepositoryImpl.rate(sessionId: UUID, points: Int, id: Int): Resource<Rating> {
    val request = CreateRatingRequest(
        points = points,
        locale = Locale.getDefault().toLanguageTag(),
        sessionId = sessionId.toString(),
        trackId = id,
    )

    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.createRating(request))
    } catch (e: Throwable) {
        val error: Resource.Error<Rating> = Resource.Error.from(e)
        // Any other failure is returned without a retry.
        if (!isForbidden(error)) return error
        // Forbidden: force a token refresh and retry once
        ApiTokenManager.refresh(api, true)
        try {
            Resource.Success(api.v1.createRating(request))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
    }
}
