/*
 * Opens EditRatingActivity with the Rating put into the intent as an extra, and returns true only
 * when that screen finishes with RESULT_OK.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import sk.callevia.common.data.model.Rating
import sk.callevia.common.ui.EditRatingActivity

class EditRating : ActivityResultContract<Rating, Boolean>() {

    override fun createIntent(context: Context, input: Rating): Intent {
        return Intent(context, EditRatingActivity::class.java)
            .putExtra("sk.callevia.common.ExtraRating", input)
    }

    /**
     * The result intent is never read, so any data the screen sends back is discarded.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}
