/*
 * Fetches category lists for places, events and articles from the CalleVia API on the IO
 * dispatcher and wraps each outcome in a Resource. Each method refreshes the token through
 * ApiTokenManager, calls its v1 endpoint, and turns any throwable into an error resource. Only a
 * forbidden error leads to a forced refresh and one retry.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Category
import sk.callevia.common.data.model.Pagination

class CategoryRepositoryImpl(
    override val api: CalleViaApi
) : CategoryRepository {

    /**
     * Takes no paging arguments, and its category and place type filters are fixed.
     */
    override suspend fun categoryPlaces(): Resource<List<Category>> = withContext(Dispatchers.IO) {

        // The lambda wraps each type name in double quotes, so poi is sent as "poi".
        val queryParameters = QueryParameters(
            "category_types" to listOf("poi").toQueryParameter { "\"$it\"" },
            "place_types" to listOf("poi", "organization", "education").toQueryParameter { "\"$it\"" },
        )

        try {
            // The refresh is inside the try, so a failure while refreshing is also caught and can
            // lead to the forced retry.
            ApiTokenManager.refresh(api)
            return@withContext Resource.Success(api.v1.categoryPlaces(queryParameters))
        } catch (e: Throwable) {
            val errorResource = Resource.Error.from(e)
            // Any error that is not forbidden is returned at once, without a retry.
            if (!errorResource.isForbidden()) {
                return@withContext errorResource
            }

            // Forbidden: force a token refresh and retry once
            ApiTokenManager.refresh(api, force = true)

            // A failure of the retried call is returned as an error, and no further attempt is
            // made.
            return@withContext try {
                Resource.Success(api.v1.categoryPlaces(queryParameters))
            } catch (e: Throwable) {
                Resource.Error.from(e)
            }
        }
    }

    /**
     * Page and size are passed through unchecked as page and records_per_page, so a value such as
     * 0 reaches the API as it is.
     */
    override suspend fun categoryEvents(page: Int, size: Int): Resource<Pagination<Category>> =
        withContext(Dispatchers.IO) {

            val queryParameters = QueryParameters(
                "page" to page,
                "records_per_page" to size
            )

            try {
                ApiTokenManager.refresh(api)
                return@withContext Resource.Success(api.v1.categoryEvents(queryParameters))
            } catch (e: Throwable) {
                val errorResource = Resource.Error.from(e)
                if (!errorResource.isForbidden()) {
                    return@withContext errorResource
                }

                // Same forced refresh and single retry as in categoryPlaces.
                ApiTokenManager.refresh(api, force = true)

                return@withContext try {
                    Resource.Success(api.v1.categoryEvents(queryParameters))
                } catch (e: Throwable) {
                    Resource.Error.from(e)
                }
            }
        }

    /**
     * Matches categoryEvents except for the endpoint it calls.
     */
    override suspend fun categoryArticles(page: Int, size: Int): Resource<Pagination<Category>> =
        withContext(Dispatchers.IO) {

            val queryParameters = QueryParameters(
                "page" to page,
                "records_per_page" to size
            )

            try {
                ApiTokenManager.refresh(api)
                return@withContext Resource.Success(api.v1.categoryArticles(queryParameters))
            } catch (e: Throwable) {
                val errorResource = Resource.Error.from(e)
                if (!errorResource.isForbidden()) {
                    return@withContext errorResource
                }

                ApiTokenManager.refresh(api, force = true)

                return@withContext try {
                    Resource.Success(api.v1.categoryArticles(queryParameters))
                } catch (e: Throwable) {
                    Resource.Error.from(e)
                }
            }
        }

}
