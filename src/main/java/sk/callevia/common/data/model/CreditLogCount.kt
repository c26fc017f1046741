/*
 * Reads JSON shaped as {"data": {"count": n}}. A missing "data" key yields a default Data whose
 * count is null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditLogCount(
    val data: Data = Data()
) : Serializable {
    data class Data(
        val count: Long? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -3655078992448533930L
        }
    }

    companion object {
        private const val serialVersionUID = 863143242459310831L
    }
}
