/*
 * Fetches one page of a creditor's credit logs that are still unvalidated, not deleted and have a
 * QR code, and wraps the outcome in a Resource. A forbidden response gets one retry after a forced
 * token refresh, and any other failure is returned directly.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.Pagination

internal suspend fun CreditRepositoryImpl.creditorToApproveWork(creditorId: Int, page: Int, size: Int): Resource<Pagination<CreditLog>> {
    // This query differs from creditorHistoryWork only in setting is_validated to false and adding
    // has_qr_code. The sort order and the selected debtor and creditor fields are the same.
    val parameters = QueryParameters(
        "creditor_id" to creditorId,
        "is_validated" to false,
        "is_deleted" to false,
        "has_qr_code" to true,
        "page" to page,
        "records_per_page" to size,
        "sort" to "-created_at"
    ).setProperties(
        "*",
        mapOf("debtor" to listOf("first_name", "last_name", "credit")),
        mapOf("creditor" to listOf("first_name", "last_name"))
    )

    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(api.v1.credits(parameters))
    } catch (throwable: Throwable) {
        val error = Resource.Error.from(throwable)
        if (!error.isForbidden()) {
            error
        } else {
            // Rejected token: force a refresh and retry once.
            ApiTokenManager.refresh(api, true)
            try {
                Resource.Success(api.v1.credits(parameters))
            } catch (throwable: Throwable) {
                Resource.Error.from(throwable)
            }
        }
    }
}
