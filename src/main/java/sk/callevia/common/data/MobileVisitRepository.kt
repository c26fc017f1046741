/*
 * Declares one suspending create call that turns a MobileVisitRequest into a Resource-wrapped
 * MobileVisit.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.MobileVisitRequest
import sk.callevia.common.data.model.MobileVisit

interface MobileVisitRepository : CalleViaRepository {

    suspend fun create(request: MobileVisitRequest): Resource<MobileVisit>
}
