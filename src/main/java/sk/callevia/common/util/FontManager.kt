/*
 * Loads the three Font Awesome typefaces from the app's "fonts" asset folder and keeps them in a
 * single shared instance. Each typeface is read from its file the first time its property is used,
 * then reused.
 */
package sk.callevia.common.util

import android.content.Context
import android.graphics.Typeface

class FontManager(private val context: Context) {
    val fontAwesomeRegular: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "$DIR/$FONT_AWESOME_REGULAR_FILE")
    }

    val fontAwesomeSolid: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "$DIR/$FONT_AWESOME_SOLID_FILE")
    }

    val fontAwesomeBrands: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "$DIR/$FONT_AWESOME_BRANDS_FILE")
    }

    companion object {
        private const val DIR = "fonts"
        private const val FONT_AWESOME_REGULAR_FILE = "fa-regular-400.ttf"
        private const val FONT_AWESOME_SOLID_FILE = "fa-solid-900.ttf"
        private const val FONT_AWESOME_BRANDS_FILE = "fa-brands-400.ttf"

        private var instance: FontManager? = null

        @JvmStatic
        fun getInstance(context: Context): FontManager {
            if (instance == null) {
                synchronized(FontManager::class) {
                    if (instance == null) {
                        // The first caller's application context is kept, and contexts passed to
                        // later calls are ignored.
                        instance = FontManager(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }
}
