/*
 * Repository that reads and changes credit records through api.v1 and runs every call on
 * Dispatchers.IO. The inline methods share a two-stage pattern. First they refresh the token and
 * make the call. On a failure that isForbidden reports, they force a refresh and retry once. Any
 * other failure is returned as the first Resource.Error. The remaining methods hand the repository
 * to work helpers or call objects, which reach the same api.
 */
package sk.callevia.common.data

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.CreditLog
import sk.callevia.common.data.model.CreditLogCount
import sk.callevia.common.data.model.CreditQr
import sk.callevia.common.data.model.Pagination

/**
 * api overrides the CreditRepository property, so helpers and call objects given this instance use
 * the same client.
 */
class CreditRepositoryImpl(override val api: CalleViaApi) : CreditRepository {
    override suspend fun all(debtorId: Int, page: Int, size: Int): Resource<Pagination<CreditLog>> =
        withContext(Dispatchers.IO) {
            // The work helpers are extensions of this repository, so they reach its api and share
            // its refresh and retry handling.
            loadAllWork(debtorId, page, size)
        }

    override suspend fun creditQr(uuid: UUID): Resource<CreditQr> = withContext(Dispatchers.IO) {
        // Built once and reused by both attempts, so the retry asks for the same "*" properties.
        val parameters =  QueryParameters().setProperties("*")
        // Stage 1: refresh then call
        try {
            ApiTokenManager.refresh(api)
            return@withContext Resource.Success(api.v1.creditQr(uuid.toString(), parameters))
        } catch (t: Throwable) {
            // The first error is kept so it can be returned unchanged when the failure is not a
            // forbidden one.
            val stage1 = Resource.Error.from(t)
            // Only a forbidden failure earns a retry. For example, a first call rejected as
            // forbidden leads to a forced refresh, and a second successful call yields Success.
            if (isForbidden(stage1)) {
                // Stage 2: enforce refresh then call
                ApiTokenManager.refresh(api, true)
                return@withContext try {
                    Resource.Success(api.v1.creditQr(uuid.toString(), parameters))
                } catch (t2: Throwable) {
                    // When the retry also fails, its error replaces the first one.
                    Resource.Error.from(t2)
                }
            }
            return@withContext stage1
        }
    }

    /**
     * Same two-stage flow as creditQr, but it fetches the credit log through api.v1.credit.
     */
    override suspend fun creditLog(uuid: UUID): Resource<CreditLog> = withContext(Dispatchers.IO) {
        val parameters =  QueryParameters().setProperties("*")
        try {
            ApiTokenManager.refresh(api)
            return@withContext Resource.Success(api.v1.credit(uuid.toString(), parameters))
        } catch (t: Throwable) {
            val stage1 = Resource.Error.from(t)
            if (isForbidden(stage1)) {
                ApiTokenManager.refresh(api, true)
                return@withContext try {
                    Resource.Success(api.v1.credit(uuid.toString(), parameters))
                } catch (t2: Throwable) {
                    Resource.Error.from(t2)
                }
            }
            return@withContext stage1
        }
    }

    override suspend fun chargeCredits(debtorId: Int, creditQrUUID: UUID): Resource<CreditLog> =
        withContext(Dispatchers.IO) {
            // Delegates to an extension helper, which receives only the debtor and QR identifiers.
            chargeCreditsWork(
                debtorId,
                creditQrUUID
            )
        }

    override suspend fun updateCredit(debtorId: Int, creditLogUUID: UUID): Resource<CreditLog> =
        withContext(Dispatchers.IO) {
            // The call object is built with the repository as its second argument and invoked at
            // once through its invoke operator.
            UpdateCreditCall(debtorId, this@CreditRepositoryImpl, creditLogUUID)()
        }

    override suspend fun creditorChargeCredits(
        creditorId: Int,
        price: Double,
        discount: Double
    ): Resource<CreditLog> = withContext(Dispatchers.IO) {
        // Price and discount are forwarded unchanged. Any validation belongs to the helper.
        creditorChargeCreditsWork(creditorId, price, discount)
    }

    override suspend fun creditorRedeemCredits(
        creditorId: Int,
        price: Double,
        discount: Double
    ): Resource<CreditLog> = withContext(Dispatchers.IO) {
        creditorRedeemCreditsWork(creditorId, price, discount)
    }

    override suspend fun creditorHistory(
        creditorId: Int,
        page: Int,
        size: Int
    ): Resource<Pagination<CreditLog>> = withContext(Dispatchers.IO) {
        creditorHistoryWork(creditorId, page, size)
    }

    override suspend fun creditorToApprove(
        creditorId: Int,
        page: Int,
        size: Int
    ): Resource<Pagination<CreditLog>> = withContext(Dispatchers.IO) {
        creditorToApproveWork(creditorId, page, size)
    }

    override suspend fun creditorToApproveCount(creditorId: Int): Resource<CreditLogCount> =
        withContext(Dispatchers.IO) {
            // Like UpdateCreditCall, this object is created and invoked in one step, taking the
            // repository for api access.
            CreditorToApproveCountCall(creditorId, this@CreditRepositoryImpl)()
        }

    override suspend fun creditorApprove(uuid: UUID): Resource<Unit> = withContext(Dispatchers.IO) {
        // approveCredit yields nothing used here, so each success path returns Success(Unit).
        try {
            ApiTokenManager.refresh(api)
            api.v1.approveCredit(uuid)
            return@withContext Resource.Success(Unit)
        } catch (t: Throwable) {
            val stage1 = Resource.Error.from(t)
            if (isForbidden(stage1)) {
                ApiTokenManager.refresh(api, true)
                return@withContext try {
                    api.v1.approveCredit(uuid)
                    Resource.Success(Unit)
                } catch (t2: Throwable) {
                    Resource.Error.from(t2)
                }
            }
            return@withContext stage1
        }
    }

    override suspend fun creditorDecline(creditorId: Int, uuid: UUID): Resource<Unit> =
        withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                // deleteCredit takes the uuid first and the creditor id second, the reverse of
                // this method's parameter order.
                api.v1.deleteCredit(uuid, creditorId)
                return@withContext Resource.Success(Unit)
            } catch (t: Throwable) {
                val stage1 = Resource.Error.from(t)
                if (isForbidden(stage1)) {
                    ApiTokenManager.refresh(api, true)
                    return@withContext try {
                        // The retry repeats the delete with the same arguments after the forced
                        // refresh.
                        api.v1.deleteCredit(uuid, creditorId)
                        Resource.Success(Unit)
                    } catch (t2: Throwable) {
                        Resource.Error.from(t2)
                    }
                }
                return@withContext stage1
            }
        }
}
