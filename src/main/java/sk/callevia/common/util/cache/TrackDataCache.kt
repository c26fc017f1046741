/*
 * Stores track data as files in a disk LRU cache, capped in size, under the app's cache directory,
 * with one instance shared by the whole process. getInstance opens the cache on first call and
 * later calls reuse it. put returns the existing file if the key is already cached. Otherwise it
 * copies the stream into a new entry, commits it and reads it back through get. One fair lock
 * serializes every get and put.
 */
package sk.callevia.common.util.cache

import android.content.Context
import android.util.Log
import com.bumptech.glide.disklrucache.DiskLruCache
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TrackDataCache private constructor(
    private val diskLruCache: DiskLruCache
) {
    /**
     * Reentrant, so put can call get while it already holds the lock.
     */
    private val lock = ReentrantLock(true)

    fun get(key: String): File? {
        lock.withLock {
            try {
                // Index 0 is the only value per entry, since CACHE_VALUE_COUNT is 1; a key with no
                // entry yields null.
                return diskLruCache.get(key)?.getFile(0)
            } catch (e: IOException) {
                Log.e(TAG, "Error opening DiskLruCache for track data files", e)
            }
            return null
        }
    }

    fun put(key: String, inputStream: InputStream): File? {
        lock.withLock {
            get(key)?.let { cachedFile ->
                return cachedFile
            }
            try {
                // An IllegalStateException is not an IOException, so it reaches the caller instead
                // of being logged.
                val editor = diskLruCache.edit(key) ?: throw IllegalStateException("Two simultaneous edits for key $key")
                try {
                    FileOutputStream(editor.getFile(0)).use { output ->
                        inputStream.copyTo(output)
                        // The caller's stream is consumed and closed here, whether or not the
                        // commit succeeds.
                        inputStream.closeFinally()
                    }
                    editor.commit()
                    return get(key)
                } catch (e: Exception) {
                    // Aborts the entry so an unfinished file is not kept; IOExceptions are then
                    // logged below and give null, and other exceptions reach the caller.
                    editor.abortUnlessCommitted()
                    throw e
                }
            } catch (e: IOException) {
                Log.e(TAG, "Error writing track data file to DiskLruCache", e)
            }
            return null
        }
    }

    // Closes the stream, ignoring any failure on close.
    private fun InputStream.closeFinally() {
        try {
            close()
        } catch (e: Exception) {
        }
    }

    companion object {

        private const val TAG = "TrackDataCache"

        private const val CACHE_DIR = "track_data_files"

        /**
         * 250 × 1024 × 1024 = 262,144,000 bytes.
         */
        private const val CACHE_MAX_SIZE = 250L * 1024L * 1024L

        private const val CACHE_VALUE_COUNT = 1

        private const val CACHE_APP_VERSION = 1

        @Volatile
        private var instance: TrackDataCache? = null

        @JvmStatic
        fun getInstance(context: Context): TrackDataCache {
            // Double-checked: the @Volatile read skips locking once the cache is open.
            return instance ?: synchronized(TrackDataCache::class) {
                instance ?: run {
                    val dirFile = context.cacheDir.resolve(CACHE_DIR)
                    // A plain file at the cache path is removed so the cache directory can be
                    // created there.
                    if (dirFile.exists() && !dirFile.isDirectory) {
                        dirFile.deleteRecursively()
                    }
                    TrackDataCache(
                        DiskLruCache.open(
                            dirFile,
                            CACHE_APP_VERSION,
                            CACHE_VALUE_COUNT,
                            CACHE_MAX_SIZE
                        )
                    ).also { instance = it }
                }
            }
        }
    }
}
