/*
 * Fetches a page of messages on the IO dispatcher. The caller's user id, date, app name, page size
 * and page number become query parameters, and the response is limited to id, title, content,
 * start time and entity type and id. A token refresh precedes the call; a forbidden error triggers
 * one more refresh and a single retry.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.MessagesRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Message
import sk.callevia.common.data.model.Pagination

class MessageRepositoryImpl(override val api: CalleViaApi) :
    MessageRepository {

    override suspend fun all(
        page: Int,
        size: Int,
        request: MessagesRequest
    ): Resource<Pagination<Message>> =
        withContext(Dispatchers.IO) {
            // Built once before try, so the retry sends the same query; with the interface
            // defaults, all(request = r) sends page 1 and records_per_page 100.
            val parameters = QueryParameters(
                "user_id" to request.userId,
                "date_at" to request.dateAt,
                "app_name" to request.appName,
                "records_per_page" to size,
                "page" to page,
            ).setProperties("id", "title", "content", "start_at", "entity_type", "entity_id")

            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.messages(parameters))
            } catch (error: Throwable) {
                Resource.Error.from(error).let { error ->
                    if (!error.isForbidden()) {
                        error
                    } else {
                        // Forbidden: force a token refresh and retry once
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.messages(parameters))
                        } catch (e: Throwable) {
                            Resource.Error.from(e)
                        }
                    }
                }
            }
        }
}
