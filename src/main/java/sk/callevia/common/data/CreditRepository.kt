package sk.callevia.common.data

import java.util.UUID

import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.CreditLogCount
import sk.callevia.common.data.model.CreditQr
import sk.callevia.common.data.model.Pagination

/**
 * Credit operations split by role: debtor calls take a debtorId, creditor calls take a creditorId.
 * Every call returns a Resource so callers handle failure without exceptions.
 */
interface CreditRepository : CalleViaRepository {
    /**
     * Pages are 1-based; callers that omit paging get the first 100 entries.
     */
    suspend fun all(debtorId: Int, page: Int = 1, size: Int = 100): Resource<Pagination<CreditLog>>
    suspend fun creditQr(uuid: UUID): Resource<CreditQr>
    suspend fun updateCredit(debtorId: Int, creditLogUUID: UUID): Resource<CreditLog>
    suspend fun creditLog(uuid: UUID): Resource<CreditLog>

    suspend fun chargeCredits(debtorId: Int, creditQrUUID: UUID): Resource<CreditLog>

    suspend fun creditorChargeCredits(creditorId: Int, price: Double, discount: Double): Resource<CreditLog>

    suspend fun creditorRedeemCredits(creditorId: Int, price: Double, discount: Double): Resource<CreditLog>

    suspend fun creditorApprove(uuid: UUID): Resource<Unit>

    /**
     * Unlike creditorApprove, declining also needs the creditor's id alongside the log UUID.
     */
    suspend fun creditorDecline(creditorId: Int, uuid: UUID): Resource<Unit>

    suspend fun creditorToApproveCount(creditorId: Int): Resource<CreditLogCount>

    suspend fun creditorToApprove(creditorId: Int, page: Int = 1, size: Int = 100): Resource<Pagination<CreditLog>>

    suspend fun creditorHistory(creditorId: Int, page: Int = 1, size: Int = 100): Resource<Pagination<CreditLog>>
}
