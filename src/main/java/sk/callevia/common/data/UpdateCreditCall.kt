/*
 * Sends an update for one credit record, identified by its UUID, carrying the debtor id. When the
 * first attempt fails as forbidden, it refreshes the token once more and retries a single time.
 */
package sk.callevia.common.data

import java.util.UUID

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.UpdateCreditRequest
import sk.callevia.common.data.model.CreditLog

internal class UpdateCreditCall(
    private val debtorId: Int,
    private val repository: CreditRepositoryImpl,
    private val creditLogUUID: UUID,
) {
    suspend operator fun invoke(): Resource<CreditLog> {
        // The request is built once so the retry sends exactly the same body as the first attempt.
        val request = UpdateCreditRequest(debtorId)

        try {
            ApiTokenManager.refresh(repository.api)
            // The record's UUID is passed in its standard string form as the first argument of
            // updateCredit.
            return Resource.Success(
                repository.api.v1.updateCredit(
                    creditLogUUID.toString(),
                    request
                )
            )

        } catch (throwable: Throwable) {
            val res = Resource.Error.from(throwable)
            if (!res.isForbidden()) return res
        }

        // The token was rejected: force a refresh and try once more.
        ApiTokenManager.refresh(repository.api, true)
        return try {
            Resource.Success(
                repository.api.v1.updateCredit(
                    creditLogUUID.toString(),
                    request
                )
            )

        } catch (throwable: Throwable) {
            Resource.Error.from(throwable)
        }
    }
}
