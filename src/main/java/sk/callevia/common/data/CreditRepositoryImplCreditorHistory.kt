/*
 * Fetches one page of a creditor's validated, non-deleted credit logs and wraps the result or
 * failure in a Resource instead of throwing. The token is refreshed before the call, and only a
 * forbidden error leads to a forced refresh and one retry.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.Pagination

internal suspend fun CreditRepositoryImpl.creditorHistoryWork(creditorId: Int, page: Int, size: Int): Resource<Pagination<CreditLog>> {
    // page and records_per_page go to the server unchanged, so the API decides their valid range
    // and starting index.
    val parameters = QueryParameters(
        "creditor_id" to creditorId,
        "is_validated" to true,
        "is_deleted" to false,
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
            // If the retry also fails, its error is returned and the first error is discarded.
            try {
                Resource.Success(api.v1.credits(parameters))
            } catch (throwable: Throwable) {
                Resource.Error.from(throwable)
            }
        }
    }
}
