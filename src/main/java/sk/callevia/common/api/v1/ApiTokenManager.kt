/*
 * Fetches a device token from the auth endpoint with the API's client id and secret, and stores it
 * in CommonPreferences. refresh chooses between a forced path, throttled by the time of the last
 * forced attempt, and a path that fetches only when no token is stored. Both paths run doRefresh
 * under one single-permit semaphore, so at most one fetch is in flight at a time. HTTP and IO
 * failures leave the stored token untouched.
 */
package sk.callevia.common.api.v1

import android.util.Log
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import retrofit2.HttpException
import java.io.IOException
import java.util.Date
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.AuthTokenRequest

object ApiTokenManager {

    private const val TAG = "ApiTokenManager"
    // Minimum time in milliseconds between two forced refreshes
    private const val REFRESH_THRESHOLD = 10_000

    private val semaphore = Semaphore(1)
    @Volatile
    private var lastRefresh: Date? = null

    suspend fun refresh(api: CalleViaApi, force: Boolean = false) {
        if (force) {
            forceRefresh(api)
        } else {
            refreshWhenMissing(api)
        }
    }

    private suspend fun forceRefresh(api: CalleViaApi) {
        semaphore.withPermit {
            val last = lastRefresh
            // With the last attempt 4000 ms ago, 4000 is not above 10000, so the refresh is
            // skipped.
            if (last == null || (Date().time - last.time) > REFRESH_THRESHOLD) {
                doRefresh(api)
                // This is set even when the fetch failed, so a failed attempt also blocks forced
                // retries for the threshold.
                lastRefresh = Date()
            }
        }
    }

    private suspend fun refreshWhenMissing(api: CalleViaApi) {
        semaphore.withPermit {
            // Checked inside the permit, so a waiting caller sees a token stored by the previous
            // holder and skips its own fetch.
            if (CommonPreferences.getDeviceToken(api.context).isNullOrBlank()) {
                doRefresh(api)
            }
        }
    }

    private suspend fun doRefresh(api: CalleViaApi): String? {
        Log.d(TAG, "Refreshing api token")
        // Exceptions other than HttpException and IOException reach the caller.
        val token = try {
            api.v1.authToken(AuthTokenRequest(api.clientId, api.clientSecret)).token
        } catch (e: HttpException) {
            null
        } catch (e: IOException) {
            null
        }
        if (token.isNullOrBlank()) {
            Log.d(TAG, "Token refreshed unsuccessfully")
        } else {
            Log.d(TAG, "Token refreshed successfully")
            CommonPreferences.setDeviceToken(api.context, token)
        }
        return token
    }
}
