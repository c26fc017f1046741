/*
 * Every public function builds its intent and hands it to start, which adds FLAG_ACTIVITY_NEW_TASK
 * for contexts that are not activities and catches ActivityNotFoundException. Navigation intents
 * come from one builder that puts the point and an optional mode into the query. canNavigateTo
 * resolves that same intent without starting it, so callers can hide the action beforehand.
 */
package sk.callevia.common.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.net.URI
import sk.callevia.common.ui.GalleryActivity

/**
 * Intents the screens send to other apps (browser, navigation, e-mail, dialer) and to the gallery.
 * An intent that no app takes is dropped.
 */
object IntentUtils {

    fun openWebBrowser(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The URI array and the start position go as GalleryActivity extras; title may be null.
     */
    fun openGallery(context: Context, uris: Array<URI>, startPosition: Int, title: String? = null) {
        start(
            context, Intent(context, GalleryActivity::class.java)
                .putExtra(GalleryActivity.EXTRA_IMAGE_URI_ARR, uris)
                .putExtra(GalleryActivity.EXTRA_START_POSITION, startPosition)
                .putExtra(GalleryActivity.EXTRA_TITLE, title)
        )
    }

    /**
     * True when an installed app takes turn-by-turn navigation to the point.
     */
    fun canNavigateTo(context: Context, latitude: Double, longitude: Double): Boolean =
        navigation(latitude, longitude, null).resolveActivity(context.packageManager) != null

    fun navigateTo(context: Context, latitude: Double, longitude: Double) {
        start(context, navigation(latitude, longitude, null))
    }

    fun navigateByWalkTo(context: Context, latitude: Double, longitude: Double) {
        start(context, navigation(latitude, longitude, "w"))
    }

    fun composeEmail(context: Context, email: String) {
        // The mailto: Uri has no address; the address goes as a one-element EXTRA_EMAIL array.
        start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_EMAIL, arrayOf(email)))
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    fun call(context: Context, phone: String) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    private fun navigation(latitude: Double, longitude: Double, mode: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude" + (mode?.let { "&mode=$it" } ?: "")))

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-activity context without this flag throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
