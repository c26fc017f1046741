/*
 * Turns Font Awesome icon names into string resource ids and picks the typeface that can draw a
 * given id. Cache reduces each name to a lowercase underscore form, looks it up as a string
 * resource of the app package once, and keeps the result in a map shared under one lock. The id is
 * later mapped back to its resource entry name, whose prefix selects a FontManager typeface.
 */
package sk.callevia.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.annotation.StringRes
import java.text.Normalizer
import sk.callevia.common.data.model.Category

object FontAwesomeUtils {
    /**
     * Tries the categories in list order and returns the first non-zero id, skipping null
     * categories and null icons; returns 0 for a null or empty list or when no icon resolves.
     */
    fun getIconResIdFrom(context: Context, categories: List<Category?>?): Int {
        var iconResId = 0
        if (categories != null) {
            for (category in categories) {
                val icon = category?.icon ?: continue
                iconResId = Cache.getInstance().get(context, icon)
                if (iconResId != 0) {
                    break
                }
            }
        }
        return iconResId
    }

    fun getIconResIdFrom(context: Context, icon: String?): Int {
        return if (icon != null) Cache.getInstance().get(context, icon) else 0
    }

    /**
     * An unknown id, including 0, makes getResourceEntryName throw NotFoundException, which is
     * swallowed so the result is null.
     */
    fun getIconTypeface(context: Context, @StringRes iconResId: Int): Typeface? {
        var typeface: Typeface? = null
        try {
            val iconResName = context.resources.getResourceEntryName(iconResId)
            typeface = getIconTypeface(context, iconResName)
        } catch (ignored: Resources.NotFoundException) {
        }
        return typeface
    }

    /**
     * Only the prefixes "fas", "fab" and "far" select a typeface, giving solid, brands and
     * regular; any other entry name gives null.
     */
    private fun getIconTypeface(context: Context, iconResName: String): Typeface? {
        val typeface: Typeface?
        typeface = if (iconResName.startsWith("fas")) {
            FontManager.getInstance(context.applicationContext).fontAwesomeSolid
        } else if (iconResName.startsWith("fab")) {
            FontManager.getInstance(context.applicationContext).fontAwesomeBrands
        } else if (iconResName.startsWith("far")) {
            FontManager.getInstance(context.applicationContext).fontAwesomeRegular
        } else {
            null
        }
        return typeface
    }

    class Cache private constructor() {
        companion object {
            private var instance: Cache? = null

            @JvmStatic
            fun getInstance(): Cache {
                if (instance == null) {
                    synchronized(Cache::class) {
                        if (instance == null) {
                            instance = Cache()
                        }
                    }
                }
                return instance!!
            }
        }

        /**
         * Keys are normalised names; values are resource ids, with 0 meaning the name had no
         * string resource.
         */
        private val identifiers: MutableMap<String, Int?> = HashMap()
        private val cacheLock = Any()

        /**
         * getIdentifier returns 0 rather than null on a miss, so computeIfAbsent stores that 0 too
         * and later calls for the same name return it without a new resource lookup.
         */
        operator fun get(context: Context, key: String): Int {
            synchronized(cacheLock) {
                val icon = simpleSnakeCase(key)
                return identifiers.computeIfAbsent(icon) { _ ->
                    context.resources.getIdentifier(
                        icon,
                        "string",
                        context.packageName
                    )
                }!!
            }
        }

        /**
         * Reads only what the context overload has already stored; a name never looked up that way
         * gives 0.
         */
        operator fun get(key: String): Int {
            synchronized(cacheLock) { return identifiers[simpleSnakeCase(key)] ?: 0 }
        }

        /**
         * Decomposes with NFD so an accented letter becomes its base letter plus a combining mark
         * that is dropped, lowercases A–Z, and discards every other character except separators;
         * for example "Fas Coffee-Cup" becomes "fas_coffee_cup".
         */
        private fun simpleSnakeCase(value: String): String {
            val temp = Normalizer.normalize(value, Normalizer.Form.NFD)
            val builder = StringBuilder()
            var lastUnderscore = false
            for (i in 0 until temp.length) {
                var c = temp[i]
                // Only the first of a run of '-', ' ' or '_' becomes '_'; the rest fall through
                // and are dropped, so "a - b" gives "a_b".
                if ((c == '-' || c == ' ' || c == '_') && !lastUnderscore) {
                    lastUnderscore = true
                    builder.append('_')
                    continue
                }
                if (c.code >= '0'.code && c.code <= '9'.code
                    || c.code >= 'a'.code && c.code <= 'z'.code
                ) {
                    lastUnderscore = false
                    builder.append(c)
                } else if (c.code >= 'A'.code && c.code <= 'Z'.code) {
                    c = Character.toLowerCase(c)
                    lastUnderscore = false
                    builder.append(c)
                }
            }
            return builder.toString()
        }
    }
}
