/*
 * Drives three content screens under Robolectric and checks what they show and which activity or
 * result each one produces. Each test builds its activity from an Intent that carries the screen's
 * own extras or contract input, runs it through setup, reads views by id, and then inspects
 * started intents or the finishing result through shadows. The StandIn rule is active for every
 * test, and the search test relies on it to answer the query, so the titles it expects come from
 * that rule's data. Where a screen fills its views after setup, the test idles the main looper or
 * polls with StandIn.await before asserting.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TableRow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.net.URI
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.StandIn
import sk.callevia.common.R
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.PoiBlock
import sk.callevia.common.data.model.PoiBlockParam
import sk.callevia.common.ui.contract.SearchMap
import sk.callevia.common.ui.widget.Expandable

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {
    @get:Rule
    val standIn = StandIn()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Reads the value cell of a detail table row. The row's child at index 1 is cast to TextView,
     * so the layout must keep the label first and a TextView value second, or the cast fails.
     */
    private fun Activity.value(row: Int) = findViewById<TableRow>(row).getChildAt(1) as TextView

    @Test
    fun detailInfoShowsItsRowsAndOpensTheGalleryAtTheImage() {
        // An android.resource URI points at a drawable packaged with the app, so the intro image
        // loads without network. The same URI is later expected, unchanged, in the gallery intent.
        val image = URI("android.resource://${app.packageName}/${R.drawable.image_fallback}")
        val extras = DetailInfoActivity.Extras(
            blocks = listOf(PoiBlock(name = "Text", params = listOf(PoiBlockParam(name = "description", value = "<p>Ruins above the Danube.</p>")))),
            introImageUri = image,
            perex = "<b>A castle</b> on a rock",
            title = "Devín Castle",
            transport = "Car, bus",
            seasons = "Summer",
            sourceName = "Castle museum",
            sourceUri = "https://example.org/devin",
            modifiedAt = Date(0)
        )
        val activity = Robolectric.buildActivity(
            DetailInfoActivity::class.java,
            Intent(app, DetailInfoActivity::class.java).putExtra(DetailInfoActivity.EXTRA_EXTRAS, extras)
        ).setup().get()

        assertEquals("Devín Castle", activity.supportActionBar!!.title)
        // The perex arrives with HTML tags. Comparing toString() of the shown text expects the
        // markup rendered away, leaving only the plain characters.
        assertEquals("A castle on a rock", activity.findViewById<TextView>(R.id.activity_detail_info_perex).text.toString())
        assertEquals("Car, bus", activity.value(R.id.activity_detail_info_transport_options).text.toString())
        assertEquals("Summer", activity.value(R.id.activity_detail_info_season).text.toString())
        // The extras give no food entry, so the food section is expected to be hidden. The
        // additional-info section stays visible because transport, seasons and source are filled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.activity_detail_info_food).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.activity_detail_info_additional_info).visibility)
        assertEquals(1, activity.findViewById<android.view.ViewGroup>(R.id.activity_detail_info_blocks).childCount)
        assertEquals("Castle museum", activity.findViewById<TextView>(R.id.activity_detail_info_source).text.toString())

        val intro = activity.findViewById<ImageView>(R.id.activity_detail_info_intro_image)
        // The intro image gets its click listener only after setup, so the test polls, with the
        // clock running, until one is attached. A click before that would start nothing.
        StandIn.await(clockRuns = true) { intro.hasOnClickListeners() }
        intro.performClick()
        // The click must start GalleryActivity with the single intro URI as an array and a start
        // position of 0. The default of -1 makes a missing position extra fail the check.
        val gallery = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(image), (gallery.getSerializableExtra(GalleryActivity.EXTRA_IMAGE_URI_ARR) as Array<URI>).toList())
        assertEquals(0, gallery.getIntExtra(GalleryActivity.EXTRA_START_POSITION, -1))
    }

    @Test
    fun poiGameSolutionOpensOnlyAfterItsHint() {
        // The four params come in the order legend, question, hint, solution, and the screen turns
        // them into four children. Index 2 is taken as the hint and index 3 as the solution.
        val game = PoiBlock(
            name = "PoiGame",
            params = listOf(
                PoiBlockParam(name = "legend", value = "Find the gate."),
                PoiBlockParam(name = "question", value = "Which river joins the Danube?"),
                PoiBlockParam(name = "hint", value = "It starts with M."),
                PoiBlockParam(name = "solution", value = "Morava")
            )
        )
        val activity = Robolectric.buildActivity(
            PoiGameActivity::class.java,
            Intent(app, PoiGameActivity::class.java).putExtra(PoiGameActivity.EXTRA_BLOCKS, arrayOf(game))
        ).setup().get()
        val content = activity.findViewById<android.view.ViewGroup>(R.id.activity_poi_game_content)
        assertEquals(4, content.childCount)
        val hint = content.getChildAt(2) as Expandable
        val solution = content.getChildAt(3) as Expandable
        val solutionBar = solution.findViewById<View>(R.id.widget_expandable_title_bar)
        assertEquals("Solution", solution.title)
        // Until the hint has been opened, the solution's title bar is disabled, so the solution
        // cannot be expanded.
        assertFalse(solutionBar.isEnabled)

        hint.findViewById<View>(R.id.widget_expandable_title_bar).performClick()
        // Idling runs the work posted by the hint's click. That work must enable the solution bar
        // and fill in its text.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(solutionBar.isEnabled)
        assertEquals("Morava", solution.text.toString())
    }

    @Test
    fun searchShowsWhatMatchesAndReturnsThePick() {
        // The contract builds the launch intent from a null input, so the screen starts with no
        // query and shows its prompt message.
        val activity = Robolectric.buildActivity(SearchMapActivity::class.java, SearchMap().createIntent(app, null)).setup().get()
        val places = activity.findViewById<RecyclerView>(R.id.activity_search_map_places)
        val events = activity.findViewById<RecyclerView>(R.id.activity_search_map_events)
        assertEquals("Type a name to search.", activity.findViewById<TextView>(R.id.activity_search_map_message).text.toString())

        activity.findViewById<EditText>(R.id.activity_search_map_input).setText("castle")
        // Advances the main looper by 400 ms so that work the screen delays after typing gets to
        // run. The two lists are then polled until both have rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        StandIn.await(clockRuns = true) { places.childCount > 0 && events.childCount > 0 }

        fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.widget_teaser_item_title).text.toString() }
        assertEquals(listOf("Devín Castle", "Červený Kameň Castle"), places.titles())
        assertEquals(listOf("Castle Music Night"), events.titles())
        // No caravan matches the query, so the caravans section is expected to stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.activity_search_map_caravans_container).visibility)

        // Tapping a place row must finish the screen with a result that SearchMap().parseResult
        // turns back into the tapped Place, here the one with id 1.
        places.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
        val picked = SearchMap().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(1, (picked as Place).id)
    }
}
