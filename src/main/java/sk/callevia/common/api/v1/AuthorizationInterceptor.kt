/*
 * Adds a Bearer Authorization header, carrying the device token stored in CommonPreferences, to
 * outgoing OkHttp requests. A request goes through unchanged if it already has that header, if its
 * path matches an ignored pattern, or if no token is stored. It only reads the token and never
 * fetches one.
 */
package sk.callevia.common.api.v1

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.api.CalleViaApi

class AuthorizationInterceptor(private val api: CalleViaApi) : Interceptor {

    // Paths that must be sent without the bearer token
    private val ignored = arrayOf(
        Regex("^/v1/auth/token.*")
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        if (origin.header(AUTHORIZATION) != null) {
            return chain.proceed(origin)
        }
        val path = origin.url.encodedPath
        // matches needs the whole path to fit, so "/v1/auth/token/x" is skipped but
        // "/api/v1/auth/token" is not.
        if (ignored.any { it.matches(path) }) {
            Log.d(TAG, "Ignoring authorization")
            return chain.proceed(origin)
        }

        val deviceToken = CommonPreferences.getDeviceToken(api.context)
        if (deviceToken.isNullOrBlank()) {
            return chain.proceed(origin)
        }

        return chain.proceed(buildNewRequest(origin, deviceToken))
    }

    private fun buildNewRequest(origin: Request, token: String): Request {
        val builder = origin.newBuilder()
        // header replaces any existing value, unlike addHeader.
        builder.header(AUTHORIZATION, "Bearer $token")
        return builder.build()
    }

    companion object {
        private const val TAG = "AuthorizationI"
        private const val AUTHORIZATION = "Authorization"
    }
}
