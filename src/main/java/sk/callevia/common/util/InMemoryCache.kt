/*
 * Keeps values in a process-wide map, each with its own expiry time in milliseconds. Expired
 * entries are not swept; get and contains remove an entry once they find it expired.
 */
package sk.callevia.common.util

import java.io.Serializable
import java.util.Date

object InMemoryCache {
    private const val DEFAULT_EXPIRATION = 1000 * 60 * 30 // 30 minutes

    private val cache: MutableMap<Any, Item> = LinkedHashMap()
    private val lock = Any()

    /**
     * Returns null both for a missing or expired key and for a stored null value; contains tells
     * these apart.
     */
    operator fun get(key: Any): Any? {
        synchronized(lock) {
            val item = cache[key]
            return if (item != null) {
                // after is strict, so an entry whose expiry equals the current millisecond already
                // counts as expired.
                if (item.expiresAt.after(Date())) {
                    item.data
                } else {
                    cache.remove(key)
                    null
                }
            } else {
                null
            }
        }
    }

    operator fun set(key: Any, value: Any?, expiration: Long) {
        // Replaces any existing entry for the key and restarts its expiry; an expiration of 5000
        // keeps the value for five seconds, and 0 makes it expire immediately.
        synchronized(lock) { cache[key] = Item(value, Date(Date().time + expiration)) }
    }

    operator fun set(key: Any, value: Any?) {
        set(key, value, DEFAULT_EXPIRATION.toLong())
    }

    fun remove(key: Any) {
        cache.remove(key)
    }

    fun contains(key: Any): Boolean {
        synchronized(lock) {
            val item = cache[key]
            return if (item != null) {
                if (item.expiresAt.after(Date())) {
                    true
                } else {
                    cache.remove(key)
                    false
                }
            } else {
                false
            }
        }
    }

    private data class Item(val data: Any?, val expiresAt: Date) : Serializable {
        companion object {
            private const val serialVersionUID = 3173508998938098584L
        }
    }
}
