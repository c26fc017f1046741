/*
 * Holds a user record that Jackson reads from snake_case JSON, skipping unknown fields, and
 * derives display and permission values from it. Each derived property is a getter over the
 * immutable constructor values, so it is recomputed on every read and calls can come in any order.
 * Blank or missing names, a null photo file name and absent roles give empty strings, null or
 * false rather than an exception.
 */
package sk.callevia.common.data.model

import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import sk.callevia.common.Config

@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
    override val id: Int? = null,
    @JsonProperty("is_published")
    val isPublished: Boolean? = null,
    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,
    @JsonProperty("created_at")
    val createdAt: Date? = null,
    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,
    @JsonProperty("register_type")
    val registerType: String? = null,
    @JsonProperty("is_activated")
    val isActivated: Boolean? = null,
    val email: String? = null,
    @JsonProperty("first_name")
    val firstName: String? = null,
    @JsonProperty("last_name")
    val lastName: String? = null,
    @JsonProperty("fb_id")
    val fbId: String? = null,
    @JsonProperty("fb_token")
    val fbToken: String? = null,
    @JsonProperty("google_id")
    val googleId: String? = null,
    @JsonProperty("google_token")
    val googleToken: String? = null,
    @JsonProperty("social_only_login")
    val socialOnlyLogin: Boolean? = null,
    @JsonProperty("membership_expiration")
    val membershipExpiration: Date? = null,
    @JsonProperty("full_name")
    val fullName: String? = null,
    val roles: List<Role>? = null,
    @JsonProperty("nick_name")
    val nickName: String? = null,
    @JsonProperty("photo_file_name")
    val photoFileName: String? = null,
    @JsonProperty("discount_card_id")
    val discountCardId: String? = null,
    val credit: Int? = null
) : Model<Int> {
    companion object {
        private const val serialVersionUID = -4504682121073074422L
        private const val TAG = "User"
    }

    // The last name is shortened to its first letter followed by a dot
    fun getFullNameWithNickName(): String {
        // Blank or null parts are dropped and the rest are joined with single spaces, so first
        // name "A", blank nick name and last name "Bc" give "A B.".
        return listOfNotNull(
            firstName.takeIf { !it.isNullOrBlank() },
            nickName.takeIf { !it.isNullOrBlank() },
            lastName?.takeIf { it.isNotBlank() }?.let { "${it.first()}." }
        ).joinToString(" ")
    }

    val initials: String
        get() {
            // Takes the uppercased first character of each non-blank name, so "x" and "yz" give
            // "XY", one name gives a single letter, and two blank names give an empty string.
            var initials = ""
            if (!firstName.isNullOrBlank()) {
                initials = "$initials${
                    firstName.first().toString()
                        .uppercase()
                }"
            }
            if (!lastName.isNullOrBlank()) {
                initials = "$initials${lastName.first().toString().uppercase()}"
            }
            return initials
        }

    /**
     * True only when all three flags are present and set to not deleted, published and activated,
     * so any null flag makes the user invalid.
     */
    val isValid: Boolean
        get() = this.isDeleted != null && this.isDeleted == false &&
                this.isPublished != null && this.isPublished == true &&
                this.isActivated != null && this.isActivated == true

    val photoUri: URI?
        get() {
            var uri: URI? = null
            // Returns null when there is no file name or when the joined path fails URI parsing,
            // for example a file name with a space; the failure is only logged at debug level.
            if (photoFileName != null) {
                try {
                    uri =
                        URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}users/profile/${photoFileName}")
                } catch (e: URISyntaxException) {
                    Log.d(TAG, "Exception while parsing uri", e)
                }
            }
            return uri
        }

    /**
     * Role names are matched exactly and case-sensitively, and null roles give false.
     */
    val isCreditor: Boolean
        get() = roles?.any { it.name == "creditor" } ?: false

    val isTicketValidator: Boolean
        get() = roles?.any { it.name == "ticket_validator" } ?: false
}
