/*
 * Charges credits for a creditor at a given price and discount. It calls chargeCredits with a
 * CreditorChargeCreditsRequest and wraps the resulting CreditLog or the failure in a Resource,
 * retrying once after a forced token refresh on a forbidden error.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreditorChargeCreditsRequest
import sk.callevia.common.data.model.CreditLog

internal suspend fun CreditRepositoryImpl.creditorChargeCreditsWork(
    creditorId: Int,
    price: Double,
    discount: Double,
): Resource<CreditLog> {
    // Price and discount are sent as given. Nothing here checks their sign or range.
    val request = CreditorChargeCreditsRequest(
        creditorId = creditorId,
        price = price,
        discount = discount,
    )
    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(data = api.v1.chargeCredits(request))
    } catch (firstError: Throwable) {
        val firstFailure = Resource.Error.from(firstError)
        if (!firstFailure.isForbidden()) return firstFailure

        // Forbidden: force a token refresh and retry once
        ApiTokenManager.refresh(api, true)
        // A second failure, forbidden or not, is wrapped and returned without another attempt.
        try {
            Resource.Success(data = api.v1.chargeCredits(request))
        } catch (secondError: Throwable) {
            Resource.Error.from(secondError)
        }
    }
}
