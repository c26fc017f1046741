package sk.callevia.common.data

import sk.callevia.common.api.v1.ApiTokenManager

/**
 * Wraps the result of block as a Resource, turning any thrown error into Resource.Error instead of
 * letting it escape.
 */
suspend fun <T> resource(block: suspend () -> T): Resource<T> =
    try {
        Resource.Success(block())
    } catch (error: Throwable) {
        Resource.Error.from(error)
    }

/** Refreshes the API token before running [block]; on a forbidden error forces a refresh and retries once. */
suspend fun <T> CalleViaRepository.resource(block: suspend () -> T): Resource<T> {
    try {
        ApiTokenManager.refresh(api)
        return Resource.Success(block())
    } catch (error: Throwable) {
        val r = Resource.Error.from(error)
        if(!r.isForbidden()) return r
        // Passing true forces a new token even if the current one looks valid, so the single retry
        // uses fresh credentials.
        ApiTokenManager.refresh(api, true)
        try {
            return Resource.Success(block())
        } catch (error2: Throwable) {
            return Resource.Error.from(error2)
        }
    }
}
