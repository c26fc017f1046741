/*
 * Holds one nullable id per item kind, all null by default, so FavoriteCardsRequest() sets no
 * item; the var fields let one be set later.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * Narrows the favorite cards to those holding one item; the first non-null id wins.
 */
data class FavoriteCardsRequest(
    var placeId: Int? = null,
    var eventId: Int? = null,
    var trackId: Int? = null,
    var articleId: Int? = null,
    var caravanId: Int? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 2977256488345524239L
    }
}
