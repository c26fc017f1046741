/*
 * Holds the JSON body that registers a mobile device's push token (fcm_token) for an app,
 * optionally tied to a user. Jackson maps the snake_case keys onto these properties and skips
 * unknown keys.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * MobileToken Resource request
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateMobileTokenRequest(

    @JsonProperty("user_id")
    val userId: Int? = null,

    @JsonProperty("app_name")
    val appName: String,

    val locale: String,

    val platform: String = "android",

    val model: String,

    val brand: String,

    @JsonProperty("fcm_token")
    val fcmToken: String

) : Serializable {
    companion object {
        /**
         * This fixed value keeps Java-serialized instances readable across builds. Changing it
         * makes earlier serialized forms fail to deserialize.
         */
        private const val serialVersionUID = -327764186603430773L
    }
}
