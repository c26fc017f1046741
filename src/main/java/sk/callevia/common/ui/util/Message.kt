/*
 * A serializable UI result message. Error adds optional debug text and an exception, and Success
 * holds only the text. The fixed serialVersionUID values keep the serialized form stable.
 */
package sk.callevia.common.ui.util

import java.io.Serializable

sealed class Message : Serializable {

    abstract val message: String

    data class Error(override val message: String, val debugMessage: String? = null, val debugEx: Throwable? = null) : Message() {
        companion object {
            private const val serialVersionUID = -6496354305312294064L
        }
    }
    data class Success(override val message: String) : Message() {
        companion object {
            private const val serialVersionUID = -2959917234060468353L
        }
    }

    companion object {
        private const val serialVersionUID = 3098838275110309506L
    }
}
