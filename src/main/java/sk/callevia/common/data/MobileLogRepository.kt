/*
 * Declares creating a mobile log entry from a MobileLogRequest, returning the created MobileLog.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.MobileLogRequest
import sk.callevia.common.data.model.MobileLog

interface MobileLogRepository : CalleViaRepository {

    suspend fun create(request: MobileLogRequest): Resource<MobileLog>
}
