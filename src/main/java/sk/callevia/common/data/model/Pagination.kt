/*
 * Generic wrapper for one page of results: total records, page size, page count and current page,
 * all nullable, plus that page's items read from the JSON key data, defaulting to an empty list.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Model for paginated model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Pagination<T>(
        val records: Int? = null,

        @JsonProperty("records_per_page")
        val recordsPerPage: Int? = null,

        val pages: Int? = null,

        val page: Int? = null,

        @JsonProperty("data")
        val data: List<T> = emptyList<T>()
) : Serializable {
    companion object {
        private const val serialVersionUID = 1397769227631533859L
    }
}
