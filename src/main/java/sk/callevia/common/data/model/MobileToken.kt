/*
 * Maps a device token record from JSON, tying a user id and app name to the device locale, model,
 * brand and fcm_token string; unknown keys are ignored and absent ones stay null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MobileToken(
        override val id: Int? = null,
        @JsonProperty("user_id")
        val userId: Int? = null,
        @JsonProperty("app_name")
        val appName: String? = null,
        val locale: String? = null,
        val model: String? = null,
        val brand: String? = null,
        @JsonProperty("fcm_token")
        val fcmToken: String? = null
) : Model<Int> {

    companion object {
        private const val serialVersionUID = 8545653071182305496L
    }
}
