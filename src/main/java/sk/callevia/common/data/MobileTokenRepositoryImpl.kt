/*
 * Keeps a server-side mobile token in step with the single token id held in CommonPreferences,
 * where 0 means none is stored. Each operation takes the same one-permit semaphore, reads the
 * stored id, sends its calls through execute on the IO dispatcher, and saves a returned usable id.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.CreateMobileTokenRequest
import sk.callevia.common.api.v1.inout.UpdateMobileTokenRequest

class MobileTokenRepositoryImpl(override val api: CalleViaApi) : MobileTokenRepository {

    /**
     * One permit lets only one operation run at a time, so two callers cannot both read 0 and each
     * create a token.
     */
    private val semaphore = Semaphore(1)

    override suspend fun createOrIgnore(request: CreateMobileTokenRequest) {
        semaphore.withPermit {
            val mobileTokenId = CommonPreferences.getMobileTokenId(api.context)
            // A nonzero stored id skips the network call and leaves mobileToken null, so nothing
            // is written.
            val mobileToken = if (mobileTokenId == 0) {
                withContext(Dispatchers.IO) {
                    execute { api.v1.createMobileToken(request) }
                }
            } else {
                null
            }
            // Only a Success whose id is non-null and nonzero is saved; any other result leaves
            // the stored id unchanged.
            if (mobileToken is Resource.Success && mobileToken.data.id != null && mobileToken.data.id != 0) {
                CommonPreferences.setMobileTokenId(api.context, mobileToken.data.id)
            }
        }
    }

    override suspend fun createOrUpdate(request: CreateMobileTokenRequest) {
        semaphore.withPermit {
            val mobileTokenId = CommonPreferences.getMobileTokenId(api.context)
            val mobileToken = withContext(Dispatchers.IO) {
                execute {
                    // The update carries only userId and locale taken from the create request.
                    if (mobileTokenId != 0) {
                        api.v1.updateMobileToken(
                            mobileTokenId,
                            UpdateMobileTokenRequest(request.userId, request.locale)
                        )
                    } else {
                        api.v1.createMobileToken(request)
                    }
                }
            }
            if (mobileToken is Resource.Success && mobileToken.data.id != null && mobileToken.data.id != 0) {
                CommonPreferences.setMobileTokenId(api.context, mobileToken.data.id)
            }
        }
    }

    override suspend fun updateOrIgnore(request: UpdateMobileTokenRequest) {
        semaphore.withPermit {
            val mobileTokenId = CommonPreferences.getMobileTokenId(api.context)
            // With no stored id nothing is sent, and the update's result is never written back.
            if (mobileTokenId != 0) {
                withContext(Dispatchers.IO) {
                    execute { api.v1.updateMobileToken(mobileTokenId, request) }
                }
            }
        }
    }

    override suspend fun replace(request: CreateMobileTokenRequest) {
        semaphore.withPermit {
            val oldMobileTokenId = CommonPreferences.getMobileTokenId(api.context)

            if (oldMobileTokenId != 0) {
                withContext(Dispatchers.IO) {
                    execute { api.v1.deleteMobileToken(oldMobileTokenId) }
                }
            }
            // Cleared whatever the delete returned, so if the create below fails the stored id
            // stays 0 and a later createOrIgnore creates again.
            CommonPreferences.clearMobileTokenId(api.context)

            val mobileToken = withContext(Dispatchers.IO) {
                execute { api.v1.createMobileToken(request) }
            }

            if (mobileToken is Resource.Success && mobileToken.data.id != null && mobileToken.data.id != 0) {
                CommonPreferences.setMobileTokenId(api.context, mobileToken.data.id)
            }
        }
    }
}
