package sk.callevia.common.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Interceptor that catches a successful 204/205 response with an empty body and returns
 * an empty body with code 200 instead of null.
 */
class EmptyBodyInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        // Only 204 and 205 are rewritten; other successful codes pass through untouched.
        if (response.isSuccessful && (response.code == 204 || response.code == 205)) {
            // A missing body or unknown length (-1) counts as empty, as does zero.
            if ((response.body?.contentLength() ?: -1) <= 0) {
                Log.d("EmptyBodyInterceptor", "Intercepted a response and added empty response with code 200 instead of null")
                // Code 200 with a non-null empty body lets converters run instead of getting a
                // null body.
                response = response.newBuilder()
                    .body("".toResponseBody())
                    .code(200)
                    .build()
            }
        }
        return response
    }
}
