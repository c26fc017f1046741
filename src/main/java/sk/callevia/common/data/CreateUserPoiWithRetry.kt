package sk.callevia.common.data

import java.util.Date
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateUserPoiRequest
import sk.callevia.common.data.model.UserPoi

/**
 * Creates a user POI. Refreshes the API token before the call and, if the
 * server answers with a forbidden error, force-refreshes the token and
 * retries exactly once.
 */
internal suspend fun UserRepositoryImpl.createUserPoiWork(
    poiId: Int, userId: Int, latitude: Double, longitude: Double,
    altitude: Int, accuracy: Int, trackId: Int?,
    createdAt: Date?, isTrackEnd: Boolean?, poiMiniId: Int?,
): Resource<UserPoi> {
    // Built once so the retry resends exactly the same fields, including the nullable trackId,
    // createdAt, isTrackEnd and poiMiniId.
    val request = CreateUserPoiRequest(
        poiId = poiId, userId = userId, latitude = latitude, longitude = longitude,
        altitude = altitude, accuracy = accuracy, trackId = trackId,
        createdAt = createdAt, isTrackEnd = isTrackEnd, poiMiniId = poiMiniId,
    )
    // First attempt: regular token refresh, then the call.
    try {
        // The refresh is inside the try, so a failing refresh also becomes an Error and, if
        // forbidden, leads to the retry.
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.createUserPoi(userId, request))
    } catch (t: Throwable) {
        val err = Resource.Error.from(t)
        if (!err.isForbidden()) return err
    }
    // Forbidden: force a token refresh and resend once.
    ApiTokenManager.refresh(api, true)
    return try {
        Resource.Success(api.v1.createUserPoi(userId, request))
    } catch (t: Throwable) {
        // Any failure here, including another forbidden one, is returned as is. There is no third
        // attempt.
        Resource.Error.from(t)
    }
}
