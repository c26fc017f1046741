/*
 * Defines how weather entries for a coordinate are fetched, wrapped in a Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Weather

interface WeatherRepository : CalleViaRepository {
    suspend fun get(latitude: Double, longitude: Double): Resource<out List<Weather>>
}
