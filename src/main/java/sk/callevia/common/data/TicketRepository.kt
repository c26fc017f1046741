package sk.callevia.common.data

import java.util.Date

import sk.callevia.common.data.model.Ticket
import sk.callevia.common.data.model.TicketEvent
import sk.callevia.common.data.model.TicketEventStat
import sk.callevia.common.data.model.TicketPagination

/** CalleVia REST API repository for ISIC/ITIC Tickets */
interface TicketRepository: CalleViaRepository {

    /**
     * Get ISIC/ITIC Ticket Verify Identifier
     *
     * @param identifier Verify Identifier
     */
    suspend fun ticket(identifier: String): Resource<Ticket>

    /**
     * Get ISIC/ITIC Ticket Events (page by page, with page size) closest to the specific Date
     *
     * @param page Page number
     * @param size Records per page
     * @param venuesStartAt Startings Date; null lists the events from any date
     */
    suspend fun events(page: Int, size: Int, venuesStartAt: Date?): Resource<TicketPagination<TicketEvent>>

    /**
     * Get ISIC/ITIC Ticket Event Stats
     *
     * @param id Event Id
     */
    suspend fun eventStats(id: Long): Resource<TicketEventStat>

    /**
     * Invalidate ISIC/ITIC Ticket
     *
     * @param identifier Verify Identifier
     */
    suspend fun invalidate(identifier: String): Resource<Unit>
}
