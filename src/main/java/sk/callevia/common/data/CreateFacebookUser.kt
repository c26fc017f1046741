/*
 * Creates a Facebook-linked user through the v1 API and wraps the outcome in Resource. The token
 * is refreshed before the call. A forbidden failure triggers one forced refresh and a single retry
 * of the same request, while any other failure returns at once.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateFacebookUserRequest
import sk.callevia.common.data.model.User
import sk.callevia.common.util.random

internal suspend fun UserRepositoryImpl.createFacebookUserWork(
    firstName: String,
    lastName: String,
    email: String,
    fbId: String,
    fbToken: String,
): Resource<User> {
    val request = CreateFacebookUserRequest(
        firstName = firstName,
        lastName = lastName,
        email = email,
        password = String.random(64),
        fbId = fbId,
        fbToken = fbToken,
    )

    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.createFacebookUser(request))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        // Only a forbidden error falls through to the retry below; every other error is returned
        // here.
        if (!isForbidden(error)) {
            return error
        }
    }

    // Forbidden: force a token refresh and try once more.
    ApiTokenManager.refresh(api, true)

    return try {
        Resource.Success(api.v1.createFacebookUser(request))
    } catch (e: Throwable) {
        Resource.Error.from(e)
    }
}
