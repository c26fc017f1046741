/*
 * Declares fetching the full language list as a paged Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Language
import sk.callevia.common.data.model.Pagination

interface LanguageRepository : CalleViaRepository {

    suspend fun all(): Resource<Pagination<Language>>
}
