/*
 * Formats items as a bracketed, comma-separated text such as [1,2,3] for query values.
 */
package sk.callevia.common.data

fun <T> Iterable<T>.toQueryParameter(transform: ((T) -> CharSequence)? = null): String = joinToString(
    separator = ",",
    prefix = "[",
    postfix = "]",
    transform = transform
)
