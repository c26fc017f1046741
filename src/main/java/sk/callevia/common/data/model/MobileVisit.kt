/*
 * Jackson-mapped record of one visit from the mobile app: creation time, app version, language and
 * country codes, OS and device details, a uuid, user id, activity name and an optional nested
 * User. Every property defaults to null, so partial JSON still binds, and unknown keys are
 * ignored; uuid and user carry no @JsonProperty and use their property names as keys.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.Date

/**
 * Model of mobile visit
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MobileVisit(
        @JsonProperty("created_at")
        val createdAt: Date? = null,

        @JsonProperty("app_version")
        val appVersion: String? = null,

        @JsonProperty("accept_language_code")
        val acceptLanguageCode: String? = null,

        @JsonProperty("country_code")
        val countryCode: String? = null,

        @JsonProperty("os_name")
        val osName: String? = null,

        @JsonProperty("os_version")
        val osVersion: String? = null,

        @JsonProperty("device_type")
        val deviceType: String? = null,

        @JsonProperty("device_model")
        val deviceModel: String? = null,

        @JsonProperty("device_brand")
        val deviceBrand: String? = null,

        @JsonProperty("device_orientation")
        val deviceOrientation: String? = null,

        val uuid: String? = null,

        @JsonProperty("user_id")
        val userId: Int? = null,

        @JsonProperty("activity_name")
        val activityName: String? = null,

        val user: User? = null
) : Serializable {

    companion object {
        /**
         * Fixed version ID keeps Java-serialized instances readable while the fields stay
         * compatible.
         */
        private const val serialVersionUID = 3277128130611805117L
    }
}
