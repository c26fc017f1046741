/*
 * Keeps the signed-in user's profile in the app's default shared preferences and reads it back as
 * a User. setUser writes or removes all five profile keys together, and getUser rebuilds a User
 * from them with defaults for missing keys. An absent id reads as 0, so clearing the keys logs the
 * user out.
 */
package sk.callevia.partner.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.io.Serializable

object AppPreferences {
    private const val PREF_USER_ID = "profile_id"
    private const val PREF_USER_FIRST_NAME = "profile_first_name"
    private const val PREF_USER_LAST_NAME = "profile_last_name"
    private const val PREF_USER_EMAIL = "profile_email"
    private const val PREF_USER_ROLES = "profile_roles"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @JvmStatic
    fun isUserLoggedIn(context: Context): Boolean {
        // Relies on a missing id reading as 0; any stored nonzero id counts as logged in.
        return getUser(context).id != 0
    }

    @JvmStatic
    fun isNotUserLoggedIn(context: Context): Boolean {
        return !isUserLoggedIn(context)
    }

    @JvmStatic
    fun logOutUser(context: Context) {
        setUser(context, null)
    }

    @JvmStatic
    fun getUser(context: Context): User {
        val pref = getPreferences(context)

        // Email falls back to an empty string because the field is non-null, and a stored
        // "admin,creditor" splits into two roles.
        return User(
            id = pref.getInt(PREF_USER_ID, 0),
            firstName = pref.getString(PREF_USER_FIRST_NAME, null),
            lastName = pref.getString(PREF_USER_LAST_NAME, null),
            email = pref.getString(PREF_USER_EMAIL, null) ?: "",
            roles = pref.getString(PREF_USER_ROLES, null)?.split(",") ?: listOf()
        )
    }

    @JvmStatic
    fun setUser(context: Context, user: User?) {
        val editor = getPreferences(context).edit()

        // Removing the keys instead of storing blanks makes a later getUser return id 0.
        if (user == null) {
            editor.remove(PREF_USER_ID)
            editor.remove(PREF_USER_FIRST_NAME)
            editor.remove(PREF_USER_LAST_NAME)
            editor.remove(PREF_USER_EMAIL)
            editor.remove(PREF_USER_ROLES)
        } else {
            editor.putInt(PREF_USER_ID, user.id)
            editor.putString(PREF_USER_FIRST_NAME, user.firstName)
            editor.putString(PREF_USER_LAST_NAME, user.lastName)
            editor.putString(PREF_USER_EMAIL, user.email)
            // Joined with the same comma that getUser splits on, so a role containing a comma
            // would read back as two roles.
            editor.putString(PREF_USER_ROLES, user.roles.joinToString(","))
        }

        // commit writes synchronously on the calling thread.
        editor.commit()
    }

    data class User(
        val id: Int,
        val firstName: String?,
        val lastName: String?,
        val email: String,
        val roles: List<String> = listOf()
    ) : Serializable {

        /**
         * Role checks are exact, case-sensitive matches.
         */
        val isCreditor: Boolean
            get() = roles.contains("creditor")

        val isTicketValidator: Boolean
            get() = roles.contains("ticket_validator")

        val isAdmin: Boolean
            get() = roles.contains("admin")

        companion object {
            private const val serialVersionUID = -8295248492457719859L
        }
    }
}
