/*
 * Sends rating calls through api.v1, each run on Dispatchers.IO and wrapped by resource. create
 * fills one request from the points, the default locale's language tag, the session, the user and
 * the comment, then sets exactly one item id picked by the model class. createPhoto posts raw
 * bytes as a JPEG body, such as the bytes compressToBytes produces.
 */
package sk.callevia.common.data

import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.RatingCreatedResponse
import sk.callevia.common.api.v1.inout.UpdateRatingRequest
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Caravan
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Model
import sk.callevia.common.data.model.Photostory
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Track

internal class RatingRepositoryImpl(override val api: CalleViaApi) : RatingRepository {

    /**
     * The model class picks the id field of the request that the rated item's id goes into.
     */
    override suspend fun create(
        model: Class<Model<*>>,
        id: Int,
        userId: Int?,
        points: Int,
        comment: String?,
        sessionId: UUID?
    ): Resource<Rating> = withContext(Dispatchers.IO) {
        // A null sessionId becomes an empty string through orEmpty.
        val request = CreateRatingRequest(points, Locale.getDefault().toLanguageTag(), sessionId?.toString().orEmpty(), userId, comment)
        // Matches the exact Class object, so a subclass of a listed model falls to else. error()
        // throws IllegalStateException outside resource, so the caller gets the exception rather
        // than a Resource.
        when (model) {
            Article::class.java -> request.articleId = id
            Caravan::class.java -> request.caravanId = id
            Event::class.java -> request.eventId = id
            Photostory::class.java -> request.photoStoryId = id
            Place::class.java -> request.placeId = id
            Track::class.java -> request.trackId = id
            else -> error("Model not supported")
        }
        resource { api.v1.createRating(request) }
    }

    override suspend fun createPhoto(id: Int, bytes: ByteArray): Resource<RatingCreatedResponse> = withContext(Dispatchers.IO) {
        // The media type is always image/jpeg, so callers must pass JPEG data.
        resource { api.v1.createRatingPhoto(id, bytes.toRequestBody("image/jpeg".toMediaType())) }
    }

    override suspend fun update(id: Int, userId: Int, points: Int, comment: String?): Resource<Rating> = withContext(Dispatchers.IO) {
        resource { api.v1.updateRating(id, UpdateRatingRequest(points, comment, userId)) }
    }

    override suspend fun delete(id: Int, userId: Int): Resource<Unit> = withContext(Dispatchers.IO) {
        resource { api.v1.deleteRating(id, userId) }
    }
}
