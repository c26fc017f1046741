package sk.callevia.common.data

/** Is Error code 400? */
val <T> Resource.Error<T>.isBadRequest: Boolean get() = code == 400

/** Is Error code 401? */
val <T> Resource.Error<T>.isUnauthorized: Boolean get() = code == 401

/** Is Error code 403? */
val <T> Resource.Error<T>.isForbidden: Boolean get() = code == 403

/** Is Error code 404? */
val <T> Resource.Error<T>.isNotFound: Boolean get() = code == 404

/** Is Error code 409? */
val <T> Resource.Error<T>.isConflict: Boolean get() = code == 409

/** Is Error code 429? */
val <T> Resource.Error<T>.isTooManyRequests: Boolean get() = code == 429

/*
 * The repositories and view models also ask in the call forms `error.isForbidden()` and
 * `isForbidden(error)`; these answer the same as the properties above.
 */
@JvmName("isUnauthorizedCall") fun Resource.Error<*>.isUnauthorized(): Boolean = isUnauthorized
@JvmName("isForbiddenCall") fun Resource.Error<*>.isForbidden(): Boolean = isForbidden
@JvmName("isNotFoundCall") fun Resource.Error<*>.isNotFound(): Boolean = isNotFound
@JvmName("isConflictCall") fun Resource.Error<*>.isConflict(): Boolean = isConflict
@JvmName("isForbiddenOf") fun isForbidden(error: Resource.Error<*>): Boolean = error.isForbidden
