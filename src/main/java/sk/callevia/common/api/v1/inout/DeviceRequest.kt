/*
 * Open base body describing the device and the app. MobileLogRequest and MobileVisitRequest
 * inherit it, so their JSON carries these snake_case fields next to their own. Every field is
 * nullable and starts null.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Device and app fields shared by the log and visit requests; JSON names as in MobileLog and
 * MobileVisit.
 */
open class DeviceRequest : Serializable {
    @JsonProperty("app_version")
    var appVersion: String? = null
    @JsonProperty("accept_language_code")
    var acceptLanguageCode: String? = null
    @JsonProperty("country_code")
    var countryCode: String? = null
    @JsonProperty("os_name")
    var osName: String? = null
    @JsonProperty("os_version")
    var osVersion: String? = null
    @JsonProperty("device_brand")
    var deviceBrand: String? = null
    @JsonProperty("device_model")
    var deviceModel: String? = null
    @JsonProperty("device_orientation")
    var deviceOrientation: String? = null
    @JsonProperty("device_type")
    var deviceType: String? = null
    @JsonProperty("user_id")
    var userId: Int? = null
    /**
     * Has no JsonProperty, so the JSON key is the property name itself.
     */
    var uuid: String? = null

    companion object {
        /**
         * Pins the Java serialization identity of this class; each subclass declares its own.
         */
        private const val serialVersionUID = 3235372807447037272L
    }
}
