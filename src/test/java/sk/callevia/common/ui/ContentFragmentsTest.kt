/*
 * Renders ContactFragment and OpeningHoursFragment inside a bare FragmentActivity and checks their
 * texts, buttons and started intents. host() attaches a fragment synchronously and drains the main
 * looper, so its views exist before any lookup. The contact test registers an activity for the
 * google.navigation scheme, then reads each started intent in turn. The opening-hours test mixes
 * place 1's rows from the backend with one row built locally.
 */
package sk.callevia.common.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.StandIn
import sk.callevia.common.R
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.OpeningHour
import sk.callevia.common.data.model.PlaceOpeningHour
import sk.callevia.common.ui.fragment.ContactFragment
import sk.callevia.common.ui.fragment.OpeningHoursFragment
import sk.callevia.common.ui.fragment.dialog.BottomSheetPhonesDialogFragment
import sk.callevia.common.ui.widget.InfoButtons
import sk.callevia.partner.GoApplication

/**
 * Robolectric supplies the activities, package manager and main looper that these tests drive.
 */
@RunWith(RobolectricTestRunner::class)
class ContentFragmentsTest {
    @get:Rule
    val standIn = StandIn()

    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction before returning, so the fragment has its view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling runs whatever the fragment posted while starting.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns the labels in child order, read from each button's text view.
     */
    private fun InfoButtons.labels() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.info_buttons_text).text.toString() }

    /**
     * A missing label gives index -1, so getChildAt returns null and the click throws, failing the
     * test.
     */
    private fun InfoButtons.tap(label: String) =
        getChildAt(labels().indexOf(label)).findViewById<View>(R.id.info_buttons_clickable).performClick()

    @Test
    fun contactCardSendsItsIntentsAndOpensTheSheetForSeveralPhones() {
        // The package manager gets an activity that handles ACTION_VIEW with the google.navigation
        // scheme, so the navigation intent resolves to it.
        val maps = ComponentName("maps", "maps.Navigation")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("google.navigation")
        })
        val fragment = ContactFragment.newInstance(
            ContactFragment.Extras(
                name = "Devín Castle", street = "Muránska 10", postalCode = "841 10", city = "Bratislava",
                latitude = 48.1736, longitude = 17.0764,
                links = ContactFragment.Extras.Links(
                    phone = "+421 2 6573 0105, +421 905 111 222", email = "info@devin.example",
                    website = "https://devin.example", facebook = "https://facebook.com/devin"
                )
            )
        )
        val activity = host(fragment)
        val view = fragment.requireView()
        val buttons = view.findViewById<InfoButtons>(R.id.fragment_contact_info_buttons)
        val buttons2 = view.findViewById<InfoButtons>(R.id.fragment_contact_info_buttons_2)
        assertEquals("Devín Castle", view.findViewById<TextView>(R.id.fragment_contact_name).text.toString())
        assertEquals("Muránska 10\n841 10, Bratislava", view.findViewById<TextView>(R.id.fragment_contact_locality).text.toString())
        // Coordinates are shown with seven decimals.
        assertEquals("48.1736000, 17.0764000", view.findViewById<TextView>(R.id.fragment_contact_gps_position).text.toString())
        assertEquals(listOf("Call", "E-mail", "Web"), buttons.labels())
        assertEquals(listOf("Facebook"), buttons2.labels())

        // Each call pops the next started intent, or returns null when none is left.
        fun started() = shadowOf(activity).nextStartedActivity
        view.findViewById<View>(R.id.fragment_contact_navigate).performClick()
        // The navigation URI uses the coordinates as given, without the label's padding.
        assertEquals(Uri.parse("google.navigation:q=48.1736,17.0764"), started().data)
        buttons.tap("E-mail")
        started().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertArrayEquals(arrayOf("info@devin.example"), it.getStringArrayExtra(Intent.EXTRA_EMAIL))
        }
        buttons.tap("Web")
        assertEquals(Uri.parse("https://devin.example"), started().data)
        buttons2.tap("Facebook")
        assertEquals(Uri.parse("https://facebook.com/devin"), started().data)

        // With two numbers, Call starts no activity; instead it opens the phones sheet as a child
        // dialog of the fragment, listing both numbers.
        buttons.tap("Call")
        // Idling lets the dialog's transaction run before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<BottomSheetPhonesDialogFragment>().single()
        assertEquals(2, sheet.requireView().findViewById<ViewGroup>(R.id.fragment_bottom_sheet_phones_dialog_list).childCount)
    }

    @Test
    fun openingHoursShowTheirRows() {
        // Place 1 from the seed, fetched through the application's repository.
        val place = runBlocking { GoApplication.repository.place.get(1) }
        val fragment = OpeningHoursFragment.newInstance(
            (place as Resource.Success).data.openingHours!!.toTypedArray<OpeningHour>() +
                PlaceOpeningHour(monthFrom = 4, monthTo = 10, dayFrom = 6, dayTo = 7, isNonstop = true, description = "Guided tours only")
        )
        host(fragment)
        val rows = fragment.requireView().findViewById<ViewGroup>(R.id.fragment_opening_hours_container)
        // Two rows from the seed plus the appended one.
        assertEquals(3, rows.childCount)
        // Replaces every Unicode separator, such as the narrow no-break space some time formats
        // put before AM or PM, with a plain space.
        fun text(row: Int, id: Int) = rows.getChildAt(row).findViewById<TextView>(id).text.toString().replace(Regex("\\p{Z}"), " ")

        assertEquals("April - October", text(0, R.id.fragment_opening_hours_item_month))
        assertEquals("Monday - Sunday", text(0, R.id.fragment_opening_hours_item_day))
        assertEquals("10:00 AM - 6:00 PM", text(0, R.id.fragment_opening_hours_item_hour1))
        // A row with one interval hides the second hour view.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.fragment_opening_hours_item_hour2).visibility)
        assertEquals("November - March", text(1, R.id.fragment_opening_hours_item_month))
        assertEquals("Saturday - Sunday", text(1, R.id.fragment_opening_hours_item_day))
        assertEquals("10:00 AM - 12:00 PM", text(1, R.id.fragment_opening_hours_item_hour1))
        // Row 1 has two intervals and shows both.
        assertEquals("1:00 PM - 4:00 PM", text(1, R.id.fragment_opening_hours_item_hour2))
        // A nonstop row shows the Nonstop label in place of hours.
        assertEquals("Nonstop", text(2, R.id.fragment_opening_hours_item_hour1))
        assertEquals(View.GONE, rows.getChildAt(2).findViewById<View>(R.id.fragment_opening_hours_item_hour2).visibility)
        assertEquals("Guided tours only", text(2, R.id.fragment_opening_hours_item_description))
        // Row 1 draws a separator, while the last row draws none.
        assertTrue(rows.getChildAt(1).findViewById<View>(R.id.fragment_opening_hours_item_separator).background != null)
        assertNull(rows.getChildAt(2).findViewById<View>(R.id.fragment_opening_hours_item_separator).background)
    }
}
