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

/*
 * The repositories name the wrappers above in several ways; each name below is one of them, so
 * new code calls resource directly:
 * - catchAndRefresh, withRetryEffect, templateCall, execute and runCatching(tag) are
 *   CalleViaRepository.resource (refresh, call, on 403 one forced refresh and one retry);
 * - safeCall is the plain resource (no token handling), safeCallWithAuth refreshes the token first
 *   and leaves the 403 retry to its caller.
 */
suspend fun <T> CalleViaRepository.catchAndRefresh(block: suspend () -> T): Resource<T> = resource(block)
suspend fun <T> CalleViaRepository.withRetryEffect(block: suspend () -> T): Resource<T> = resource(block)
suspend fun <T> CalleViaRepository.templateCall(block: suspend () -> T): Resource<T> = resource(block)
suspend fun <T> CalleViaRepository.execute(block: suspend () -> T): Resource<T> = resource(block)
/** [tag] names the caller; Resource.Error.from already logs the failure. */
suspend fun <T> CalleViaRepository.runCatching(tag: String, block: suspend () -> T): Resource<T> = resource(block)
suspend fun <T> safeCall(block: suspend () -> T): Resource<T> = resource(block)
suspend fun <T> CalleViaRepository.safeCallWithAuth(block: suspend () -> T): Resource<T> = safeCall {
    ApiTokenManager.refresh(api)
    block()
}
