/*
 * Wrap a suspending call on either service, returning its value as Resource.Success or any thrown
 * Throwable converted through Resource.Error.from.
 */
package sk.callevia.common.api.v1

import sk.callevia.common.data.Resource

suspend inline fun <T> CalleViaApiServiceV1.resource(action: suspend () -> T): Resource<T> = try {
    Resource.Success(action())
} catch (t: Throwable) {
    Resource.Error.from(t)
}

suspend inline fun <T> CalleViaStaticService.resource(action: suspend () -> T): Resource<T> = try {
    Resource.Success(action())
} catch (t: Throwable) {
    Resource.Error.from(t)
}
