/*
 * Checks custom widgets by placing each one in a plain AppCompatActivity and stepping the main
 * looper's clock. The widgets covered are ExpandableList opening and closing its groups, Slideshow
 * moving on to its next image, BadgeLayout adding badges, and TeaserAdapter binding Place items
 * and reporting a click. show sets the view as the content at a fixed 800 px height and runs
 * pending work, so the view is laid out before any height is read. idle moves time forward so that
 * animations and timers can complete.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.common.R
import sk.callevia.common.data.model.Place
import sk.callevia.common.data.model.Poi
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.adapter.TeaserAdapter
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.widget.Badge
import sk.callevia.common.ui.widget.BadgeLayout
import sk.callevia.common.ui.widget.ExpandableList
import sk.callevia.common.ui.widget.Slideshow

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * JUnit creates one instance per test, so every test gets a fresh activity.
     */
    private val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(view: View) {
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800))
        idle(0)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun expandableListOpensAndClosesItsGroups() {
        val list = ExpandableList(activity)
        list.title = "Equipment"
        list.setItems(
            listOf(
                ExpandableList.GroupItem("Kitchen", listOf(ExpandableList.ListItem("Fridge"))),
                ExpandableList.ListItem("Beds", "4")
            )
        )
        show(list)
        val container = list.findViewById<LinearLayoutCompat>(R.id.widget_expandable_list_container)
        val titleBar = list.findViewById<View>(R.id.widget_expandable_list_title_bar)
        // The list starts collapsed, with its container measuring 0 px high.
        assertEquals(0, container.height)

        // A title-bar click toggles the list, and 500 ms lets the expansion finish. A GroupItem
        // becomes a nested ExpandableList, and it shows as open along with its parent.
        titleBar.performClick()
        idle(500)
        assertTrue(container.height > 0)
        val group = container.getChildAt(0) as ExpandableList
        assertEquals("Kitchen", group.title)
        assertTrue(group.findViewById<View>(R.id.widget_expandable_list_container).height > 0)

        // A second click collapses the list, and its container goes back to 0 px high.
        titleBar.performClick()
        idle(500)
        assertEquals(0, container.height)
    }

    @Test
    fun slideshowPagesToTheNextImage() {
        val slideshow = Slideshow(activity)
        val first = ColorDrawable(Color.RED)
        val second = ColorDrawable(Color.BLUE)
        // Both images are added before the slideshow is shown, and only the first one is displayed
        // at the start.
        slideshow.addImage(first)
        slideshow.addImage(second)
        show(slideshow)
        val container = slideshow.findViewById<ViewGroup>(R.id.widget_slideshow_container)
        assertSame(first, (container.getChildAt(0) as ImageView).drawable)

        // After 6000 ms of looper time, the container holds a single ImageView showing the second
        // drawable, so the earlier view was replaced rather than kept underneath.
        idle(5000 + 1000)
        assertEquals(1, container.childCount)
        assertSame(second, (container.getChildAt(0) as ImageView).drawable)
    }

    @Test
    fun badgeLayoutShowsItsBadges() {
        val badges = BadgeLayout(activity)
        show(badges)
        // Badges added after show appear in the order they were added. The colour in TextContent
        // becomes the badge's background tint.
        badges.addBadge(Badge.TextContent(Color.GREEN, "Open"))
        badges.addBadge(Badge.TextContent(Color.RED, "Wi-Fi"))

        val container = badges.findViewById<LinearLayoutCompat>(R.id.widget_badge_layout_container)
        assertEquals(2, container.childCount)
        val badge = container.getChildAt(1) as Badge
        assertEquals("Wi-Fi", badge.findViewById<TextView>(R.id.widget_badge_text).text.toString())
        assertEquals(Color.RED, badge.backgroundTintList!!.defaultColor)
    }

    @Test
    fun teaserAdapterShowsItsItemsAndReportsAClick() {
        // castle has a rating, a village and a red POI numbered 7. mill has only an id and a name,
        // so its rating and POI views must be GONE.
        val castle = Place(id = 1, name = "Devín Castle", rating = 4f, votes = 12, village = Village(name = "Bratislava"), pois = listOf(Poi(poiId = 7, color = Poi.Color.RED)))
        val mill = Place(id = 2, name = "Old Mill")
        val adapter = TeaserAdapter(Place::class.java)
        var clicked: Place? = null
        adapter.onItemClickListener = TeaserAdapter.OnItemClickListener { clicked = it }
        val recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        show(recycler)
        // The data is set after the list is attached, and idle(100) lets the layout pass run so
        // the child rows exist.
        adapter.setData(listOf(castle, mill))
        idle(100)

        val first = recycler.getChildAt(0)
        assertEquals("Devín Castle", first.findViewById<TextView>(R.id.widget_teaser_item_title).text.toString())
        assertEquals("Bratislava", first.findViewById<TextView>(R.id.widget_teaser_item_subtitle_start1).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.widget_teaser_item_rating).visibility)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.widget_teaser_item_poi).visibility)
        val poiNumber = first.findViewById<TextView>(R.id.widget_poi_number)
        assertEquals("7", poiNumber.text.toString())
        // The POI number takes its colour from PoiSign.RED's colour resource, resolved through
        // ContextCompat.
        assertEquals(ContextCompat.getColor(activity, PoiSign.RED.color), poiNumber.currentTextColor)
        val second = recycler.getChildAt(1)
        assertEquals(View.GONE, second.findViewById<View>(R.id.widget_teaser_item_rating).visibility)
        assertEquals(View.GONE, second.findViewById<View>(R.id.widget_teaser_item_poi).visibility)

        second.performClick()
        // The listener receives the very Place instance that was bound, which assertSame checks by
        // identity.
        assertSame(mill, clicked)
    }
}
