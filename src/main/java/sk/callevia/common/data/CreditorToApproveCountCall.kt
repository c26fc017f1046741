/*
 * Counts a creditor's credit records that are not validated, not deleted and carry a QR code,
 * using the API's count call. When the first attempt fails as forbidden, it refreshes the token
 * once more and retries a single time.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.CreditLogCount

internal class CreditorToApproveCountCall(
    private val creditorId: Int,
    private val repository: CreditRepositoryImpl,
) {
    suspend operator fun invoke(): Resource<CreditLogCount> {
        // The same parameters are reused for the retry, so both attempts ask for an identical
        // filter.
        val params = QueryParameters(
            "creditor_id" to creditorId,
            "is_validated" to false,
            "is_deleted" to false,
            "has_qr_code" to true,
        )

        try {
            ApiTokenManager.refresh(repository.api)
            return Resource.Success(repository.api.v1.countCredits(params))

        } catch (throwable: Throwable) {
            val res = Resource.Error.from(throwable)
            // Any failure other than forbidden ends the call here, and only a forbidden one falls
            // through to the retry.
            if (!res.isForbidden()) return res
        }

        // The token was rejected: force a refresh and try once more.
        ApiTokenManager.refresh(repository.api, true)
        return try {
            Resource.Success(repository.api.v1.countCredits(params))

        } catch (throwable: Throwable) {
            Resource.Error.from(throwable)
        }
    }
}
