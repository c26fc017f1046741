/*
 * Wraps the photostory endpoints of api.v1 in suspend methods that return Resource values instead
 * of throwing. Each method switches to Dispatchers.IO, calls ApiTokenManager.refresh(api) and then
 * makes one endpoint call, wrapping the reply in Resource.Success. Any Throwable becomes a
 * Resource.Error through Resource.Error.from. If that error reports forbidden, the method calls
 * refresh again with true as the second argument and repeats the same call once, and the second
 * outcome is returned whether it succeeds or fails. Read methods first build QueryParameters
 * naming the fields the server should return, and ratings reuses the single-photostory endpoint to
 * pull out its nested ratings.
 */
package sk.callevia.common.data

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreatePhotostoryRequest
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.PhotostoriesRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.UpdatePhotostoryPhotoRequest
import sk.callevia.common.api.v1.inout.UpdatePhotostoryRequest
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Photostory
import sk.callevia.common.data.model.PhotostoryPhoto
import sk.callevia.common.data.model.Rating

/**
 * Keeps no state besides api, so each call is independent, and the token handling is left to
 * ApiTokenManager.
 */
internal class PhotostoryRepositoryImpl(override val api: CalleViaApi) : PhotostoryRepository {

    /**
     * Fetches one page of photostories, always limited to published, non-deleted ones. page and
     * size go out as page and records_per_page.
     */
    override suspend fun all(
        page: Int,
        size: Int,
        request: PhotostoriesRequest
    ): Resource<Pagination<Photostory>> {
        return withContext(Dispatchers.IO) {
            // In setProperties, a plain string names a field of the photostory, and a map names a
            // related object with its own field list, where "*" asks for every photo field.
            // setIfNotNull then adds the caller's filters. Each season type is wrapped in double
            // quotes by the lambda given to toQueryParameter, and host is wrapped in a one-element
            // bracketed list, so host abc is sent as ["abc"].
            val params: QueryParameters = QueryParameters(
                Pair("page", page),
                Pair("records_per_page", size),
                Pair("is_published", true),
                Pair("is_deleted", false)
            ).setProperties(
                "id",
                "name",
                "rating",
                "votes",
                "created_at",
                "author_name",
                "location",
                mapOf("photos" to listOf("*")),
                mapOf("user" to listOf("first_name", "nick_name", "last_name", "photo_file_name")),
                mapOf("place" to listOf("id", "name")),
                mapOf("ratings" to listOf("id", "comment")),
            ).setIfNotNull(
                "search" to request.search,
                "sort" to request.sort,
                "radius" to request.radius,
                "user_id" to request.userId,
                "season_types" to request.seasonTypes?.toQueryParameter { "\"$it\"" },
                "current_season" to request.currentSeason,
                "host" to request.host?.let { "[\"$it\"]" },
                "is_authorized" to request.isAuthorized
            )
            // The first attempt refreshes with the default arguments. The params built above are
            // reused unchanged if a retry is needed.
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.photostories(params))
            } catch (e: Throwable) {
                // Only a forbidden error leads to a second attempt. Any other error is returned as
                // it is through the else branch.
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            // A failure here is converted and returned without further retries, so
                            // each method makes at most two endpoint calls.
                            Resource.Success(api.v1.photostories(params))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * Requests the same field list as all, without paging or filters, so a Photostory from either
     * method carries the same fields. If one list changes, the other should change with it.
     */
    override suspend fun get(id: Int): Resource<Photostory> {
        return withContext(Dispatchers.IO) {
            val params: QueryParameters = QueryParameters().setProperties(
                "id",
                "name",
                "rating",
                "votes",
                "created_at",
                "author_name",
                "location",
                mapOf("photos" to listOf("*")),
                mapOf("user" to listOf("first_name", "nick_name", "last_name", "photo_file_name")),
                mapOf("place" to listOf("id", "name")),
                mapOf("ratings" to listOf("id", "comment")),
            )
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.photostory(id, params))
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.photostory(id, params))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * Builds the rating request once, so a retry after a forbidden error sends identical values.
     * The locale is the device default as a language tag, for example en-US, and sessionId is sent
     * in its string form.
     */
    override suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating> {
        return withContext(Dispatchers.IO) {
            val request: CreateRatingRequest = CreateRatingRequest(
                points = points,
                locale = Locale.getDefault().toLanguageTag(),
                sessionId = sessionId.toString(),
                photoStoryId = id
            )
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.createRating(request))
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.createRating(request))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * Sends the caller's request as given. No query parameters are built for create, update or the
     * photo calls.
     */
    override suspend fun create(request: CreatePhotostoryRequest): Resource<Photostory> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.createPhotostory(request))
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.createPhotostory(request))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * The photostory id goes in the path and the changed values in request.
     */
    override suspend fun update(
        id: Int,
        request: UpdatePhotostoryRequest
    ): Resource<Photostory> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.updatePhotostory(id, request))
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.updatePhotostory(id, request))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * The delete call's reply is not used. Success(Unit) is built only after the call returns
     * without throwing, so any failure goes through the same error and retry path as the other
     * methods.
     */
    override suspend fun delete(id: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.deletePhotostory(id)
                Resource.Success(Unit)
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            api.v1.deletePhotostory(id)
                            Resource.Success(Unit)
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * Addresses a single photo by both the photostory id and photoId, and returns the updated
     * photo.
     */
    override suspend fun updatePhoto(
        id: Int,
        photoId: Int,
        request: UpdatePhotostoryPhotoRequest
    ): Resource<PhotostoryPhoto> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.updatePhotostoryPhoto(id, photoId, request))
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.updatePhotostoryPhoto(id, photoId, request))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * Follows the same pattern as delete, with Success(Unit) only after the call returns.
     */
    override suspend fun deletePhoto(id: Int, photoId: Int): Resource<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                ApiTokenManager.refresh(api)
                api.v1.deletePhotostoryPhoto(id, photoId)
                Resource.Success(Unit)
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            api.v1.deletePhotostoryPhoto(id, photoId)
                            Resource.Success(Unit)
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }
        }
    }

    /**
     * Uses the photostory endpoint, asking only for the photostory id and its ratings, with each
     * rating's user and all of its photo fields. The single photostory call and its retry happen
     * first, and the list is extracted afterwards.
     */
    override suspend fun ratings(id: Int): Resource<List<Rating>> =
        withContext(Dispatchers.IO) {
            // These fields are richer than those in all and get: each rating here also carries
            // points, timestamps, user and photos.
            val params: QueryParameters = QueryParameters().setProperties(
                "id",
                mapOf(
                    "ratings" to listOf(
                        "id",
                        "points",
                        "comment",
                        "created_at",
                        "modified_at",
                        mapOf("user" to listOf("id", "first_name", "nick_name", "last_name", "photo_file_name")),
                        mapOf("photos" to listOf("*")),
                    )
                )
            )

            val result: Resource<Photostory> = try {
                ApiTokenManager.refresh(api)
                Resource.Success(api.v1.photostory(id, params))
            } catch (e: Throwable) {
                Resource.Error.from(e).let {
                    if (it.isForbidden()) {
                        ApiTokenManager.refresh(api, true)
                        try {
                            Resource.Success(api.v1.photostory(id, params))
                        } catch (e2: Throwable) {
                            Resource.Error.from(e2)
                        }
                    } else it
                }
            }

            // A successful reply whose ratings field is null yields an empty list, so callers
            // never get a null list. An error cannot be passed on as a Resource<List<Rating>>
            // directly, so a new Error is built that copies errors, code, message and cause, with
            // null as its first argument.
            when(result) {
                is Resource.Success -> Resource.Success(result.data.ratings ?: emptyList())
                is Resource.Error -> Resource.Error(null, errors = result.errors, code = result.code, message = result.message, cause = result.cause)
            }
        }
}
