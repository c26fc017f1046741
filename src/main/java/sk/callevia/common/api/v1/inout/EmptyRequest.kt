/*
 * Body for calls that must send a JSON object yet carry no data; it is Serializable like the other
 * request classes.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Body without fields; serializes to {}. The class annotation lets Jackson write the empty
 * object instead of failing on a bean with no properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class EmptyRequest : Serializable {
    companion object {
        private const val serialVersionUID = -6539305528015024431L
    }
}
