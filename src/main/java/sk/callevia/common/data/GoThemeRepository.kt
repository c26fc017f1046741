/*
 * Declares go-theme data access: a paged theme list, paged events, places and tracks for one theme
 * id, and two map lookups, all wrapped in Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.GoThemeEntityRequest
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.GoTheme
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Track

interface GoThemeRepository : CalleViaRepository {

    suspend fun all(): Resource<Pagination<GoTheme>>

    /**
     * Defaults give page 1, size 100 and an empty GoThemeEntityRequest; places and tracks share
     * these defaults.
     */
    suspend fun events(
        id: Int,
        page: Int = 1,
        size: Int = 100,
        request: GoThemeEntityRequest = GoThemeEntityRequest()
    ): Resource<Pagination<Event>>

    suspend fun places(
        id: Int,
        page: Int = 1,
        size: Int = 100,
        request: GoThemeEntityRequest = GoThemeEntityRequest()
    ): Resource<Pagination<Place>>

    suspend fun tracks(
        id: Int,
        page: Int = 1,
        size: Int = 100,
        request: GoThemeEntityRequest = GoThemeEntityRequest()
    ): Resource<Pagination<Track>>

    /**
     * Single-theme overload; the no-argument one below returns a list.
     */
    suspend fun map(id: Int): Resource<GoTheme>

    suspend fun map(): Resource<List<GoTheme>>
}
