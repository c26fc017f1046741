/*
 * Fetches brands of one type on the IO dispatcher, sorted by name and with only id and name
 * requested.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Brand
import sk.callevia.common.data.model.Pagination

class BrandRepositoryImpl(override val api: CalleViaApi) : BrandRepository {

    override suspend fun all(type: String): Resource<Pagination<Brand>> = withContext(Dispatchers.IO) {
        val parameters = QueryParameters(
            "brand_type" to type,
            "sort" to "name",
        )
            .setProperties("id", "name")
        // The token is refreshed before the call, and any thrown failure becomes a Resource.Error.
        // Only a forbidden error triggers a forced refresh and a single retry, and a failure of
        // that retry is returned as an error instead of being thrown.
        try {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.brands(parameters))
        } catch (t: Throwable) {
            val error = Resource.Error.from(t)
            // On a forbidden response, force a token refresh and try once more.
            if (error.isForbidden()) {
                ApiTokenManager.refresh(api, true)
                runCatching { Resource.Success(api.v1.brands(parameters)) }
                    .getOrElse { Resource.Error.from(it) }
            } else {
                error
            }
        }
    }
}
