/*
 * Posts a log request through api.v1 on the IO dispatcher. The result is Resource.Success with the
 * created MobileLog, or Resource.Error built from whatever was thrown.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.MobileLogRequest
import sk.callevia.common.data.model.MobileLog

/**
 * Logi diagnostyczne. Przy odpowiedzi 403 `create` wymusza odświeżenie tokena
 * i ponawia żądanie jeden raz.
 */
class MobileLogRepositoryImpl(
    override val api: CalleViaApi,
) : MobileLogRepository {

    override suspend fun create(request: MobileLogRequest): Resource<MobileLog> =
        withContext(Dispatchers.IO) {
            try {
                // Because this call is inside the try, a failed refresh becomes a Resource.Error
                // just like a failed request.
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.createMobileLog(request))
            } catch (e: Throwable) {
                val first = Resource.Error.from(e)
                if (!first.isForbidden()) {
                    first
                } else {
                    // This forced refresh runs in the catch block, outside the inner try. An
                    // exception from it leaves create instead of being wrapped in a
                    // Resource.Error.
                    ApiTokenManager.refresh(api, true)
                    try {
                        Resource.Success(api.v1.createMobileLog(request))
                    } catch (e2: Throwable) {
                        Resource.Error.from(e2)
                    }
                }
            }
        }
}
