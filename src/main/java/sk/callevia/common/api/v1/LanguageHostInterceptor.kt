/*
 * Adds an Accept-Language header, chosen from the device's default locale, and a fixed X-Host
 * header to every request.
 */
package sk.callevia.common.api.v1

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class LanguageHostInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val builder = origin.newBuilder()
        val language = Locale.getDefault().language
        // Slovak gives "sk-SK" and Czech gives "cs-CZ"; any other language, for example German
        // "de", falls back to "en-US".
        val languageHeader = if (language == Locale("sk").language) {
            "sk-SK"
        } else if (language == Locale("cs").language) {
            "cs-CZ"
        } else {
            "en-US"
        }
        // addHeader appends, so a request that already has these headers ends up with two values.
        builder.addHeader(ACCEPT_LANGUAGE, languageHeader)
        builder.addHeader(X_HOST, "travel-portal.example")
        return chain.proceed(builder.build())
    }

    companion object {
        private const val ACCEPT_LANGUAGE = "Accept-Language"
        private const val X_HOST = "X-Host"
    }
}
