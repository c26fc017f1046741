package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.SearchHistoryRequest
import sk.callevia.common.api.v1.inout.SearchRequest
import sk.callevia.common.data.model.Search
import sk.callevia.common.data.model.SearchHistory

/** CalleVia REST API repository for Fulltext Search */
interface SearchRepository: CalleViaRepository {

    /**
     * Fulltext Search with Query from URL and Request Parameters
     *
     * @param request Search Request
     */
    suspend fun search(request: SearchRequest): Resource<Search>

    /**
     * Map Fulltext Search with Query from Deeplink
     *
     * @param request Search Request
     */
    suspend fun mapSearch(request: SearchRequest): Resource<Search>

    /**
     * Search History with Query from URL and Request Parameters
     *
     * @param request Search History Request
     */
    suspend fun history(request: SearchHistoryRequest): Resource<SearchHistory>
}
