/*
 * An InputFilter whose result replaces only the inserted range, leaving the text already in the
 * field as it is.
 */
package sk.callevia.partner.ui.util

import android.text.InputFilter
import android.text.Spanned
import java.util.Locale

/**
 * Upper-cases typed or pasted text with the given locale's rules.
 */
class AllCapsFilter(private val locale: Locale) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        val sourcePart = source.subSequence(start, end).toString()
        // The locale changes the result; for example, Turkish rules turn i into İ.
        val upperCase = sourcePart.uppercase(locale)

        // null keeps the source as it is when it is upper case already
        return if (upperCase == sourcePart) null else upperCase
    }
}
