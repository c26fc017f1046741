/*
 * Updates a user's profile and password through the API. It refreshes the token first and, if the
 * server answers forbidden, forces a refresh and tries exactly once more.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.UpdateUserRequest
import sk.callevia.common.data.model.User

internal class UpdateUserCall(
    private val firstName: String,
    private val lastName: String,
    private val nickName: String,
    private val email: String,
    private val password: String,
    private val passwordNew: String,
    private val passwordVerify: String,
    private val userRepository: UserRepositoryImpl,
    private val id: Int,
) {
    suspend operator fun invoke(): Resource<User> {
        // The request is built once so that the retry sends the same fields.
        val request = UpdateUserRequest(firstName, lastName, nickName, email, password, passwordNew, passwordVerify)

        return runCatching {
            ApiTokenManager.refresh(userRepository.api)
            Resource.Success(userRepository.api.v1.updateUser(id, request))
        }.getOrElse { error ->
            val firstFailure = Resource.Error.from(error)
            // Any failure other than forbidden is returned as it is, with no retry.
            if (!firstFailure.isForbidden()) {
                return firstFailure
            }
            // Forbidden: force a token refresh and retry once
            ApiTokenManager.refresh(userRepository.api, true)
            // A second failure is returned without further retries.
            runCatching {
                Resource.Success(userRepository.api.v1.updateUser(id, request))
            }.getOrElse { Resource.Error.from(it) }
        }
    }
}
