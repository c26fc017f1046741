/*
 * Uploads JPEG photo bytes for a photostory through the v1 API, with the work moved to the IO
 * dispatcher. uploadForPhotostory calls ApiTokenManager.refresh before the first attempt and turns
 * any thrown error into a Resource.Error. Only an error whose isForbidden is true leads to a
 * second refresh call with true and one more upload. The private upload method is where every
 * multipart field of the request is built.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager

internal class PhotoRepositoryImpl(
    override val api: CalleViaApi,
) : PhotoRepository {

    override suspend fun uploadForPhotostory(
        bytes: ByteArray,
        photostoryId: Int,
        userId: Int,
        sortOrder: Int,
        description: String,
    ): Resource<Unit> = withContext(Dispatchers.IO) {
        try {
            ApiTokenManager.refresh(api)
            upload(bytes, photostoryId, userId, sortOrder, description)
            Resource.Success(Unit)
        } catch (error: Throwable) {
            // Errors that are not forbidden are returned as they are, with no second refresh and
            // no retry.
            val first = Resource.Error.from(error)
            if (!first.isForbidden) return@withContext first
            // refresh the token and retry once when the request was forbidden
            ApiTokenManager.refresh(api, true)
            // If the retry also fails, its error replaces the first one, and no further attempt is
            // made.
            try {
                upload(bytes, photostoryId, userId, sortOrder, description)
                Resource.Success(Unit)
            } catch (retryError: Throwable) {
                Resource.Error.from(retryError)
            }
        }
    }

    private suspend fun upload(
        bytes: ByteArray,
        photostoryId: Int,
        userId: Int,
        sortOrder: Int,
        description: String,
    ) {
        // Numbers are sent as decimal text, so sortOrder 3 becomes "3". The "teaser"/"intro" array
        // and "photo-stories" are the same on every upload.
        api.v1.uploadPhoto(
            bytes.toRequestBody(ImageJpeg),
            arrayOf("teaser".toRequestBody(), "intro".toRequestBody()),
            "photo-stories".toRequestBody(),
            photostoryId.toString().toRequestBody(),
            userId.toString().toRequestBody(),
            sortOrder.toString().toRequestBody(),
            description.toRequestBody(),
        )
    }

    private companion object {
        /**
         * Built once per class and used as the content type of the photo bytes body.
         */
        val ImageJpeg: MediaType = "image/jpeg".toMediaType()
    }
}
