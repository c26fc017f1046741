/*
 * Generic page wrapper for ticket listings. A missing last_page stays null, a missing data array
 * becomes an empty list, and unknown keys are ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Page of the ticket endpoints, which count pages as last_page instead of Pagination's pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketPagination<T>(
        @JsonProperty("last_page")
        val lastPage: Int? = null,

        val data: List<T> = emptyList<T>()
) : Serializable {
    companion object {
        private const val serialVersionUID = -3187736411904327815L
    }
}
