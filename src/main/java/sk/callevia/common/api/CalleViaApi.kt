/*
 * Builds and caches one process-wide pair of Retrofit services: v1 for the API host and static for
 * the static-content host. The single instance is created on the first getInstance call, which
 * reads client credentials from the application's manifest meta-data and keeps the application
 * context. Each service is built lazily on first access with its own OkHttp client. Only the v1
 * client adds AuthorizationInterceptor, which is handed this object. Both clients convert JSON
 * with JacksonConverterFactory and add EmptyBodyInterceptor first, so it sees each response after
 * the later interceptors have run.
 */
package sk.callevia.common.api

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import sk.callevia.common.Config
import sk.callevia.common.api.v1.AuthorizationInterceptor
import sk.callevia.common.api.v1.CalleViaApiServiceV1
import sk.callevia.common.api.v1.CalleViaStaticService
import sk.callevia.common.api.v1.LanguageHostInterceptor
import sk.callevia.common.util.parseTR

/**
 * Manages access to the backend API services.
 */
class CalleViaApi private constructor(val context: Context, val clientId: String, val clientSecret: String) {

    /**
     * Built on first read, when API_HOST is resolved; Retrofit rejects a base URL that does not
     * end in a slash.
     */
    val v1 : CalleViaApiServiceV1 by lazy {
        Retrofit.Builder()
            .baseUrl(Config.API.API_HOST)
            .addConverterFactory(JacksonConverterFactory())
            .client(buildHttpClient())
            .build()
            .create(CalleViaApiServiceV1::class.java)
    }

    val static : CalleViaStaticService by lazy {
        Retrofit.Builder()
            .baseUrl(Config.StaticContent.STATIC_HOST)
            .addConverterFactory(JacksonConverterFactory())
            .client(buildStaticHttpClient())
            .build()
            .create(CalleViaStaticService::class.java)
    }

    /**
     * Timeouts are 15 s to connect and write and 45 s to read. Application interceptors run in the
     * order added, so authorization is applied last to the outgoing request.
     */
    private fun buildHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(EmptyBodyInterceptor())
            .addInterceptor(LanguageHostInterceptor())
            .addInterceptor(AuthorizationInterceptor(this))
            .build()
    }

    /**
     * Same settings as buildHttpClient but without AuthorizationInterceptor, so this client adds
     * no authorization to static requests.
     */
    private fun buildStaticHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(45, TimeUnit.SECONDS)
            .addInterceptor(EmptyBodyInterceptor())
            .addInterceptor(LanguageHostInterceptor())
            .build()
    }

    companion object {

        private const val META_DATA_CLIENT_ID = "sk.callevia.common.CLIENT_ID"
        private const val META_DATA_CLIENT_SECRET = "sk.callevia.common.CLIENT_SECRET"

        /**
         * Null until the first getInstance call, then shared for the rest of the process.
         */
        private var instance: CalleViaApi? = null

        @JvmStatic
        fun getInstance(context: Context): CalleViaApi {
            // Double-checked locking: the read outside the lock skips locking once the instance
            // exists, and the second check inside stops two threads that both saw null from
            // building two instances.
            return instance ?: synchronized(CalleViaApi::class) {
                instance ?: run {
                    val metaData = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                        .metaData

                    // Keeping applicationContext rather than the caller's context stops the
                    // singleton from holding an Activity; a missing key gives an empty string
                    // before parseTR.
                    CalleViaApi(context.applicationContext,
                        metaData.getString(META_DATA_CLIENT_ID, "")!!.parseTR(),
                        metaData.getString(META_DATA_CLIENT_SECRET, "")!!.parseTR()
                    ).also { instance = it }
                }
            }
        }

    }

}
