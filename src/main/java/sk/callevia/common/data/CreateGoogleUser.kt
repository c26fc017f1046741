/*
 * Creates a Google-linked user through the v1 API, returning the User or an error wrapped in
 * Resource. The token is refreshed first. If the call is rejected as forbidden, a forced refresh
 * is followed by exactly one more attempt; other failures return immediately.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateGoogleUserRequest
import sk.callevia.common.data.model.User
import sk.callevia.common.util.random

internal suspend fun UserRepositoryImpl.createGoogleUserWork(
    firstName: String,
    lastName: String,
    email: String,
    googleId: String,
    googleToken: String,
): Resource<User> {
    val request = CreateGoogleUserRequest(
        firstName = firstName,
        lastName = lastName,
        email = email,
        password = String.random(64),
        googleId = googleId,
        googleToken = googleToken,
    )

    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.createGoogleUser(request))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        if (!isForbidden(error)) {
            return error
        }
    }

    // Forbidden: force a token refresh and try once more.
    ApiTokenManager.refresh(api, true)

    return try {
        Resource.Success(api.v1.createGoogleUser(request))
    } catch (e: Throwable) {
        Resource.Error.from(e)
    }
}
