/*
 * Adds list helpers for the models: merging by id without duplicates, checking whether any opening
 * hour covers the current moment, collecting gallery URIs, and keeping only themes active now,
 * ordered with top ones first.
 */
package sk.callevia.common.data.model

import sk.callevia.common.util.DateUtils
import java.net.URI
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Uniqueness is by id alone, checked against the list as it grows, so two new elements sharing an
 * id add only the first; returns true if anything was added.
 */
fun <E: Model<PK>, PK> MutableList<E>.addAllUnique(elements: Iterable<E>): Boolean {
    var changed = false

    for (newE in elements) {
        var found = false
        for (e in this) {
            if (e.id == newE.id) {
                found = true
                break
            }
        }

        if (!found && add(newE)) {
            changed = true
        }
    }

    return changed
}

fun List<OpeningHour>.isOpened(): Boolean {
    val cal = Calendar.getInstance(OpeningHour.TIMEZONE)
    val currentMonth = cal.get(Calendar.MONTH) + 1
    // Monday = 1 ... Sunday = 7
    var currentDay = cal.get(Calendar.DAY_OF_WEEK)
    // Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7, e.g. Tuesday 3 becomes 2 and
    // Sunday 1 becomes 7.
    if (currentDay != Calendar.SUNDAY) { currentDay -= 1 } else { currentDay = Calendar.SATURDAY }

    for (openingHour in this) {
        // Skips entries lacking any month or day bound, or whose inclusive month and day ranges
        // exclude today.
        if ((openingHour.monthFrom == null) or (openingHour.monthTo == null) or (openingHour.dayFrom == null) or (openingHour.dayTo == null) ||
            (currentMonth < openingHour.monthFrom!!) || (currentMonth > openingHour.monthTo!!) ||
            (currentDay < openingHour.dayFrom!!) || (currentDay > openingHour.dayTo!!)) {
            continue
        }

        if (openingHour.isNonstop == true) {
            return true
        }

        try {
            var h1from = DateUtils.parseTime(openingHour.hour1From, OpeningHour.TIMEZONE)
            var h1to = DateUtils.parseTime(openingHour.hour1To, OpeningHour.TIMEZONE)

            if ((h1from == null) || (h1to == null)) {
                continue
            } else {
                val calendar = Calendar.getInstance(OpeningHour.TIMEZONE)
                calendar.time = h1to

                // A closing time at or before the opening time is moved 24 hours later, so 22:00
                // to 02:00 becomes a range ending the next day.
                if (calendar.time <= h1from) {
                    calendar.add(Calendar.HOUR_OF_DAY, 24)
                    h1to = Date(calendar.timeInMillis)
                }
            }

            // Both bounds are inclusive; the second interval is tried only when the first misses,
            // and a missing second interval moves on to the next entry.
            if ((h1from <= cal.time) && (h1to >= cal.time)) {
                return true
            }

            var h2from = DateUtils.parseTime(openingHour.hour2From, OpeningHour.TIMEZONE)
            var h2to = DateUtils.parseTime(openingHour.hour2To, OpeningHour.TIMEZONE)

            if ((h2from == null) || (h2to == null)) {
                continue
            } else {
                val calendar = Calendar.getInstance(OpeningHour.TIMEZONE)
                calendar.time = h2to

                if (calendar.time <= h2from) {
                    calendar.add(Calendar.HOUR_OF_DAY, 24)
                    h2to = Date(calendar.timeInMillis)
                }
            }

            if ((h2from <= cal.time) && (h2to >= cal.time)) {
                return true
            }
        } catch (ex: ParseException) {
            // ignored
        }
    }

    return false
}

/**
 * Themes without a gallery URI are dropped, keeping the order of the rest.
 */
fun List<TypedPhoto>.getGalleryUris(): List<URI> {
    val list = ArrayList<URI>()
    for (v in this) {
        val uri = v.gallery?.uri
        if (uri != null) {
            list.add(uri)
        }
    }
    return list
}

fun List<GoTheme>.validAndSorted(): List<GoTheme> {
    val now = Date()
    // Keeps named themes whose optional start and end bracket now inclusively; because sortedWith
    // is stable, the later sort puts top themes first while keeping ascending sortOrder within
    // each group, with a missing sortOrder last.
    return this.filter { it.name != null && (it.startAt == null || !now.before(it.startAt)) && (it.endAt == null || !now.after(it.endAt)) }
        .sortedWith { o1, o2 -> (o1.sortOrder ?: Int.MAX_VALUE) compareTo (o2.sortOrder ?: Int.MAX_VALUE) }
        .sortedWith { o1, o2 -> (o2.isTop == true) compareTo (o1.isTop == true) }
}
