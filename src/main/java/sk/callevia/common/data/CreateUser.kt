/*
 * Creates a user from caller-supplied credentials and host through the v1 API, returning Resource.
 * It refreshes the token, and on a forbidden error forces a refresh and repeats the request once.
 * Any other error ends the work.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateUserRequest
import sk.callevia.common.data.model.User

internal suspend fun UserRepositoryImpl.createWork(
    firstName: String,
    nickName: String,
    lastName: String,
    email: String,
    password: String,
    host: String,
): Resource<User> {
    val request = CreateUserRequest(
        firstName = firstName,
        nickName = nickName,
        lastName = lastName,
        email = email,
        password = password,
        host = host,
    )

    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(api.v1.createUser(request))
    } catch (e: Throwable) {
        val error = Resource.Error.from(e)
        if (!isForbidden(error)) {
            return error
        }
    }

    // Forbidden: force a token refresh and try once more.
    ApiTokenManager.refresh(api, true)

    // The retry sends the same request; if it fails, that error is returned with no further
    // attempt.
    return try {
        Resource.Success(api.v1.createUser(request))
    } catch (e: Throwable) {
        Resource.Error.from(e)
    }
}
