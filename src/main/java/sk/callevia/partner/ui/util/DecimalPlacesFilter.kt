/*
 * Accepts an edit only if the full text after the edit would be digits, optionally followed by a
 * dot and at most decimalPlaces digits.
 */
package sk.callevia.partner.ui.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Filter allows only numbers with at most [decimalPlaces] decimal places after dot (2 by default).
 */
class DecimalPlacesFilter(private val decimalPlaces: Int = 2): InputFilter {
    init {
        if (decimalPlaces < 0) throw IllegalArgumentException("Decimal places can't be less than 0")
    }

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source.isNullOrEmpty()) return null

        val result = source.subSequence(start, end)

        if (dest == null) return if (!hasValidDecimalPlaces(result)) "" else result

        val newResult = dest.replaceRange(dstart, dend, result)

        // With 2 places, typing 5 into "1.23" gives "1.235", which fails, so "" drops the
        // keystroke; "12." passes because the fraction may be empty.
        return if (!hasValidDecimalPlaces(newResult)) ""
        else result
    }

    private fun hasValidDecimalPlaces(newResult: CharSequence): Boolean {
        val regex = "^\\d+(\\.\\d{0,$decimalPlaces})?$".toRegex()
        return regex.matches(newResult)
    }
}
