/*
 * Retrofit service that loads a named track file as nested lists of doubles.
 */
package sk.callevia.common.api.v1

import retrofit2.http.GET
import retrofit2.http.Path

interface CalleViaStaticService {

    @GET("data/tracks/{fileName}")
    suspend fun track(@Path("fileName") fileName: String): List<List<Double>>
}
