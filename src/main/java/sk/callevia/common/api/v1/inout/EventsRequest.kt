/*
 * Mutable filter for event listings that mixes text, id-set, location, date-range and flag
 * criteria. As a data class, equal filters compare equal, and copy() gives a new request whose
 * sets are still shared with the original.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable
import java.util.Date

/**
 * Filters default to null, meaning unset; names follow the query that EventRepositoryImpl sends.
 */
data class EventsRequest(
    var search: String? = null,
    var sort: String? = null,
    var categoryIds: Set<Int>? = null,
    var areaIds: Set<Int>? = null,
    var villageId: Int? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var radius: Int? = null,
    var dateFrom: Date? = null,
    var dateTo: Date? = null,
    var durationType: String? = null,
    var tagIds: Set<Int>? = null,
    var companyIds: Set<Int>? = null,
    var excludeIds: Set<Int>? = null,
    var hasPoi: Boolean? = null,
    var promotions: Set<String>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -9135095601886289778L
    }
}
