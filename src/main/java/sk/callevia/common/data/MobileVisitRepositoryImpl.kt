/*
 * Posts a visit request through api.v1 on the IO dispatcher. It yields Resource.Success with the
 * created MobileVisit, or Resource.Error from whatever was thrown.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.MobileVisitRequest
import sk.callevia.common.data.model.MobileVisit

/**
 * Odwiedziny. Przy odpowiedzi 403 `create` wymusza odświeżenie tokena
 * i ponawia żądanie jeden raz.
 */
class MobileVisitRepositoryImpl(
    override val api: CalleViaApi,
) : MobileVisitRepository {

    override suspend fun create(request: MobileVisitRequest): Resource<MobileVisit> =
        withContext(Dispatchers.IO) {
            try {
                // This refresh is inside the try, so a failure here becomes a Resource.Error just
                // as a failed request does.
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.createMobileVisit(request))
            } catch (e: Throwable) {
                val first = Resource.Error.from(e)
                if (!first.isForbidden()) {
                    first
                } else {
                    // This forced refresh sits outside the inner try, so an exception from it
                    // propagates out of create rather than being wrapped.
                    ApiTokenManager.refresh(api, true)
                    try {
                        Resource.Success(api.v1.createMobileVisit(request))
                    } catch (e2: Throwable) {
                        Resource.Error.from(e2)
                    }
                }
            }
        }
}
