package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.SignInRequest
import sk.callevia.common.data.model.User

/**
 * Logs in a user with the provided credentials and makes retry attempt with
 * forced obtaining of the new API token on denial. If retry is denied as well,
 * a [Resource.Error] is returned.
 */
internal suspend fun UserRepositoryImpl.signInWork(email: String, password: String): Resource<User> {
    // The request is built once and reused, so the retry sends the same credentials.
    val request = SignInRequest(email, password)
    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.auth(request))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        if (!error.isForbidden()) return error
        // Access denied: force a new API token and try once more
        ApiTokenManager.refresh(api, true)
        // A second denial is not retried again. It comes back as the error from this call.
        try {
            Resource.Success(api.v1.auth(request))
        } catch (e: Throwable) {
            Resource.Error.from(e)
        }
    }
}
