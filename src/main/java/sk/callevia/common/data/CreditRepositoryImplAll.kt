/*
 * Fetches one page of validated, non-deleted credit log entries for a debtor, sorted by
 * -created_at, and wraps the page or the failure in a Resource. If the first call fails as
 * forbidden, it forces one token refresh and tries once more.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.Pagination

internal suspend fun CreditRepositoryImpl.loadAllWork(
    debtorId: Int, page: Int, size: Int,
): Resource<Pagination<CreditLog>> {
    // Page and size are passed through unchanged. The same parameters object is reused for the
    // retry, so both calls send identical filters.
    val parameters = QueryParameters(
        "debtor_id" to debtorId,
        "is_validated" to true,
        "is_deleted" to false,
        "page" to page,
        "records_per_page" to size,
        "sort" to "-created_at"
    ).setProperties("*")
    return try {
        ApiTokenManager.refresh(api)
        Resource.Success(data = api.v1.credits(parameters))
    } catch (firstError: Throwable) {
        val firstFailure = Resource.Error.from(firstError)
        // Any error that is not forbidden returns at once. A failed retry is wrapped and returned
        // without a third attempt.
        if (!firstFailure.isForbidden()) return firstFailure

        // Forbidden: force a token refresh and retry once
        ApiTokenManager.refresh(api, true)
        try {
            Resource.Success(data = api.v1.credits(parameters))
        } catch (secondError: Throwable) {
            Resource.Error.from(secondError)
        }
    }
}
