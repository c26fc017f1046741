/*
 * Carries one log entry from a mobile app, bundling app version, locale, OS and device details
 * with a message, an optional stack trace and the related user. Every field is nullable and
 * defaults to null, and unknown JSON keys are ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class MobileLog(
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
        val message: String? = null,
        val uuid: String? = null,
        @JsonProperty("user_id")
        val userId: Int? = null,
        @JsonProperty("stack_trace")
        val stackTrace: String? = null,
        val user: User? = null
) : Serializable {

    companion object {
        /**
         * Fixed stream version for Java serialization; without it the JVM derives one from the
         * class shape, so adding a field would make earlier serialized copies fail to read.
         */
        private const val serialVersionUID = 6223677200886428238L
    }
}
