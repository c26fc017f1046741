package sk.callevia.common.util

import androidx.annotation.StringRes
import sk.callevia.common.R

/**
 * Links a ticket type and numeric id to a string resource.
 */
enum class TicketUrl(val type: Type, val id: Int, @StringRes val stringRes: Int) {
    EVENT_13690(Type.EVENT, 13690, R.string.url_event_tickets_13690);

    enum class Type {
        EVENT
    }

    companion object {
        /**
         * Scans the entries in declaration order and returns the first EVENT entry with this id,
         * or null when none matches.
         */
        fun findEvent(id: Int): TicketUrl? {
            for (type in values()) {
                if (type.type == Type.EVENT && type.id == id) {
                    return type
                }
            }
            return null
        }
    }
}
