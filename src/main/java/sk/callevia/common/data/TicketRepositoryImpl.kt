/*
 * Wraps each ticket API call in a Resource and runs it on the IO dispatcher. Every method follows
 * the same path: a normal ApiTokenManager.refresh, then the v1 call, with any Throwable turned
 * into a Resource.Error by Resource.Error.from. When isForbidden holds for that error, the token
 * is refreshed with the force flag and the call is made once more, and that attempt's result is
 * returned.
 */
package sk.callevia.common.data

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.data.model.Ticket
import sk.callevia.common.data.model.TicketEvent
import sk.callevia.common.data.model.TicketEventStat
import sk.callevia.common.data.model.TicketPagination

/**
 * ApiTokenManager.refresh takes this same api instance in every method.
 */
class TicketRepositoryImpl(override val api: CalleViaApi) : TicketRepository {
    override suspend fun ticket(identifier: String): Resource<Ticket> = withContext(Dispatchers.IO) {
        try {
            // The refresh is inside the try, so a failure here is also caught and can lead to the
            // forced retry.
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.ticket(identifier))
        } catch (t: Throwable) {
            val error = Resource.Error.from(t)
            if (!isForbidden(error)) {
                error
            } else {
                // Token was rejected: force a refresh and retry once
                ApiTokenManager.refresh(api, true)
                // The forced refresh above is outside this try, so an exception from it leaves the
                // method instead of becoming a Resource.Error.
                try {
                    Resource.Success(api.v1.ticket(identifier))
                } catch (t: Throwable) {
                    // This failure is returned even if it is forbidden again, so at most two calls
                    // are made.
                    Resource.Error.from(t)
                }
            }
        }
    }

    override suspend fun invalidate(identifier: String): Resource<Unit> = withContext(Dispatchers.IO) {
        try {
            ApiTokenManager.refresh(api)
            api.v1.invalidateTicket(identifier)
            // The return value of invalidateTicket is ignored; reaching this line counts as
            // success.
            Resource.Success(Unit)
        } catch (t: Throwable) {
            val error = Resource.Error.from(t)
            if (!isForbidden(error)) {
                error
            } else {
                // Token was rejected: force a refresh and retry once
                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.invalidateTicket(identifier)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    override suspend fun events(
        page: Int,
        size: Int,
        venuesStartAt: Date?,
    ): Resource<TicketPagination<TicketEvent>> = withContext(Dispatchers.IO) {
        try {
            ApiTokenManager.refresh(api)
            // Both attempts pass the same page, size, ordering string and venuesStartAt, which may
            // be null.
            Resource.Success(api.v1.ticketEvents(page, size, "-published_at", venuesStartAt))
        } catch (t: Throwable) {
            val error = Resource.Error.from(t)
            if (!isForbidden(error)) {
                error
            } else {
                // Token was rejected: force a refresh and retry once
                ApiTokenManager.refresh(api, true)
                try {
                    Resource.Success(api.v1.ticketEvents(page, size, "-published_at", venuesStartAt))
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    override suspend fun eventStats(id: Long): Resource<TicketEventStat> = withContext(Dispatchers.IO) {
        try {
            ApiTokenManager.refresh(api)
            // This uses the same refresh, call and single-retry sequence as ticket, keyed by the
            // numeric event id.
            Resource.Success(api.v1.ticketEventStats(id))
        } catch (t: Throwable) {
            val error = Resource.Error.from(t)
            if (!isForbidden(error)) {
                error
            } else {
                // Token was rejected: force a refresh and retry once
                ApiTokenManager.refresh(api, true)
                try {
                    Resource.Success(api.v1.ticketEventStats(id))
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }
}
