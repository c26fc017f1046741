/*
 * Bundles optional teaser, gallery and intro photos for Jackson deserialization, ignoring unknown
 * keys and leaving absent ones null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class TypedPhoto(val teaser: Photo? = null, val gallery: Photo? = null, val intro: Photo? = null): Serializable {
    companion object {
        private const val serialVersionUID: Long = 8898646277237894650
    }
}
