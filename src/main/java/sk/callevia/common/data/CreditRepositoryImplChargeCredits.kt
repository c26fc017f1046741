/*
 * Asks the API to charge credits for a debtor identified by a credit QR UUID and returns the
 * resulting CreditLog in a Resource. A forbidden failure leads to one forced token refresh and one
 * repeat of the request.
 */
package sk.callevia.common.data

import java.util.UUID

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.ChargeCreditsRequest
import sk.callevia.common.data.model.CreditLog

internal suspend fun CreditRepositoryImpl.chargeCreditsWork(
    debtorId: Int, creditQrUUID: UUID,
): Resource<CreditLog> {
    // The request is built once, so the retry resends the same body.
    val request = ChargeCreditsRequest(debtorId = debtorId, creditQrUuid = creditQrUUID)
    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(data = api.v1.chargeCredits(request))
    } catch (firstError: Throwable) {
        val firstFailure = Resource.Error.from(firstError)
        // Only a forbidden failure is retried. Other errors return immediately.
        if (!firstFailure.isForbidden()) return firstFailure

        // Forbidden: force a token refresh and retry once
        ApiTokenManager.refresh(api, true)
        try {
            Resource.Success(data = api.v1.chargeCredits(request))
        } catch (secondError: Throwable) {
            Resource.Error.from(secondError)
        }
    }
}
