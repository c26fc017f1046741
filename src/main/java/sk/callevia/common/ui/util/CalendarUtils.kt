package sk.callevia.common.ui.util

import java.util.Calendar

/**
 * Same calendar day: equal year and day of year, read in each calendar's own time zone.
 */
fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

/**
 * Moves the calendar to midnight of its day.
 */
fun Calendar.clearTime() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}
