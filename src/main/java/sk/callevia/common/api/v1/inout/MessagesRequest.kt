/*
 * Optional filters of a message query (a user, a Date and an app name), all null until set.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable
import java.util.Date

/**
 * Messages request
 */
data class MessagesRequest(
    var userId: Int? = null,
    var dateAt: Date? = null,
    var appName: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -7985093750855687777L
    }
}
