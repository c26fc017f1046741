package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Error message with optional field-level errors,
 * given as a map Field->Error message
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ErrorResponse(
        val message: String? = null,
        val fields: Map<String, String>? = null
) : Serializable {
    /**
     * A fixed serial version keeps cached or passed instances readable after field changes.
     */
    companion object {
        private const val serialVersionUID = 7604407299481202978L
    }
}
