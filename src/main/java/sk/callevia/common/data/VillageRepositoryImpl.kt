/*
 * Fetches pages of villages from the API on the IO dispatcher, either by search text or by
 * distance from a coordinate. Both methods build query parameters that select the same village
 * fields plus the district's id and name, refresh the API token, call api.v1.villages and wrap the
 * page in Resource.Success. Any thrown error becomes Resource.Error. Only a forbidden error
 * triggers one forced token refresh and a single retry, and a failed retry is returned as an
 * error.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Village

class VillageRepositoryImpl(override val api: CalleViaApi) : VillageRepository {

    /**
     * The search text, page and size go straight into the query without any checks.
     */
    override suspend fun all(search: String, page: Int, size: Int): Resource<Pagination<Village>> = withContext(Dispatchers.IO) {
        val parameters = QueryParameters(
            "search" to search,
            "page" to page,
            "records_per_page" to size
        ).setProperties("id", "name", "latitude", "longitude", mapOf("district" to listOf("id", "name")))

        try {
            // If refresh throws, the catch below handles it like a failed request, so a forbidden
            // refresh also leads to the forced retry.
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.villages(parameters))
        } catch (e: Throwable) {
            val error = Resource.Error.from(e)

            // Other errors return at once, so only a forbidden error costs a second request.
            if (!error.isForbidden()) {
                return@withContext error
            }

            // Forbidden: force a new token and retry once
            ApiTokenManager.refresh(api, force = true)

            try {
                Resource.Success(api.v1.villages(parameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        }
    }

    /**
     * Results are sorted by distance and limited to a radius of 50, and the distance field is also
     * requested.
     */
    override suspend fun all(latitude: Double, longitude: Double, page: Int, size: Int): Resource<Pagination<Village>> = withContext(Dispatchers.IO) {
        val parameters = QueryParameters(
            "latitude" to latitude,
            "longitude" to longitude,
            "page" to page,
            "records_per_page" to size,
            "sort" to "distance",
            "radius" to 50
        ).setProperties("id", "name", "latitude", "longitude", "distance", mapOf("district" to listOf("id", "name")))

        try {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.villages(parameters))
        } catch (e: Throwable) {
            val error = Resource.Error.from(e)

            if (!error.isForbidden()) {
                return@withContext error
            }

            // Forbidden: force a new token and retry once
            ApiTokenManager.refresh(api, force = true)

            try {
                Resource.Success(api.v1.villages(parameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        }
    }
}
