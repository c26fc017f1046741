/*
 * Maps today's month, in the default time zone and locale, to a season, with December to February
 * as winter and the following three-month blocks as spring, summer and autumn.
 */
package sk.callevia.common.data.model.enums

import java.util.Calendar

fun Season.Companion.currentSeason() =
    when (Calendar.getInstance().get(Calendar.MONTH)) {
        // UNDECIMBER only occurs in lunar calendars; any other unlisted month reaches the throwing
        // else branch.
        Calendar.DECEMBER, Calendar.JANUARY, Calendar.FEBRUARY, Calendar.UNDECIMBER -> Season.WINTER
        Calendar.MARCH, Calendar.APRIL, Calendar.MAY -> Season.SPRING
        Calendar.JUNE, Calendar.JULY, Calendar.AUGUST -> Season.SUMMER
        Calendar.SEPTEMBER, Calendar.OCTOBER, Calendar.NOVEMBER -> Season.AUTUMN
        else -> throw IllegalStateException()
    }
