/*
 * Strips every character except ASCII letters and digits from inserted text, so accents, spaces
 * and punctuation are dropped.
 */
package sk.callevia.partner.ui.util

import android.text.InputFilter
import android.text.Spanned

class LetterNumberFilter: InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {

        val sourcePart = source.subSequence(start, end)
        val allowedCharacters = StringBuilder()

        for (c in sourcePart) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') allowedCharacters.append(c)
        }

        return allowedCharacters.toString()
    }
}
