/*
 * Stores device-level values in a private SharedPreferences file: a device token, a generated
 * device UUID and a mobile token id. It also reads a profile id from the app's default
 * preferences. Each call opens the file through getPreferences. Most writes use commit, which
 * blocks until the value is written, while clearMobileTokenId uses apply.
 */
package sk.callevia.common.api

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import java.util.UUID

object CommonPreferences {

    private const val TAG = "CommonPreferences"
    private const val PREFERENCE_NAME = "sk.callevia.common_preferences"

    private const val PREF_DEVICE_TOKEN = "device_token"
    private const val PREF_DEVICE_ID = "device_id"
    private const val PREF_MOBILE_TOKEN_ID = "mobile_token_id"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences
        = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getDeviceToken(context: Context): String? {
        val prefs = getPreferences(context)
        return prefs.getString(PREF_DEVICE_TOKEN, null)
    }

    @JvmStatic
    fun setDeviceToken(context: Context, token: String?) {
        // Passing null for token removes the key, because SharedPreferences treats a null string
        // as a removal.
        getPreferences(context).edit()
            .putString(PREF_DEVICE_TOKEN, token)
            .commit()
    }

    /**
     * Returns the stored UUID, or creates and stores a random one when none is stored, the value
     * is blank or it fails to parse, so later calls return the same id until the preference is
     * cleared.
     */
    @JvmStatic
    fun getDeviceId(context: Context): UUID {
        val prefs = getPreferences(context)
        var deviceId : UUID? = null
        val cachedId = prefs.getString(PREF_DEVICE_ID, null)
        if (!cachedId.isNullOrBlank()) {
            try {
                deviceId = UUID.fromString(cachedId)
            } catch (e: IllegalArgumentException) {
                Log.d(TAG, "Could not parse device id from preferences")
            }
        }
        if (deviceId == null) {
            deviceId = UUID.randomUUID()
            prefs.edit()
                .putString(PREF_DEVICE_ID, deviceId.toString())
                .commit()
        }
        return deviceId
    }

    fun getMobileTokenId(context: Context): Int {
        val prefs = getPreferences(context)
        // Gives 0 when no id has been stored or after clearMobileTokenId.
        return prefs.getInt(PREF_MOBILE_TOKEN_ID, 0)
    }

    fun setMobileTokenId(context: Context, mobileTokenId: Int) {
        getPreferences(context).edit()
            .putInt(PREF_MOBILE_TOKEN_ID, mobileTokenId)
            .commit()
    }

    fun clearMobileTokenId(context: Context) {
        getPreferences(context).edit()
            .remove(PREF_MOBILE_TOKEN_ID)
            .apply()
    }

    @JvmStatic
    internal fun getAppUserId(context: Context): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Reads the default preferences, not PREFERENCE_NAME, and gives 0 when no profile id is
        // set.
        return prefs.getInt("profile_id", 0)
    }
}
