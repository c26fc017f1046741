package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.GoogleSignInRequest
import sk.callevia.common.data.model.User

/**
 * Signs in with Google credentials. Refreshes the API token before the call
 * and, if the server answers with a forbidden error, force-refreshes the token
 * and retries exactly once.
 */
internal suspend fun UserRepositoryImpl.googleSignInWork(
    googleId: String,
    googleToken: String,
): Resource<User> {
    val req = GoogleSignInRequest(googleId, googleToken)
    // First attempt: regular token refresh, then the call.
    try {
        // Sits inside the try, so a refresh failure is also turned into an Error and can trigger
        // the forced retry.
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.authGoogle(req))
    } catch (t: Throwable) {
        val err = Resource.Error.from(t)
        if (!err.isForbidden()) return err
    }
    // Forbidden: force a token refresh and resend once.
    ApiTokenManager.refresh(api, true)
    return try {
        Resource.Success(api.v1.authGoogle(req))
    } catch (t: Throwable) {
        // A second failure, forbidden or not, is returned unchanged with no further attempt.
        Resource.Error.from(t)
    }
}
