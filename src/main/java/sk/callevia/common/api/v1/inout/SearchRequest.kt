package sk.callevia.common.api.v1.inout

import java.io.Serializable
import java.util.Date

/**
 * Search request
 *
 * @param query Search query
 * @param villageId Village ID
 * @param latitude Latitude
 * @param longitude Longitude
 * @param radius Radius around latitude and longitude
 * @param dateFrom Date from
 */
data class SearchRequest(
    var query: String,
    var villageId: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var dateFrom: Date? = null
) : Serializable {

    /**
     * Only query is required; every other filter defaults to null, and radius only has meaning
     * together with latitude and longitude.
     */
    companion object {

        private const val serialVersionUID = 3999296310582564688L
    }
}
