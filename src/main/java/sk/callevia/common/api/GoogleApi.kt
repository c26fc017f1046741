/*
 * Provides a single, lazily built Retrofit client for the Google API host. getInstance creates the
 * instance once. It keeps the application context and the client id and secret read from manifest
 * meta-data. The google service is built on first access with its own OkHttp client.
 */
package sk.callevia.common.api

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import sk.callevia.common.Config
import sk.callevia.common.api.google.GoogleApiService

class GoogleApi private constructor(val context: Context, val clientId: String, val clientSecret: String) {

    /**
     * Built on first read from GOOGLE_API_HOST with Jackson conversion; unlike CalleViaApi, no
     * language or authorization interceptor is added.
     */
    val google : GoogleApiService by lazy {
        Retrofit.Builder()
            .baseUrl(Config.Google.GOOGLE_API_HOST)
            .addConverterFactory(JacksonConverterFactory())
            .client(buildGoogleHttpClient())
            .build()
            .create(GoogleApiService::class.java)
    }

    /**
     * The read timeout is 30 s here, against 45 s for the backend clients, and
     * EmptyBodyInterceptor is the only interceptor.
     */
    private fun buildGoogleHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(EmptyBodyInterceptor())
            .build()
    }

    companion object {

        private const val META_DATA_CLIENT_ID = "sk.callevia.common.GOOGLE_CLIENT_ID"
        private const val META_DATA_CLIENT_SECRET = "sk.callevia.common.GOOGLE_CLIENT_SECRET"

        /**
         * Null until the first getInstance call, then shared for the rest of the process.
         */
        private var instance: GoogleApi? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleApi {
            // Same double-checked locking as CalleViaApi, keyed on this class.
            return instance ?: synchronized(GoogleApi::class) {
                instance ?: run {
                    val metaData = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        .metaData
                    // Unlike CalleViaApi, the meta-data values are used as read, without
                    // parseTR; a missing key gives an empty string.
                    GoogleApi(
                        context.applicationContext,
                        metaData.getString(META_DATA_CLIENT_ID, "")!!,
                        metaData.getString(META_DATA_CLIENT_SECRET, "")!!
                    ).also { instance = it }
                }
            }
        }
    }
}
