/*
 * Declares suspending operations on a user's favorite cards: creating, renaming and deleting
 * cards, listing them, and adding, removing or paging the articles, caravans, events, places and
 * tracks kept on a card. Every operation takes the owning userId, and all but create and all also
 * take the card's id. Results come wrapped in Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.FavoriteCardsRequest
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.FavoriteCard
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Track

interface FavoriteCardRepository : CalleViaRepository {
    /**
     * Here id names the card and articleId the article added to it, and the other add and remove
     * methods follow this same shape with Unit results.
     */
    suspend fun addArticle(userId: Int, id: Int, articleId: Int): Resource<Unit>

    suspend fun addCaravan(userId: Int, id: Int, caravanId: Int): Resource<Unit>

    suspend fun addEvent(userId: Int, id: Int, eventId: Int): Resource<Unit>

    suspend fun addPlace(userId: Int, id: Int, placeId: Int): Resource<Unit>

    suspend fun addTrack(userId: Int, id: Int, trackId: Int): Resource<Unit>

    /**
     * Lists the cards themselves rather than their contents, defaulting to the first page of 300
     * with a default-constructed request.
     */
    suspend fun all(
        userId: Int,
        page: Int = 1,
        size: Int = 300,
        request: FavoriteCardsRequest = FavoriteCardsRequest()
    ): Resource<Pagination<FavoriteCard>>

    /**
     * The content listings share the same first-page, 300-item defaults.
     */
    suspend fun articles(userId: Int, id: Int, page: Int = 1, size: Int = 300): Resource<Pagination<Article>>

    suspend fun caravans(userId: Int, id: Int, page: Int = 1, size: Int = 300): Resource<Pagination<Caravan>>

    suspend fun create(userId: Int, name: String): Resource<FavoriteCard>

    suspend fun delete(userId: Int, id: Int): Resource<Unit>

    suspend fun events(userId: Int, id: Int, page: Int = 1, size: Int = 300): Resource<Pagination<Event>>

    suspend fun places(userId: Int, id: Int, page: Int = 1, size: Int = 300): Resource<Pagination<Place>>

    suspend fun removeArticle(userId: Int, id: Int, articleId: Int): Resource<Unit>

    suspend fun removeCaravan(userId: Int, id: Int, caravanId: Int): Resource<Unit>

    suspend fun removeEvent(userId: Int, id: Int, eventId: Int): Resource<Unit>

    suspend fun removePlace(userId: Int, id: Int, placeId: Int): Resource<Unit>

    suspend fun removeTrack(userId: Int, id: Int, trackId: Int): Resource<Unit>

    suspend fun tracks(userId: Int, id: Int, page: Int = 1, size: Int = 300): Resource<Pagination<Track>>

    suspend fun update(userId: Int, id: Int, name: String): Resource<FavoriteCard>
}
