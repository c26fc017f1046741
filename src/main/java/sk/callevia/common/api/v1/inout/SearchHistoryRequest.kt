/*
 * Carries six sets of integer ids, one per content kind; each defaults to empty rather than null,
 * and a set keeps no duplicate ids.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

/**
 * Search history request
 */
data class SearchHistoryRequest(
    var caravanIds: Set<Int> = emptySet(),
    var placeIds: Set<Int> = emptySet(),
    var eventIds: Set<Int> = emptySet(),
    var trackIds: Set<Int> = emptySet(),
    var poiIds: Set<Int> = emptySet(),
    var articleIds: Set<Int> = emptySet()
) : Serializable {

    companion object {

        private const val serialVersionUID = -2339868319345670601L
    }
}
