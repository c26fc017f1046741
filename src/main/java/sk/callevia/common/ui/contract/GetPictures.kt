/*
 * Asks for openable image content with multiple selection allowed, and merges both result channels
 * into one ordered list.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

/**
 * Lets the user pick one or more images with the system picker; takes no input, launch it with
 * null. Returns the picked Uris, or null on a cancel.
 */
class GetPictures : ActivityResultContract<Void?, List<Uri>?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }

    /**
     * A single pick comes back as the intent's data, several as its clip data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        // A missing intent counts as a cancel.
        if (resultCode != Activity.RESULT_OK || intent == null) return null

        val uris = mutableListOf<Uri>()
        intent.data?.let { uris.add(it) }
        intent.clipData?.let { clipData ->
            for (i in 0 until clipData.itemCount) {
                // The same Uri can arrive in both data and clip data, so it is added only once. An
                // OK result with neither gives an empty list, not null.
                clipData.getItemAt(i).uri?.let { if (it !in uris) uris.add(it) }
            }
        }
        return uris
    }
}
