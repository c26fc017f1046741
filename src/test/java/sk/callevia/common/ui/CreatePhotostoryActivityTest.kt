/*
 * Drives CreatePhotostoryActivity under Robolectric through its two steps, main data and then
 * per-photo descriptions, feeding picker results and touch events by hand. The main looper is
 * idled after each action so that fragment transactions, posted results and drag callbacks have
 * run before anything is asserted. Photos are real JPEG files written to the cache dir, so the
 * activity has something to decode. The stored story and photos are checked in the StandIn
 * backend's stores, alongside the activity's result and what is on screen. Each picker answer must
 * follow the click that started that picker, and each drag is sent as DOWN, a series of MOVEs,
 * then UP.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.JsonNode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sk.callevia.StandIn
import sk.callevia.common.R
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.enums.Season
import sk.callevia.common.ui.contract.CreatePhotostory
import sk.callevia.common.ui.fragment.CreatePhotostoryMainDataFragment
import sk.callevia.common.ui.fragment.CreatePhotostoryPhotoDataFragment
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment
import sk.callevia.common.ui.viewmodel.CreatePhotostoryActivityViewModel

@RunWith(RobolectricTestRunner::class)
class CreatePhotostoryActivityTest {

    @get:Rule
    val standIn = StandIn()

    private val context: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts with the contract's intent for user 4; setup() takes the activity through create,
     * start and resume, so the first step is already attached.
     */
    private fun open(): CreatePhotostoryActivity =
        Robolectric.buildActivity(
            CreatePhotostoryActivity::class.java,
            CreatePhotostory().createIntent(context, CreatePhotostory.Request(4, "tourist-portal.example"))
        ).setup().get()

    /**
     * Runs every task queued on the main looper; without it, the assertions would see state from
     * before the action.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Whatever fragment currently fills the container is the step being shown.
     */
    private fun step(activity: CreatePhotostoryActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.activity_create_photostory_fragment)

    /**
     * A 640x480 image filled with a single colour, written as JPEG at quality 90; the distinct
     * colours give the photos distinct content.
     */
    private fun photo(name: String, color: Int): Uri {
        val file = File(context.cacheDir, name)
        file.outputStream().use {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        return Uri.fromFile(file)
    }

    /** Answers the activity's next started activity (a picker) with [result]. */
    private fun answer(activity: Activity, result: Intent) {
        // Delivers RESULT_OK with the given data to the activity last started for a result; if
        // nothing was started, this step fails.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        idle()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // Down time and event time match; each event goes straight to the view and is then
        // recycled.
        val time = SystemClock.uptimeMillis()
        MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        idle()
    }

    /** The descriptions of the story's photos as the stand-in stored them, in their sort order. */
    private fun storedDescriptions(story: JsonNode) = standIn.backend.store("photos")
        .filter { it.path("entity").asText() == "photo-stories" && it.path("entity_id").asInt() == story.path("id").asInt() }
        .sortedBy { it.path("sort_order").asInt() }
        .map { it.path("description").asText() }

    /**
     * Null when no snackbar is showing.
     */
    private fun snackbarText(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun storyWithPlaceSeasonAndReorderedDescribedPhotosIsStoredAsGiven() {
        val activity = open()
        assertTrue(step(activity) is CreatePhotostoryMainDataFragment)

        activity.findViewById<EditText>(R.id.fragment_create_photostory_main_data_name).setText("Castles in winter")
        activity.findViewById<EditText>(R.id.fragment_create_photostory_main_data_location).setText("Small Carpathians")
        // Opens the place picker; its answer carries the Place under the extra that the activity
        // reads.
        activity.findViewById<View>(R.id.fragment_create_photostory_main_data_place).performClick()
        answer(activity, Intent().putExtra("sk.callevia.common.ExtraPlace", Place(id = 2, name = "Červený Kameň Castle")))
        // The chosen place's name shows as the button's subtitle.
        assertEquals("Červený Kameň Castle", activity.findViewById<TextView>(R.id.widget_nav_button_subtitle).text.toString())
        // The season is chosen by its index in Season.values(), so the spinner must list the
        // seasons in enum order.
        activity.findViewById<Spinner>(R.id.fragment_create_photostory_main_data_season).setSelection(Season.values().indexOf(Season.WINTER))
        idle()
        activity.findViewById<View>(R.id.fragment_create_photostory_main_data_add_photos).performClick()
        answer(activity, Intent().apply {
            // Several photos arrive as ClipData items, as from a multi-select picker.
            clipData = ClipData.newRawUri("", photo("first.jpg", android.graphics.Color.RED))
                .apply { addItem(ClipData.Item(photo("second.jpg", android.graphics.Color.BLUE))) }
        })
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.fragment_create_photostory_main_data_photos).adapter!!.itemCount)

        // With name and location set, continue moves to the photo step.
        activity.findViewById<View>(R.id.fragment_create_photostory_main_data_continue).performClick()
        idle()
        assertTrue(step(activity) is CreatePhotostoryPhotoDataFragment)

        val list = activity.findViewById<RecyclerView>(R.id.fragment_create_photostory_photo_data_photos)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        first.findViewById<EditText>(R.id.item_photostory_photos_description_text).setText("The gate")
        list.findViewHolderForAdapterPosition(1)!!.itemView
            .findViewById<EditText>(R.id.item_photostory_photos_description_text).setText("The courtyard")

        // Drags the first photo by its handle below the second one.
        val handle = first.findViewById<View>(R.id.item_photostory_photos_description_handle)
        // Coordinates are in the list's space: row offset plus handle offset gives the centre of
        // the handle.
        val x = first.left + handle.left + handle.width / 2f
        val y = first.top + handle.top + handle.height / 2f
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        // Six moves of a quarter row each, 1.5 rows in all, so the drag starts and then passes the
        // second row gradually.
        for (i in 1..6) touch(list, MotionEvent.ACTION_MOVE, x, y + first.height * 0.25f * i)
        touch(list, MotionEvent.ACTION_UP, x, y + first.height * 1.5f)

        activity.findViewById<View>(R.id.fragment_create_photostory_photo_data_continue).performClick()
        // Saving runs asynchronously, so the test waits until the activity finishes.
        StandIn.await { activity.isFinishing }

        // parseResult must read the finished activity's result as a success.
        assertTrue(CreatePhotostory().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
        val story = standIn.backend.store("photo-stories").single { it.path("name").asText() == "Castles in winter" }
        assertEquals("Small Carpathians", story.path("location").asText())
        assertEquals(2, story.path("place_id").asInt())
        assertEquals("winter", story.path("season_type").asText())
        assertEquals(4, story.path("user_id").asInt())
        // Stored in sort order with the dragged photo second, so the order on screen is what gets
        // saved.
        assertEquals(listOf("The courtyard", "The gate"), storedDescriptions(story))
    }

    // A tall screen shows all three rows, so the drag needs no scrolling.
    @Test
    @Config(qualifiers = "h900dp")
    fun photoDraggedPastTwoRowsAtOnceIsStoredBelowThem() {
        // Three photos, named A, B and C below, in the order they were picked.
        val activity = open()
        activity.findViewById<EditText>(R.id.fragment_create_photostory_main_data_name).setText("Three gates")
        activity.findViewById<EditText>(R.id.fragment_create_photostory_main_data_location).setText("Bratislava")
        activity.findViewById<View>(R.id.fragment_create_photostory_main_data_add_photos).performClick()
        answer(activity, Intent().apply {
            clipData = ClipData.newRawUri("", photo("a.jpg", android.graphics.Color.RED)).apply {
                addItem(ClipData.Item(photo("b.jpg", android.graphics.Color.GREEN)))
                addItem(ClipData.Item(photo("c.jpg", android.graphics.Color.BLUE)))
            }
        })
        activity.findViewById<View>(R.id.fragment_create_photostory_main_data_continue).performClick()
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.fragment_create_photostory_photo_data_photos)
        listOf("A", "B", "C").forEachIndexed { i, text ->
            list.findViewHolderForAdapterPosition(i)!!.itemView
                .findViewById<EditText>(R.id.item_photostory_photos_description_text).setText(text)
        }
        // After the move that starts the drag, one move takes the first photo's handle from its
        // row to below the third row.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val handle = first.findViewById<View>(R.id.item_photostory_photos_description_handle)
        val x = first.left + handle.left + handle.width / 2f
        val y = first.top + handle.top + handle.height / 2f
        touch(list, MotionEvent.ACTION_DOWN, x, y)
        touch(list, MotionEvent.ACTION_MOVE, x, y)
        // A single jump of 2.2 rows; the expected B, C, A order shows the photo lands below both
        // rows, not just one.
        touch(list, MotionEvent.ACTION_MOVE, x, y + first.height * 2.2f)
        touch(list, MotionEvent.ACTION_UP, x, y + first.height * 2.2f)

        activity.findViewById<View>(R.id.fragment_create_photostory_photo_data_continue).performClick()
        StandIn.await { activity.isFinishing }

        val story = standIn.backend.store("photo-stories").single { it.path("name").asText() == "Three gates" }
        assertEquals(listOf("B", "C", "A"), storedDescriptions(story))
    }

    @Test
    fun continuingWithoutNameIsRefused() {
        val activity = open()
        // Only the name is missing, so it alone must block the step.
        activity.findViewById<EditText>(R.id.fragment_create_photostory_main_data_location).setText("Bratislava")

        activity.findViewById<View>(R.id.fragment_create_photostory_main_data_continue).performClick()
        idle()

        assertTrue(step(activity) is CreatePhotostoryMainDataFragment)
        // The refusal shows as a snackbar with the name-required text.
        assertEquals(context.getString(R.string.error_name_is_required), snackbarText(activity))
    }

    @Test
    fun mainDataStepShownAgainStandsOnceOnTheBackStack() {
        val activity = open()
        // Taken from the activity's own provider, so it is the model the activity observes when
        // switching steps.
        val viewModel = ViewModelProvider(activity)[CreatePhotostoryActivityViewModel::class.java]
        repeat(2) { viewModel.setChangeFragment(CreatePhotostoryMainDataFragment::class.java); idle() }

        assertTrue(step(activity) is CreatePhotostoryMainDataFragment)
        // Asking twice for the step already shown must not stack a second entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun backWithChangesAsksBeforeDiscarding() {
        val activity = open()
        activity.findViewById<EditText>(R.id.fragment_create_photostory_main_data_name).setText("Draft")

        // A typed name counts as a change, so back must ask before finishing.
        activity.onBackPressed()
        idle()
        assertFalse(activity.isFinishing)
        // The confirmation is found by the tag the activity gives it, the fragment's class name.
        val dialog = activity.supportFragmentManager.findFragmentByTag(AlertDialogFragment::class.java.name) as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(activity.isFinishing)
        // Discarding sends nothing, so no story named Draft exists.
        assertTrue(standIn.backend.store("photo-stories").none { it.path("name").asText() == "Draft" })
    }
}
