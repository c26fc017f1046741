/*
 * Declares suspend operations that create ratings, attach photo bytes, update ratings and delete
 * them, each returning its outcome wrapped in a Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.api.v1.inout.RatingCreatedResponse
import sk.callevia.common.data.model.Model
import sk.callevia.common.data.model.Rating
import java.util.UUID

interface RatingRepository : CalleViaRepository {

    /**
     * The signature lets userId and sessionId both be null.
     */
    suspend fun create(
        model: Class<Model<*>>,
        id: Int,
        userId: Int?,
        points: Int,
        comment: String?,
        sessionId: UUID?
    ): Resource<Rating>

    suspend fun createPhoto(
        id: Int,
        bytes: ByteArray
    ): Resource<RatingCreatedResponse>

    suspend fun update(id: Int, userId: Int, points: Int, comment: String?): Resource<Rating>
    /**
     * Resource<Unit> carries only success or failure, with no payload.
     */
    suspend fun delete(id: Int, userId: Int): Resource<Unit>
}
