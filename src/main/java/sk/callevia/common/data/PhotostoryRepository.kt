/*
 * Declares the suspend operations for photostories, each returning a Resource. They cover a paged
 * listing, create, get, update and delete, plus rating and reading ratings. Photos inside a
 * photostory are updated or deleted by the photostory id together with the photo id.
 */
package sk.callevia.common.data

import java.util.UUID
import sk.callevia.common.api.v1.inout.CreatePhotostoryRequest
import sk.callevia.common.api.v1.inout.PhotostoriesRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryPhotoRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Photostory
import sk.callevia.common.data.model.PhotostoryPhoto
import sk.callevia.common.data.model.Rating

interface PhotostoryRepository : CalleViaRepository {
    /**
     * With no arguments this asks for page 1 of size 100 with a default PhotostoriesRequest.
     */
    suspend fun all(page: Int = 1, size: Int = 100, request: PhotostoriesRequest = PhotostoriesRequest()): Resource<Pagination<Photostory>>
    suspend fun create(request: CreatePhotostoryRequest): Resource<Photostory>
    suspend fun get(id: Int): Resource<Photostory>
    suspend fun update(id: Int, request: UpdatePhotostoryRequest): Resource<Photostory>
    suspend fun delete(id: Int): Resource<Unit>
    suspend fun updatePhoto(id: Int, photoId: Int, request: UpdatePhotostoryPhotoRequest): Resource<PhotostoryPhoto>
    suspend fun deletePhoto(id: Int, photoId: Int): Resource<Unit>
    /**
     * The points are tied to the given session UUID, and the resulting Rating is returned.
     */
    suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating>
    suspend fun ratings(id: Int): Resource<List<Rating>>
}
