/*
 * Declares four suspending token operations on a CalleViaRepository. Each takes a create or update
 * request and returns nothing, so callers get no Resource to inspect.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.CreateMobileTokenRequest
import sk.callevia.common.api.v1.inout.UpdateMobileTokenRequest

interface MobileTokenRepository : CalleViaRepository {

    suspend fun createOrIgnore(request: CreateMobileTokenRequest)
    suspend fun createOrUpdate(request: CreateMobileTokenRequest)
    suspend fun replace(request: CreateMobileTokenRequest)
    suspend fun updateOrIgnore(request: UpdateMobileTokenRequest)
}
