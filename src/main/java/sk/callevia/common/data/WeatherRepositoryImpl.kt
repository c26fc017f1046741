/*
 * Fetches weather for a coordinate on the IO dispatcher. It refreshes the API token, calls
 * api.v1.weather and wraps the list in Resource.Success. Any thrown error, including one from the
 * refresh, becomes Resource.Error. Only a forbidden error leads to a forced token refresh and one
 * retry.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.data.model.Weather

class WeatherRepositoryImpl(override val api: CalleViaApi) : WeatherRepository {

    override suspend fun get(latitude: Double, longitude: Double): Resource<out List<Weather>> = withContext(Dispatchers.IO) {
        try {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.weather(latitude, longitude))
        } catch (e: Throwable) {
            val error = Resource.Error.from(e)

            if (!error.isForbidden()) {
                return@withContext error
            }

            // Forbidden: force a new token and retry once
            ApiTokenManager.refresh(api, force = true)

            // If the retry also fails, it is returned as an error with no further attempts.
            try {
                Resource.Success(api.v1.weather(latitude, longitude))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        }
    }
}
