/*
 * Adds the log message and stack_trace to the inherited device fields; all of them serialize side
 * by side in one flat object.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Mobile log request
 */
class MobileLogRequest : DeviceRequest() {
    var message: String? = null
    @JsonProperty("stack_trace")
    var stackTrace: String? = null

    companion object {
        private const val serialVersionUID = -1032847034293125125L
    }
}
