package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.FacebookSignInRequest
import sk.callevia.common.data.model.User

/**
 * Signs in with Facebook credentials. Refreshes the API token before the call
 * and, if the server answers with a forbidden error, force-refreshes the token
 * and retries exactly once.
 */
internal suspend fun UserRepositoryImpl.facebookSignInWork(
    fbId: String,
    fbToken: String,
): Resource<User> {
    val req = FacebookSignInRequest(fbId, fbToken)
    // First attempt: regular token refresh, then the call.
    try {
        // A throwing refresh is caught here too, so a forbidden refresh failure also leads to the
        // forced retry.
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.authFacebook(req))
    } catch (t: Throwable) {
        val err = Resource.Error.from(t)
        if (!err.isForbidden()) return err
    }
    // Forbidden: force a token refresh and resend once.
    ApiTokenManager.refresh(api, true)
    return try {
        Resource.Success(api.v1.authFacebook(req))
    } catch (t: Throwable) {
        // A second failure, even another forbidden one, ends the sign-in with no further attempt.
        Resource.Error.from(t)
    }
}
