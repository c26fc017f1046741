package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Tag

/** CalleVia REST API repository for Tags Implementation */
class TagRepositoryImpl(override val api: CalleViaApi): TagRepository {

    /**
     * Get all Tags (page by page, with page size) from the Server - Records from database
     *
     * @param page Page number
     * @param size Records per page
     */
    override suspend fun all(page: Int, size: Int): Resource<Pagination<Tag>> {
        return withContext(Dispatchers.IO) {
            val params = QueryParameters("page" to page, "records_per_page" to size, "sort" to "name")
                .setProperties("id", "name")

            try {
                // The refresh runs inside the try, so an exception from it is also mapped to an
                // Error and can start the retry path.
                ApiTokenManager.refresh(api)

                Resource.Success(api.v1.tags(params))
            } catch (e1: Throwable) {
                val error1 = Resource.Error.from(e1)
                // Only a 403 triggers the forced refresh and retry; any other failure, including
                // 401, is returned as is without a second request.
                if (!error1.isForbidden) {
                    return@withContext error1
                }

                // Forbidden: force a token refresh and retry once
                ApiTokenManager.refresh(api, true)

                try {
                    // The retry reuses the same params and is attempted once; its failure is
                    // returned even if it is again a 403.
                    Resource.Success(api.v1.tags(params))
                } catch (e2: Throwable) {
                    Resource.Error.from(e2)
                }
            }
        }
    }
}
