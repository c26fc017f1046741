/*
 * Wraps the favorite-card endpoints of CalleViaApi so callers receive a Resource value instead of
 * an exception. Each write method runs on Dispatchers.IO and calls ApiTokenManager.refresh(api)
 * before its single API call. If that call fails, the Throwable is converted with
 * Resource.Error.from. A forbidden error leads to ApiTokenManager.refresh(api, true) and one
 * repeat of the same call, whose outcome is returned unchanged. The paged reads hand their work to
 * helper functions that take page and size before userId and card id.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.AddArticleToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddCaravanToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddEventToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddPlaceToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.AddTrackToFavoriteCardRequest
import sk.callevia.common.api.v1.inout.CreateFavoriteCardRequest
import sk.callevia.common.api.v1.inout.FavoriteCardsRequest
import sk.callevia.common.api.v1.inout.UpdateFavoriteCardRequest
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.FavoriteCard
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Track

/**
 * Every call refreshes the API token first; when the server answers with "forbidden",
 * the token is refreshed forcibly and the call is retried once.
 */
@Suppress("SwallowedException")
class FavoriteCardRepositoryImpl(override val api: CalleViaApi) : FavoriteCardRepository {

    /**
     * Returns one page of favorite cards for userId by delegating to allFavoriteCards with request
     * passed through unchanged; note the helper receives page and size before userId, so the
     * argument order differs from this signature.
     */
    override suspend fun all(
        userId: Int,
        page: Int,
        size: Int,
        request: FavoriteCardsRequest
    ): Resource<Pagination<FavoriteCard>> {
        // withContext suspends the caller until the helper's Resource is ready, running the work
        // on the IO pool so network calls stay off the calling thread.
        return withContext(Dispatchers.IO) { allFavoriteCards(page, size, userId, request) }
    }

    /**
     * Creates a card named name for userId. Example: the first attempt throws, Resource.Error.from
     * marks it forbidden, the token is force-refreshed, the second attempt succeeds and Success is
     * returned; had the second attempt failed, that Error would be returned with no third try.
     */
    override suspend fun create(userId: Int, name: String): Resource<FavoriteCard> {
        return withContext(Dispatchers.IO) {
            try {
                // The plain refresh sits inside the try, so an exception from it is handled
                // exactly like a failed API call, including the forbidden retry.
                ApiTokenManager.refresh(api)
                // Success wraps whatever createFavoriteCard returns; the class keeps no state
                // besides api, so nothing is cached between calls.
                Resource.Success(api.v1.createFavoriteCard(CreateFavoriteCardRequest(userId, name)))
            } catch (t: Throwable) {
                // Every Throwable is caught and turned into a value rather than rethrown, which
                // the SwallowedException suppression on the class covers.
                val error = Resource.Error.from(t)
                // return@withContext ends the withContext block with this error as its result, so
                // non-forbidden failures skip the retry entirely.
                if (!error.isForbidden) return@withContext error

                // The forced refresh is outside the inner try, so if it throws, that exception
                // leaves this method instead of becoming a Resource.Error.
                ApiTokenManager.refresh(api, true)
                // The retry rebuilds the request from the original arguments, so both attempts
                // send identical values.
                try {
                    Resource.Success(api.v1.createFavoriteCard(CreateFavoriteCardRequest(userId, name)))
                } catch (t: Throwable) {
                    // The second failure is returned whatever its kind; isForbidden is not checked
                    // again, which caps the attempts at two.
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Renames card id for userId, following the same refresh, forbidden check and single retry as
     * create.
     */
    override suspend fun update(
        userId: Int,
        id: Int,
        name: String
    ): Resource<FavoriteCard> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                // The card id goes to the endpoint as its own argument while userId and the new
                // name travel inside UpdateFavoriteCardRequest.
                Resource.Success(api.v1.updateFavoriteCard(id, UpdateFavoriteCardRequest(userId, name)))
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    Resource.Success(api.v1.updateFavoriteCard(id, UpdateFavoriteCardRequest(userId, name)))
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }

        }
    }

    /**
     * Deletes card id belonging to userId; any value the endpoint returns is dropped and success
     * is reported as Resource.Success(Unit).
     */
    override suspend fun delete(userId: Int, id: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.deleteFavoriteCard(userId, id)
                // Success is reached only when the call above returns without throwing.
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.deleteFavoriteCard(userId, id)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Adds placeId to card id by sending a request object that carries userId, card id and
     * placeId; the retry flow matches create and a successful result carries no data.
     */
    override suspend fun addPlace(userId: Int, id: Int, placeId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.addPlaceToFavoriteCard(AddPlaceToFavoriteCardRequest(userId, id, placeId))
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.addPlaceToFavoriteCard(AddPlaceToFavoriteCardRequest(userId, id, placeId))
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same flow as addPlace, with an AddEventToFavoriteCardRequest built from userId, card id and
     * eventId.
     */
    override suspend fun addEvent(userId: Int, id: Int, eventId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.addEventToFavoriteCard(AddEventToFavoriteCardRequest(userId, id, eventId))
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.addEventToFavoriteCard(AddEventToFavoriteCardRequest(userId, id, eventId))
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same flow as addPlace for a track; the request is built again for the retry rather than
     * reused.
     */
    override suspend fun addTrack(userId: Int, id: Int, trackId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.addTrackToFavoriteCard(AddTrackToFavoriteCardRequest(userId, id, trackId))
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.addTrackToFavoriteCard(AddTrackToFavoriteCardRequest(userId, id, trackId))
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same flow as addPlace for an article, keyed by articleId.
     */
    override suspend fun addArticle(userId: Int, id: Int, articleId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.addArticleToFavoriteCard(AddArticleToFavoriteCardRequest(userId, id, articleId))
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.addArticleToFavoriteCard(AddArticleToFavoriteCardRequest(userId, id, articleId))
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same flow as addPlace for a caravan, keyed by caravanId.
     */
    override suspend fun addCaravan(userId: Int, id: Int, caravanId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.addCaravanToFavoriteCard(AddCaravanToFavoriteCardRequest(userId, id, caravanId))
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.addCaravanToFavoriteCard(AddCaravanToFavoriteCardRequest(userId, id, caravanId))
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Removes placeId from card id; unlike the add methods, the three ids are passed to the API as
     * separate arguments, not wrapped in a request object.
     */
    override suspend fun removePlace(userId: Int, id: Int, placeId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.removePlaceFromFavoriteCard(userId, id, placeId)
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.removePlaceFromFavoriteCard(userId, id, placeId)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same as removePlace for an event: refresh, call, then one forced-refresh retry only when the
     * first failure is forbidden.
     */
    override suspend fun removeEvent(userId: Int, id: Int, eventId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.removeEventFromFavoriteCard(userId, id, eventId)
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.removeEventFromFavoriteCard(userId, id, eventId)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same as removePlace for a track, with trackId as the third argument.
     */
    override suspend fun removeTrack(userId: Int, id: Int, trackId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.removeTrackFromFavoriteCard(userId, id, trackId)
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.removeTrackFromFavoriteCard(userId, id, trackId)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same as removePlace for an article, with articleId as the third argument.
     */
    override suspend fun removeArticle(userId: Int, id: Int, articleId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.removeArticleFromFavoriteCard(userId, id, articleId)
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.removeArticleFromFavoriteCard(userId, id, articleId)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Same as removePlace for a caravan, with caravanId as the third argument.
     */
    override suspend fun removeCaravan(userId: Int, id: Int, caravanId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.removeCaravanFromFavoriteCard(userId, id, caravanId)
                Resource.Success(Unit)
            } catch (t: Throwable) {
                val error = Resource.Error.from(t)
                if (!error.isForbidden) return@withContext error

                ApiTokenManager.refresh(api, true)
                try {
                    api.v1.removeCaravanFromFavoriteCard(userId, id, caravanId)
                    Resource.Success(Unit)
                } catch (t: Throwable) {
                    Resource.Error.from(t)
                }
            }
        }
    }

    /**
     * Fetches one page of the caravans on card id through favoriteCardCaravans, which takes page
     * and size first and then userId and id; since all four are Int, mixing up the order when
     * editing would compile and silently send page numbers as ids.
     */
    override suspend fun caravans(userId: Int, id: Int, page: Int, size: Int): Resource<Pagination<Caravan>> {
        return withContext(Dispatchers.IO) { favoriteCardCaravans(page, size, userId, id) }
    }

    /**
     * Pages through the card's places with fetchFavoritePlaces, using the same page, size, userId,
     * id order as caravans.
     */
    override suspend fun places(userId: Int, id: Int, page: Int, size: Int): Resource<Pagination<Place>> {
        return withContext(Dispatchers.IO) { fetchFavoritePlaces(page, size, userId, id) }
    }

    /**
     * Pages through the card's events with fetchFavoriteEvents, keeping page and size ahead of
     * userId and id.
     */
    override suspend fun events(userId: Int, id: Int, page: Int, size: Int): Resource<Pagination<Event>> {
        return withContext(Dispatchers.IO) { fetchFavoriteEvents(page, size, userId, id) }
    }

    /**
     * Pages through the card's tracks with fetchFavoriteTracks in the same argument order.
     */
    override suspend fun tracks(userId: Int, id: Int, page: Int, size: Int): Resource<Pagination<Track>> {
        return withContext(Dispatchers.IO) { fetchFavoriteTracks(page, size, userId, id) }
    }

    /**
     * Pages through the card's articles with favoriteCardArticles in the same argument order, also
     * on Dispatchers.IO.
     */
    override suspend fun articles(userId: Int, id: Int, page: Int, size: Int): Resource<Pagination<Article>> {
        return withContext(Dispatchers.IO) { favoriteCardArticles(page, size, userId, id) }
    }
}
