/*
 * Loads areas from the remote API page by page and merges them into one list. The public all()
 * drives the paging loop on the IO dispatcher, while getRemoteAreas performs each single request.
 * Before every request it refreshes the API token, and it retries once with a forced refresh when
 * the server answers forbidden.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Area
import sk.callevia.common.data.model.Pagination

class AreaRepositoryImpl(override val api: CalleViaApi) : AreaRepository {

    /**
     * Returns either all pages' areas in request order or the first error met, whose data is null
     * and whose other fields are copied from the failed response.
     */
    override suspend fun all(): Resource<List<Area>> = withContext(Dispatchers.IO) {
        val parameters = QueryParameters(
            "area_category_id" to 1,
            "records_per_page" to 300,
            "sort" to "name",
        )
            .setProperties(
                "id",
                "name",
                mapOf("region" to listOf("id", "name")),
            )
        val out: MutableList<Area> = mutableListOf()
        var page = 1
        var pages = 1
        // Paging starts at 1 and takes the page count from each response, so with pages = 3 it
        // requests pages 1, 2 and 3 and stops when page reaches 4. A null count becomes 1, which
        // ends the loop after the current page.
        do {
            parameters["page"] = page
            when (val response = getRemoteAreas(parameters)) {
                is Resource.Success -> {
                    val areas = response.data
                    page++
                    pages = areas.pages ?: 1
                    out.addAll(areas.data)
                }
                is Resource.Error -> return@withContext Resource.Error(
                    null,
                    response.errors,
                    response.code,
                    response.message,
                    response.cause,
                )
            }
        } while (page <= pages)
        Resource.Success(out)
    }

    private suspend inline fun getRemoteAreas(parameters: QueryParameters): Resource<Pagination<Area>> =
        try {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.areas(parameters))
        } catch (t: Throwable) {
            val error = Resource.Error.from(t)
            // On a forbidden response, force a token refresh and try once more.
            if (error.isForbidden()) {
                ApiTokenManager.refresh(api, true)
                runCatching { Resource.Success(api.v1.areas(parameters)) }
                    .getOrElse { Resource.Error.from(it) }
            } else {
                error
            }
        }
}
