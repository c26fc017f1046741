/*
 * Carries an optional description and sort order for a photostory photo update, and both default
 * to null.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class UpdatePhotostoryPhotoRequest(
        val description: String? = null,
        @JsonProperty("sort_order")
        val sortOrder: Int? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 1555817669800494575L
    }
}
