/*
 * Extension helpers for strings, lists and Play services Task objects; no helper keeps state or
 * depends on another. The string helpers split accented text with NFD and filter it by regex into
 * slugs or ASCII, trim control characters, build random tokens from SecureRandom and shift
 * alphanumerics. The list helpers add missing items and test for null or empty. await turns a Task
 * into a suspending call.
 */
package sk.callevia.common.util

import android.util.Base64

import com.google.android.gms.tasks.Task

import java.security.SecureRandom
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.min

import kotlinx.coroutines.suspendCancellableCoroutine

private fun String.normalize(form: Normalizer.Form): String = Normalizer.normalize(this, form)

/**
 * Accents drop out because NFD splits them into combining marks, which are not \p{L} and get
 * removed. Runs of spaces or hyphens then collapse, so "Café  Noir" becomes "cafe-noir". Null
 * gives an empty string.
 */
public fun String?.kebabCase() =
    this?.normalize(Normalizer.Form.NFD)
        ?.replace("[^\\p{L}\\-[0-9]\\s]".toRegex(), "")
        ?.replace("[\\s-]+".toRegex(),"-")
        ?.lowercase(Locale.ROOT) ?: ""

public fun String?.ascii() =
    this?.normalize(Normalizer.Form.NFD)
        ?.replace("[^\\p{ASCII}]".toRegex(), "") ?: ""

/**
 * Same filtering as kebabCase, but words are joined with underscores, so "a - b" becomes "a_b".
 */
public fun String?.snakeCase() =
    this?.normalize(Normalizer.Form.NFD)
        ?.replace("[^\\p{L}\\-[0-9]\\s]".toRegex(), "")
        ?.replace("[\\s-]+".toRegex(),"_")
        ?.lowercase(Locale.ROOT) ?: ""

/**
 * Only the first character is uppercased and the rest keeps its case. Blank input is returned as
 * is.
 */
public fun String?.startCase() = this?.let {
        if (!it.isBlank()) {
            it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1)
        } else it
    } ?: ""

public fun String.Companion.random(length: Int): String {
    val random = SecureRandom()
    val sb = StringBuilder(length)

    while(sb.length < length) {
        val remaining = length - sb.length
        val buffer = ByteArray(remaining)
        random.nextBytes(buffer)
        // Each pass encodes as many random bytes as characters are still missing, which yields
        // more characters than needed before cleaning.
        val text = Base64.encodeToString(buffer, 0, remaining, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
        // Removing characters can leave too few, so the loop repeats until the builder reaches
        // length. Underscores from the URL-safe alphabet are kept.
        val cleanedText = text.replace("[/+\\-]".toRegex(), "")
        sb.append(cleanedText.substring(0, min(remaining, cleanedText.length)))
    }

    return sb.toString()
}

public fun CharSequence.trimAll(): CharSequence {
    var start = 0
    var end = this.length - 1
    var startDetected = false

    while (start <= end) {
        val char = if (!startDetected) this[start] else this[end]
        // Any character at or below the space code, control characters included, counts as
        // whitespace.
        val whiteSpace = char.code <= ' '.code

        if (!startDetected) {
            if (!whiteSpace) startDetected = true else start++
        } else {
            if (!whiteSpace) break else end--
        }
    }

    // For all-whitespace input, start moves past end and an empty sequence comes back.
    return this.subSequence(start, end+1)
}

public fun String.trimAll(): String {
    var start = 0
    var end = this.length - 1
    var startDetected = false

    while (start <= end) {
        val char = if (!startDetected) this[start] else this[end]
        val whiteSpace = char.code <= ' '.code

        if (!startDetected) {
            if (!whiteSpace) startDetected = true else start++
        } else {
            if (!whiteSpace) break else end--
        }
    }

    return this.subSequence(start, end+1).toString()
}

/**
 * Each character of the 62-symbol alphabet is shifted back by the number of alphabet characters
 * before it, wrapping around. Other characters pass through and do not add to the shift, so "11"
 * becomes "10".
 */
public fun String.parseTR(): String {
    // Alphabet: 0-9, A-Z, a-z
    val from = IntArray(62) { index ->
        when {
            index >= 10 && index < 36 -> index + 65 - 10
            index >= 36 -> index + 97 - 36
            else -> index + 48
        }
    }.map { it.toChar() }.toCharArray()
    val original = this.toCharArray()

    var carry = 0
    original.forEachIndexed { index, char ->
        for(n in from.indices) {
            if(from[n] == char) {
                // The double modulo keeps the index non-negative once carry exceeds n.
                original[index] = from[((n - carry) % from.size + from.size) % from.size]
                carry++
                break
            }
        }
    }

    return String(original)
}

/**
 * contains also sees elements added earlier in this call, so duplicates within elements are added
 * once. Returns true if anything was added. Each check scans the whole list.
 */
public fun <E> MutableList<E>.addAllUnique(elements: Iterable<E>): Boolean {
    var modified = false
    for (element in elements) {
        if(!contains(element))
            if (add(element))
                modified = true
    }
    return modified
}

// #region EXTENSION FUNCTIONS
public fun <E> List<E>?.isNullOrNotEmpty(): Boolean = this == null || isNotEmpty()
/**
 * Complement of isNullOrNotEmpty: true only for a non-null empty list.
 */
public fun <E> List<E>?.isNotNullButEmpty(): Boolean = this != null && isEmpty()
// #endregion

public suspend fun <T> com.google.android.gms.tasks.Task<T>.await(): T {
    // A task that has already finished is resolved without suspending, and a stored exception
    // takes precedence over the cancelled flag.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->

        addOnCompleteListener {
            val e = exception
            if (e == null) {
                if (isCanceled) {
                    // Cancelling the continuation makes the suspended caller throw
                    // CancellationException. Cancelling the caller does not cancel the task.
                    cont.cancel()
                } else {
                    cont.resume(result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }
    }
}
