package sk.callevia.common.data

import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Tag

/** CalleVia REST API repository for Tags */
interface TagRepository: CalleViaRepository {

    /**
     * Get all Tags (page by page, with page size) from the Server - Records from database
     *
     * @param page Page number
     * @param size Records per page
     */
    suspend fun all(page: Int = 1, size: Int = 300): Resource<Pagination<Tag>>
}
