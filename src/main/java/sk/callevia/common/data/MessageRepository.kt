/*
 * Declares paged message retrieval; callers must pass a MessagesRequest, while page and size
 * default to 1 and 100.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.MessagesRequest
import sk.callevia.common.data.model.Message
import sk.callevia.common.data.model.Pagination

interface MessageRepository : CalleViaRepository {

    suspend fun all(
        page: Int = 1,
        size: Int = 100,
        request: MessagesRequest
    ): Resource<Pagination<Message>>
}
