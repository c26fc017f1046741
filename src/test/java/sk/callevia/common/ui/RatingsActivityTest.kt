/*
 * Runs RatingsActivity against StandIn's backend through the Rate contract. One test sends a
 * rating with points, a comment and a photo, then checks that it is listed and stored. Others
 * cover a second rating by the same user, deleting a rating, a failed photo upload and the points
 * sheet surviving recreation. Helpers open the screen and wait on its loader, answer the points
 * sheet and the image picker, and press send. Assertions read both the screen and the backend's
 * ratings and photos stores, and parseResult tells whether the caller's data changed.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.net.URI
import org.junit.Assert.assertArrayEquals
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
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Model
import sk.callevia.common.data.model.Place
import sk.callevia.common.ui.contract.Rate
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment
import sk.callevia.common.ui.fragment.dialog.BottomSheetRatingDialogFragment
import sk.callevia.common.ui.util.compressToBytes
import sk.callevia.common.ui.viewmodel.RatingsActivityViewModel
import sk.callevia.common.ui.widget.ScreenLoadingProgressBar

@RunWith(RobolectricTestRunner::class)
class RatingsActivityTest {

    @get:Rule
    val standIn = StandIn()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    /** Ratings the stand-in keeps for one item, e.g. ("article_id", 1). */
    private fun storedRatings(field: String, id: Int) =
        standIn.backend.store("ratings").filter { it.path(field).asInt() == id }

    /**
     * The cast is needed because Rate.Request takes a Class<Model<*>>. The function returns only
     * after the loader stops, so the first list load has finished before any assertion runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(modelClass: Class<*>, id: Int, userId: Int): RatingsActivity {
        val intent = Rate().createIntent(context, Rate.Request(id, modelClass as Class<Model<*>>, "Devín", userId))
        val activity = Robolectric.buildActivity(RatingsActivity::class.java, intent).setup().get()
        awaitIdle(activity)
        return activity
    }

    /**
     * The loader's isLoading flag is the signal that a load, send or delete has ended. open, send
     * and the delete test all wait on it.
     */
    private fun awaitIdle(activity: Activity) =
        StandIn.await { !activity.findViewById<ScreenLoadingProgressBar>(R.id.activity_ratings_loader).isLoading }

    private fun ratings(activity: Activity) = activity.findViewById<RecyclerView>(R.id.activity_ratings_ratings)

    /** Picks points in the bottom sheet, as the user taps the stars of the form. */
    private fun givePoints(activity: RatingsActivity, points: Int) {
        // Tapping the points row shows BottomSheetRatingDialogFragment. The fragment is looked up
        // by its class-name tag after the looper has run.
        activity.findViewById<android.view.View>(R.id.activity_ratings_points_container).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(BottomSheetRatingDialogFragment::class.java.name) as DialogFragment
        // Points 1 to 5 pick the matching star; for example, 4 takes index 3, rating_4. Any value
        // outside that range throws.
        val id = listOf(
            R.id.fragment_bottom_sheet_rating_dialog_rating_1, R.id.fragment_bottom_sheet_rating_dialog_rating_2,
            R.id.fragment_bottom_sheet_rating_dialog_rating_3, R.id.fragment_bottom_sheet_rating_dialog_rating_4,
            R.id.fragment_bottom_sheet_rating_dialog_rating_5
        )[points - 1]
        sheet.requireView().findViewById<android.view.View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Answers the system picker with a photo file the test writes. */
    private fun pickPhoto(activity: RatingsActivity) {
        // Writes a 2400×1600 green JPEG to the cache directory, which is later handed back as the
        // picker's result.
        val file = File(context.cacheDir, "picked.jpg")
        file.outputStream().use {
            Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        activity.findViewById<android.view.View>(R.id.activity_ratings_add_photo).performClick()
        // The add-photo button must start an ACTION_GET_CONTENT picker. receiveResult then
        // delivers the file's Uri as if the user had chosen it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun send(activity: RatingsActivity) {
        activity.findViewById<android.view.View>(R.id.activity_ratings_send).performClick()
        awaitIdle(activity)
    }

    private fun snackbarText(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun ratingWithStarsCommentAndPhotoIsListedAfterSending() {
        val activity = open(Article::class.java, 1, 4)
        assertEquals(1, ratings(activity).adapter!!.itemCount)

        givePoints(activity, 4)
        activity.findViewById<EditText>(R.id.activity_ratings_comment).setText("Good weekend plan")
        pickPhoto(activity)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.activity_ratings_photos).adapter!!.itemCount)
        // Keeps the bytes the view model will upload, taken with compressToBytes from its single
        // photo, so they can be compared later with what the gallery downloads.
        val uploaded = ViewModelProvider(activity)[RatingsActivityViewModel::class.java].photos.value!!.single().compressToBytes()
        send(activity)

        // The new rating is identified as the one by user 4. Photos are linked to it through the
        // entity "ratings" and the rating's stored id.
        val stored = storedRatings("article_id", 1).single { it.path("user_id").asInt() == 4 }
        assertEquals(4, stored.path("points").asInt())
        assertEquals("Good weekend plan", stored.path("comment").asText())
        val photos = standIn.backend.store("photos").filter {
            it.path("entity").asText() == "ratings" && it.path("entity_id").asInt() == stored.path("id").asInt()
        }
        assertEquals(1, photos.size)

        // Listed: the new row shows the comment and the photo, and the form is empty again.
        StandIn.await { ratings(activity).adapter!!.itemCount == 2 }
        // Checks both rows because the test does not assume where the new rating lands in the
        // list.
        val row = (0 until 2).map { ratings(activity).findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.item_rating_comment).text.toString() == "Good weekend plan" }
        assertEquals(1, row.findViewById<RecyclerView>(R.id.item_rating_photos).adapter!!.itemCount)
        assertEquals("", activity.findViewById<EditText>(R.id.activity_ratings_comment).text.toString())

        // The row's photo opens in the gallery from the stand-in's static host, as it was uploaded.
        row.findViewById<RecyclerView>(R.id.item_rating_photos).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val gallery = shadowOf(activity).nextStartedActivity
        // The gallery receives an array of URIs in EXTRA_IMAGE_URI_ARR. readBytes fetches the
        // single URI over its URL, so the byte comparison covers the upload end to end.
        val uri = (gallery.getSerializableExtra(GalleryActivity.EXTRA_IMAGE_URI_ARR) as Array<*>).single() as URI
        assertTrue(uri.toString().startsWith(standIn.backend.staticUrl()))
        assertArrayEquals(uploaded, uri.toURL().readBytes())

        activity.onBackPressed()
        // After a change, going back sets a result that parseResult reads as true; the delete test
        // checks the same.
        assertTrue(Rate().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    @Test
    fun pointsSheetKeepsItsTitleWhenRecreated() {
        @Suppress("UNCHECKED_CAST")
        val intent = Rate().createIntent(context, Rate.Request(1, Place::class.java as Class<Model<*>>, "Devín", 4))
        // Opens the points sheet and then recreates the activity. The fragment manager restores
        // the sheet, whose title must still read label_rate_of filled with "Devín".
        val controller = Robolectric.buildActivity(RatingsActivity::class.java, intent).setup()
        controller.get().findViewById<android.view.View>(R.id.activity_ratings_points_container).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val sheet = controller.get().supportFragmentManager
            .findFragmentByTag(BottomSheetRatingDialogFragment::class.java.name) as DialogFragment
        assertEquals(
            context.getString(R.string.label_rate_of, "Devín"),
            sheet.requireView().findViewById<TextView>(R.id.fragment_bottom_sheet_rating_dialog_title).text.toString()
        )
    }

    @Test
    fun secondRatingBySameUserIsRefused() {
        // User 4 already has a 5-point rating on place 1. Sending 2 points is refused with
        // error_already_rated, and the store keeps only the 5.
        val activity = open(Place::class.java, 1, 4)

        givePoints(activity, 2)
        send(activity)

        assertEquals(context.getString(R.string.error_already_rated), snackbarText(activity))
        assertEquals(listOf(5), storedRatings("place_id", 1).map { it.path("points").asInt() })
    }

    @Test
    fun deletingOwnRatingRemovesIt() {
        val activity = open(Place::class.java, 1, 4)
        // The first row must be bound to a view holder before it can be long-pressed.
        StandIn.await { ratings(activity).findViewHolderForAdapterPosition(0) != null }

        // Long-pressing the user's own rating asks for confirmation in an AlertDialogFragment. Its
        // positive button carries out the delete.
        ratings(activity).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(AlertDialogFragment::class.java.name) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitIdle(activity)

        assertEquals(0, ratings(activity).adapter!!.itemCount)
        assertTrue(storedRatings("place_id", 1).isEmpty())
        activity.onBackPressed()
        assertTrue(Rate().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    @Test
    fun failingPhotoUploadTakesTheRatingBack() {
        val activity = open(Article::class.java, 1, 4)
        // failNextUploads(1) makes the photo upload fail. The rating sent along with that photo
        // must then be absent from the store, and the list keeps only its one earlier row.
        standIn.backend.failNextUploads(1)

        givePoints(activity, 5)
        pickPhoto(activity)
        send(activity)

        assertTrue(storedRatings("article_id", 1).none { it.path("user_id").asInt() == 4 })
        assertEquals(1, ratings(activity).adapter!!.itemCount)
        activity.onBackPressed()
        // Nothing was kept, so the activity reports RESULT_CANCELED rather than a change.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
