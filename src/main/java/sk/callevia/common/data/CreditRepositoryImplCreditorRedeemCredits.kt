/*
 * Redeems credits for a creditor against a price and discount and returns the created credit log
 * as a Resource, never throwing. The token is refreshed first, and a forbidden answer leads to one
 * retry after a forced refresh.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreditorRedeemCreditsRequest
import sk.callevia.common.data.model.CreditLog

internal suspend fun CreditRepositoryImpl.creditorRedeemCreditsWork(
    creditorId: Int,
    price: Double,
    discount: Double
): Resource<CreditLog> {
    val request = CreditorRedeemCreditsRequest(creditorId, price, discount)
    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.redeemCredits(request))
    } catch (throwable: Throwable) {
        val error = Resource.Error.from(throwable)
        if (!error.isForbidden()) {
            error
        } else {
            // Rejected token: force a refresh and retry once.
            ApiTokenManager.refresh(api, true)
            // The retry sends the same request object, so it carries identical creditor, price and
            // discount values.
            try {
                Resource.Success(api.v1.redeemCredits(request))
            } catch (throwable: Throwable) {
                Resource.Error.from(throwable)
            }
        }
    }
}
