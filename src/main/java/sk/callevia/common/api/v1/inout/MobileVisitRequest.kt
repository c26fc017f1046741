/*
 * Extends the device fields with the screen name and one nullable id per entity kind. Only the
 * two-word names get snake_case keys; the rest keep their property names in JSON.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Mobile visit request; one of the entity ids names what was visited.
 */
class MobileVisitRequest : DeviceRequest() {
    @JsonProperty("activity_name")
    var activityName: String? = null
    var event: Int? = null
    var place: Int? = null
    var article: Int? = null
    var caravan: Int? = null
    var poi: Int? = null
    var track: Int? = null
    var photostory: Int? = null
    @JsonProperty("go_theme")
    var goTheme: Int? = null

    companion object {
        private const val serialVersionUID = 293483923573068399L
    }
}
