/*
 * Converts between Date and the API's ISO-8601 text. StdDateFormat reads and writes full
 * timestamps, and a yyyy-MM-dd pattern writes bare days. parseTime turns an HH:mm time of day into
 * a Date on today's date. Every call builds a new formatter, so no formatter is shared between
 * threads.
 */
package sk.callevia.common.util

import com.fasterxml.jackson.databind.util.StdDateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the API writes them: ISO-8601, e.g. 2026-12-14 or 2026-12-14T10:00:00.000+01:00.
 */
object DateUtils {

    /**
     * Null when the text is not an ISO-8601 date.
     */
    fun parse(text: String): Date? = try {
        StdDateFormat().parse(text)
    } catch (e: ParseException) {
        null
    }

    /**
     * A time of day such as 08:30:00 (seconds dropped) in [timeZone], put on today's date there so
     * it compares with the current time. Null text gives null; text that is no time throws
     * ParseException.
     */
    @Throws(ParseException::class)
    fun parseTime(text: String?, timeZone: TimeZone): Date? {
        if (text == null) return null
        val time = Calendar.getInstance(timeZone).apply {
            // The HH:mm pattern parses from the start of the text and ignores whatever follows, so
            // 08:30:00 reads as 08:30.
            this.time = SimpleDateFormat("HH:mm", Locale.ROOT).apply { this.timeZone = timeZone }.parse(text)!!
        }
        // A fresh calendar holds the current moment in timeZone, and copying only the hour and
        // minute keeps today's date. For example, 08:30:00 becomes today at 08:30:00.000 in that
        // zone.
        return Calendar.getInstance(timeZone).apply {
            set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, time.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    /**
     * The date with its time and offset, or the day alone, in [timeZone].
     */
    fun format(date: Date, withTime: Boolean, timeZone: TimeZone): String =
        if (withTime) {
            // The colon option writes offsets as +01:00 instead of +0100.
            StdDateFormat().withTimeZone(timeZone).withColonInTimeZone(true).format(date)
        } else {
            SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply { this.timeZone = timeZone }.format(date)
        }
}
