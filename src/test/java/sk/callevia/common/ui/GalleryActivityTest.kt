/*
 * Checks that the gallery opened through IntentUtils.openGallery starts on the tapped image and
 * that its DotNav follows the pager. A plain host activity fires the intent, and Robolectric
 * captures it as the next started activity. That captured intent then builds GalleryActivity, so
 * the test covers the intent's extras as well as the screen.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.common.R
import sk.callevia.common.ui.util.IntentUtils
import sk.callevia.common.ui.widget.DotNav
import sk.callevia.common.ui.widget.GalleryViewPager

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /**
     * Reads the private dotActivatingIndex field by reflection because DotNav gives no other way
     * to see the highlighted dot. Renaming that field breaks this helper at run time, not at
     * compile time.
     */
    private fun DotNav.activeDot() =
        DotNav::class.java.getDeclaredField("dotActivatingIndex").apply { isAccessible = true }.getInt(this)

    @Test
    fun opensAtTheTappedImageAndItsDotsFollowThePages() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val uris = arrayOf(URI("http://127.0.0.1/a.jpg"), URI("http://127.0.0.1/b.jpg"), URI("http://127.0.0.1/c.jpg"))
        IntentUtils.openGallery(host, uris, 1, "Photos")

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Drains queued main-looper work so anything the activity posted during setup has run
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = gallery.findViewById<GalleryViewPager>(R.id.activity_gallery_view_pager)
        val dots = gallery.findViewById<DotNav>(R.id.activity_gallery_dot_nav)

        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        assertEquals(3, dots.dotCount)
        assertEquals(View.VISIBLE, dots.visibility)
        assertEquals(1, dots.activeDot())

        // Jumps without smooth scrolling, so the page change and the dot update it triggers happen
        // before the next assertion.
        pager.setCurrentItem(2, false)
        assertEquals(2, dots.activeDot())
    }
}
