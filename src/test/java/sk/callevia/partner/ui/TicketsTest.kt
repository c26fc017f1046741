/*
 * Tests the ticket flows of the partner app: scanning or entering a code, validating a ticket,
 * listing its checks, and the event statistics screens. ticketTab() stores a user and opens
 * MainActivity, whose first tab is the ticket tab. Every later screen is built from the intent
 * that the previous one started, since Robolectric launches none by itself. The backend of the
 * StandIn rule is read directly through standIn.backend for expected values, and written to in
 * order to add events. The validator sees events of a time window, while the admin pages through
 * all of them.
 */
package sk.callevia.partner.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import java.text.DateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.StandIn
import sk.callevia.common.data.model.Ticket
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.ui.adapter.TicketEventsAdapter

@RunWith(RobolectricTestRunner::class)
class TicketsTest {
    @get:Rule
    val standIn = StandIn()

    private val app: Application = ApplicationProvider.getApplicationContext()

    private val validator = AppPreferences.User(2, "Vera", "Validator", "validator@example.com", listOf("ticket_validator"))
    /**
     * Holds both roles; the events tests use this account for the list without a time window.
     */
    private val admin = AppPreferences.User(3, "Adam", "Admin", "admin@example.com", listOf("admin", "ticket_validator"))

    /** The main screen of a signed-in user, on its ticket tab. */
    private fun ticketTab(user: AppPreferences.User = validator): MainActivity {
        AppPreferences.setUser(app, user)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scan button exists only once the ticket fragment is attached, so it is waited for.
        StandIn.await(clockRuns = true) { main.findViewById<View>(R.id.fragment_ticket_scan) != null }
        return main
    }

    /** Scans [code]: the camera is a device that isn't here, so the scan's result is handed back. */
    private fun MainActivity.scan(code: String) {
        findViewById<View>(R.id.fragment_ticket_scan).performClick()
        val scan = started()
        // Only the capture screen's intent is checked; it is never built.
        assertEquals(CaptureActivity::class.java.name, scan.component!!.className)
        // The scanner's result is delivered as if the capture screen had returned it, using the
        // action and extra that the scanner library defines.
        shadowOf(this).receiveResult(scan, Activity.RESULT_OK, Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code))
    }

    /** Opens the ticket detail that [this] asked for, as Android would. */
    private fun Activity.openedTicket(): Pair<Intent, Activity> {
        val intent = started()
        assertEquals(TicketDetailActivity::class.java.name, intent.component!!.className)
        // The intent is returned too, so a test can build the same detail again or return its
        // result to the tab.
        return intent to Robolectric.buildActivity(TicketDetailActivity::class.java, intent).setup().get()
    }

    private fun Intent.ticket() = getSerializableExtra(TicketDetailActivity.EXTRA_TICKET) as Ticket

    private fun obj() = JsonNodeFactory.instance.objectNode()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun scannedCodeOpensItsTicketOtherwiseInvalidOrNotFound() {
        val tab = ticketTab()
        tab.scan("TCKT0000BBBB01")
        // The ticket is fetched before the detail opens, and the detail receives it through the
        // intent's extra.
        val (intent, detail) = tab.openedTicket()
        assertEquals("TCKT0000BBBB01", intent.ticket().identifier)
        assertEquals("Ticket TCKT0000BBBB01", detail.text(R.id.activity_ticket_detail_title))
        assertEquals("Wine Harvest Tasting", detail.text(R.id.activity_ticket_detail_name))

        tab.scan("tckt-0000")
        // A code of the wrong form and an unknown one each need their own message. started() has
        // already consumed the first detail's intent, so the last check means neither scan started
        // anything.
        StandIn.await(clockRuns = true) { tab.shows("Invalid QR code") }
        tab.scan("TCKT0000ZZZZ99")
        StandIn.await(clockRuns = true) { tab.shows("Ticket not found") }
        assertNull(shadowOf(tab).nextStartedActivity)
    }

    /** The enter-code screen, opened from the tab. */
    private fun enterTicket(): Activity {
        val tab = ticketTab()
        tab.findViewById<View>(R.id.fragment_ticket_enter).performClick()
        val intent = tab.started()
        assertEquals(EnterTicketActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(EnterTicketActivity::class.java, intent).setup().get()
    }

    @Test
    fun enteredCodeIsUpperCasedAndOpensItsTicketOtherwiseNotFoundOrRequired() {
        val screen = enterTicket()
        val field = screen.findViewById<EditText>(R.id.activity_enter_ticket_text)

        screen.findViewById<View>(R.id.activity_enter_ticket_find).performClick()
        // Pressing find with an empty field shows the error on the screen's own error view, not in
        // a snackbar.
        StandIn.await(clockRuns = true) { screen.text(R.id.activity_enter_ticket_error) == "This field is required" }

        field.setText("tckt0000zzzz99")
        // The keyboard's search action submits the code like the find button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StandIn.await(clockRuns = true) { screen.text(R.id.activity_enter_ticket_error) == "Ticket not found" }

        // The field upper-cases and drops spaces and dashes as text is set, so this input becomes
        // the ticket's identifier before submitting.
        field.setText("tckt 0000-bbbb01")
        assertEquals("TCKT0000BBBB01", field.text.toString())
        // The done action submits as well.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("TCKT0000BBBB01", screen.openedTicket().first.ticket().identifier)
    }

    @Test
    fun validatingChecksTheTicketAndASecondValidationSaysSo() {
        val tab = ticketTab()
        tab.scan("TCKT0000AAAA01")
        val (intent, detail) = tab.openedTicket()
        detail.findViewById<View>(R.id.activity_ticket_detail_invalidate).performClick()
        // A successful validation ends the detail with RESULT_OK.
        StandIn.await(clockRuns = true) { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        val checked = standIn.backend.store("tickets").first { it["identifier"].asText() == "TCKT0000AAAA01" }
        // The backend's check stores the time it happened on the ticket, so checked_at must now be
        // set.
        assertFalse(checked["checked_at"].isNull)

        // Hands the detail's result back to the tab, the way Android would after the detail
        // closes; the tab then shows its confirmation.
        shadowOf(tab).receiveResult(intent, Activity.RESULT_OK, null)
        StandIn.await(clockRuns = true) { tab.shows("The ticket has been invalidated") }

        // The same ticket, as it was read before its check.
        val again = Robolectric.buildActivity(TicketDetailActivity::class.java, intent).setup().get()
        again.findViewById<View>(R.id.activity_ticket_detail_invalidate).performClick()
        StandIn.await(clockRuns = true) { again.shows("The ticket has already been invalidated") }
        // On this failure the detail must stay open.
        assertFalse(again.isFinishing)
    }

    @Test
    fun checksListShowsEachCheck() {
        val tab = ticketTab()
        tab.scan("TCKT0000AAAA02")
        val (_, detail) = tab.openedTicket()
        // The seed holds two checks for this ticket.
        assertEquals("2", detail.text(R.id.activity_ticket_detail_invalidations_count))
        detail.findViewById<View>(R.id.activity_ticket_detail_invalidations_count_container).performClick()
        val intent = detail.started()
        assertEquals(TicketChecksActivity::class.java.name, intent.component!!.className)
        val checks = Robolectric.buildActivity(TicketChecksActivity::class.java, intent).setup().get()

        // The rows are expected to use this format: medium date and short time in the default
        // locale.
        val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
        // Read in store order. The backend sorts a ticket's checks by checked_at, so the stored
        // rows for ticket id 2 must already be in that order for the comparison below to hold.
        val expected = standIn.backend.store("ticket-checks").filter { it["ticket_id"].asInt() == 2 }
            .map { format.format(Date.from(OffsetDateTime.parse(it["checked_at"].asText()).toInstant())) }
        val list = checks.findViewById<RecyclerView>(R.id.activity_ticket_checks_recycler)
        StandIn.await(clockRuns = true) { list.childCount == expected.size }
        // single() requires each row to show exactly one text, the date of its check.
        assertEquals(expected, (0 until list.childCount).map { (list.getChildAt(it) as View).shownTexts().single() })
    }

    /** The events screen, opened from the tab of [user]. */
    private fun events(user: AppPreferences.User): Pair<Activity, TicketEventsAdapter> {
        val tab = ticketTab(user)
        // The stats button opens the events screen for whichever user is stored.
        tab.findViewById<View>(R.id.fragment_ticket_stats).performClick()
        val intent = tab.started()
        assertEquals(TicketEventsActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(TicketEventsActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.activity_ticket_events_list)
        return screen to list.adapter as TicketEventsAdapter
    }

    @Test
    fun eventsOfTheLastThreeMonthsForAValidator() {
        val (screen, adapter) = events(validator)
        // The list loads after the screen opens, so the first data is waited for before reading
        // its rows.
        StandIn.await(clockRuns = true) { adapter.getDataSize() > 0 }
        StandIn.await(clockRuns = true) { screen.shows("Wine Harvest Tasting") }
        assertTrue(screen.shows("Castle Music Night"))
        // Only two events fall inside the validator's window, both checked by name above.
        assertEquals(2, adapter.getDataSize())
    }

    @Test
    fun eventsPageByPageWithoutWindowForAnAdmin() {
        // 100 new events fill the first page; the seed's four, old ones too, come on the second.
        val now = OffsetDateTime.now().toString()
        repeat(100) {
            // Each new event is published now and gets a venue that starts and ends now, so it has
            // a start like the seed's events.
            val event = standIn.backend.add("ticket-events", obj().put("name", "Event $it").put("published_at", now))
            standIn.backend.add("ticket-venues", obj().put("event_id", event["id"].asInt()).put("location_id", 1)
                .put("start_at", now).put("end_at", now))
        }
        val (screen, adapter) = events(admin)
        // The first page holds exactly 100 events, all of them new ones.
        StandIn.await(clockRuns = true) { adapter.getDataSize() == 100 }

        // The list's rows follow the data after a diff, so the scroll to its end is repeated.
        val list = screen.findViewById<RecyclerView>(R.id.activity_ticket_events_list)
        // With pages of 100 the backend gives last_page (104 + 99) / 100 = 2, and the second page
        // brings the four remaining events, so 104 in all.
        StandIn.await(clockRuns = true) { list.scrollToPosition(adapter.itemCount - 1); adapter.getDataSize() == 104 }
        StandIn.await(clockRuns = true) { list.scrollToPosition(adapter.itemCount - 1); screen.shows("Spring Concert") }
    }

    @Test
    fun eventSalesSumTheSoldQuantities() {
        val (screen, adapter) = events(validator)
        StandIn.await(clockRuns = true) { adapter.getDataSize() == 2 }
        val list = screen.findViewById<RecyclerView>(R.id.activity_ticket_events_list)
        // Row 0 is the list's top; the latest published event comes first.
        list.tap(1)
        val intent = screen.started()
        assertEquals(TicketEventDetailActivity::class.java.name, intent.component!!.className)
        // The title reaches the sales screen wrapped in bold markup.
        assertEquals("<b>Castle Music Night</b>", intent.getStringExtra(TicketEventDetailActivity.EXTRA_TITLE))
        val sales = Robolectric.buildActivity(TicketEventDetailActivity::class.java, intent).setup().get()
        val venues = sales.findViewById<RecyclerView>(R.id.activity_ticket_event_detail_list)
        // The event has two venues, one row each; their order is not relied on.
        StandIn.await(clockRuns = true) { venues.childCount == 2 }

        // Standard: two tickets at 12 € and one at 10 €; VIP: one.
        val courtyard = (0 until 2).map { venues.getChildAt(it).shownTexts() }.first { it.contains("Devín Castle courtyard, Bratislava") }
        // The first two texts of the row are left out. Standard shows its type price and sells 3,
        // the sum of the quantities 2 at 12 € and 1 at 10 €. VIP sells 1.
        assertEquals(listOf("Standard", "12,00 €", "Sold", "3", "VIP", "35,00 €", "Sold", "1"), courtyard.drop(2))
    }
}
