/*
 * Edits an existing rating through EditRatingActivity and checks that the new points and comment
 * reach the StandIn backend's "ratings" store. The points are changed by opening a bottom sheet
 * from the points view and tapping its second option, while the comment is typed directly. Saving
 * completes asynchronously, so the test waits for the activity to finish, then checks both the
 * contract result and the stored record with id 1.
 */
package sk.callevia.common.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.StandIn
import sk.callevia.common.R
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.User
import sk.callevia.common.ui.contract.EditRating
import sk.callevia.common.ui.fragment.dialog.BottomSheetRatingDialogFragment

@RunWith(RobolectricTestRunner::class)
class EditRatingActivityTest {

    @get:Rule
    val standIn = StandIn()

    @Test
    fun changedPointsAndCommentAreSaved() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The seed's rating 1: user 4 gave place 1 five points.
        val rating = Rating(id = 1, placeId = 1, points = 5, comment = "Beautiful views over the rivers.", user = User(id = 4))
        val activity = Robolectric.buildActivity(EditRatingActivity::class.java, EditRating().createIntent(context, rating))
            .setup().get()

        // Tapping the points view shows a BottomSheetRatingDialogFragment tagged with its class
        // name. After idling, its rating_2 option changes the points from 5 to 2.
        activity.findViewById<View>(R.id.activity_edit_rating_points).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag(BottomSheetRatingDialogFragment::class.java.name) as DialogFragment)
            .requireView().findViewById<View>(R.id.fragment_bottom_sheet_rating_dialog_rating_2).performClick()
        activity.findViewById<EditText>(R.id.activity_edit_rating_comment).setText("Crowded at noon.")
        activity.findViewById<View>(R.id.activity_edit_rating_save).performClick()
        StandIn.await { activity.isFinishing }

        // parseResult must report true for the save before the stored record is read.
        assertTrue(EditRating().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        val stored = standIn.backend.store("ratings").single { it.path("id").asInt() == 1 }
        assertEquals(2, stored.path("points").asInt())
        assertEquals("Crowded at noon.", stored.path("comment").asText())
    }
}
