/*
 * Loads the language list on the IO dispatcher, asking only for id and name. The token is
 * refreshed before the call; on a forbidden error a second refresh precedes one repeat of the same
 * request.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Language
import sk.callevia.common.data.model.Pagination

class LanguageRepositoryImpl(override val api: CalleViaApi) : LanguageRepository {

    override suspend fun all(): Resource<Pagination<Language>> =
        withContext(Dispatchers.IO) {
            val parameters = QueryParameters().setProperties("id", "name")
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.languages(parameters))
            } catch (error: Throwable) {
                // Inside let, error is the Resource.Error, shadowing the caught Throwable; any
                // non-forbidden error is returned unchanged.
                Resource.Error.from(error).let { error ->
                    if (!error.isForbidden()) {
                        error
                    } else {
                        // Forbidden: force a token refresh and retry once
                        ApiTokenManager.refresh(api, true)
                        // A throw from the forced refresh above sits outside this try and leaves
                        // all() uncaught.
                        try {
                            Resource.Success(api.v1.languages(parameters))
                        } catch (e: Throwable) {
                            Resource.Error.from(e)
                        }
                    }
                }
            }
        }
}
