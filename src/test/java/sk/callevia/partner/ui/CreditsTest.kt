/*
 * Drives the partner app's credit screens under Robolectric, as a signed-in creditor would,
 * against the backend that the StandIn rule serves. Before building an activity, each test stores
 * CREDITOR in AppPreferences, because without a user these screens finish and open sign-in, as the
 * last test checks. Robolectric does not launch the activities that a screen starts, so helpers
 * such as openedDetail take the started intent and build the next activity from it. Results of
 * network calls arrive after the click, so expectations on them are waited for with StandIn.await.
 * The rows that get approved or rejected are the seed logs waiting1 and waiting2.
 */
package sk.callevia.partner.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import java.util.UUID
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import sk.callevia.StandIn
import sk.callevia.common.data.Resource
import sk.callevia.common.data.model.CreditLog
import sk.callevia.partner.GoApplication
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.ui.adapter.PagedAdapter

@RunWith(RobolectricTestRunner::class)
class CreditsTest {
    @get:Rule
    val standIn = StandIn()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Logs of the seed that a customer took and that wait for the creditor. */
    private val waiting1 = UUID.fromString("11111111-1111-4111-8111-111111111111")
    private val waiting2 = UUID.fromString("22222222-2222-4222-8222-222222222222")

    /** The main screen's credit tab of a signed-in creditor. */
    private fun creditTab() = Robolectric.buildActivity(MainActivity::class.java).also {
        // The user must be stored before setup(); MainActivity reads it on creation and otherwise
        // goes to sign-in.
        AppPreferences.setUser(app, CREDITOR)
        it.setup()
        it.get().findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation).selectedItemId = R.id.menu_credit_system
        // The credit fragment is attached after the tab change, so its generate button is waited
        // for before any test touches it.
        StandIn.await(clockRuns = true) { it.get().findViewById<View>(R.id.fragment_credit_system_generate) != null }
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Opens the detail that the tab asked for, as Android would from the tab's intent. */
    private fun Activity.openedDetail(): Activity {
        val intent = started()
        // nextStartedActivity is consumed by started(), so a second openedDetail reads the next
        // detail started, not this one again.
        assertEquals(CreditLogDetailActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CreditLogDetailActivity::class.java, intent).setup().get()
    }

    private fun Activity.qrCode(): String {
        // Reads the QR code back from the drawn bitmap, so the test checks what a customer's
        // scanner would read.
        val bitmap = (findViewById<ImageView>(R.id.activity_credit_log_detail_qr_code).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // getPixels fills ARGB ints row by row, which is the layout RGBLuminanceSource expects for
        // a width by height image.
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells ZXing that the image holds only the code with no background to
        // search. decode throws if no code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    private fun Activity.log() = intent.getSerializableExtra(CreditLogDetailActivity.EXTRA_CREDIT_LOG) as CreditLog

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun rechargeAndRedeemOpenTheDetailWithTheLogsCreditAndQrCode() {
        val tab = creditTab().get()
        // Recharge is the usage selected by default, so only the price is set before generating.
        tab.findViewById<EditText>(R.id.fragment_credit_system_price).setText("20")
        tab.click(R.id.fragment_credit_system_generate)

        val recharge = tab.openedDetail()
        assertEquals("10", recharge.text(R.id.activity_credit_log_detail_credit))
        assertEquals("Recharge credits", recharge.text(R.id.activity_credit_log_detail_usage))
        // The QR code must carry the log's id, the uuid that a customer later sends to take the
        // log.
        assertEquals(recharge.log().id.toString(), recharge.qrCode())

        tab.click(R.id.fragment_credit_system_usage_redeem)
        tab.click(R.id.fragment_credit_system_type_percentage)
        val percentages = tab.findViewById<ViewGroup>(R.id.fragment_credit_system_percentage_selectors)
        (0 until percentages.childCount).map { percentages.getChildAt(it) }.first { it.tag == 10 }.performClick()
        tab.click(R.id.fragment_credit_system_generate)

        val redeem = tab.openedDetail()
        // In the backend's issue, a discount below 1 is a fraction of the price. Only a discount
        // of 0.1 gives this value: round(0.1 × 100) / 10 = 1, times the price 20, makes 20
        // credits, and a redeem sends it negated as -20.
        assertEquals("-20", redeem.text(R.id.activity_credit_log_detail_credit))
        assertEquals("10 %", redeem.text(R.id.activity_credit_log_detail_value))
        assertEquals(redeem.log().id.toString(), redeem.qrCode())
        // Every generate makes a new log with a random uuid, so recharge and redeem must not share
        // an id.
        assertFalse(recharge.log().id == redeem.log().id)
    }

    @Test
    fun emptyOrZeroPriceIsRefused() {
        val tab = creditTab().get()
        tab.click(R.id.fragment_credit_system_generate)
        // An empty field and a zero price must both give this message without opening any detail.
        StandIn.await(clockRuns = true) { tab.shows("Enter a price") }

        tab.findViewById<EditText>(R.id.fragment_credit_system_price).setText("0")
        tab.click(R.id.fragment_credit_system_generate)
        StandIn.await(clockRuns = true) { tab.shows("Enter a price") }
        assertNull(shadowOf(tab).nextStartedActivity)
    }

    @Test
    fun logThatACustomerTookRaisesTheCount() {
        val controller = creditTab()
        val count = { controller.get().text(R.id.fragment_credit_system_request_count) }
        // The count starts at 2, the seed's two waiting logs.
        StandIn.await(clockRuns = true) { count() == "2" }

        runBlocking {
            val credit = GoApplication.repository.credit
            // A recharge of price 10 and discount 1.0; a discount of 1 or more is euros at 10
            // credits each, so the log holds 10 credits.
            val log = (credit.creditorChargeCredits(CREDITOR.id, 10.0, 1.0) as Resource.Success).data
            // Customer 5 takes the log by its id, which makes it one more log waiting for the
            // creditor.
            assertTrue(credit.chargeCredits(5, log.id!!) is Resource.Success)
        }
        // The count is expected to reload when the tab resumes, so pausing and resuming the
        // activity stands for coming back to the screen.
        controller.pause().resume()
        StandIn.await(clockRuns = true) { count() == "3" }
    }

    private fun toApprove(): RecyclerView {
        AppPreferences.setUser(app, CREDITOR)
        val list = Robolectric.buildActivity(CreditLogsToApproveActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.activity_credit_logs_to_approve_recycler)
        // Both seed logs must be listed before a test answers one, because answer finds its row by
        // index and an absent uuid gives index -1.
        StandIn.await(clockRuns = true) { list.ids().containsAll(listOf(waiting1, waiting2)) }
        return list
    }

    private fun RecyclerView.ids() = (adapter as PagedAdapter<*, *>).getData().map { (it as CreditLog).id }

    /** Taps the row of [uuid] and answers the approval question with [button]. */
    private fun RecyclerView.answer(uuid: UUID, button: Int) {
        tap(ids().indexOf(uuid))
        StandIn.await(clockRuns = true) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun approvingMovesTheRequestToTheHistoryAndApprovingTwiceSaysSo() {
        val list = toApprove()
        list.answer(waiting1, DialogInterface.BUTTON_POSITIVE)
        StandIn.await(clockRuns = true) { waiting1 !in list.ids() }

        val history = Robolectric.buildActivity(CreditLogsHistoryActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.activity_credit_logs_history_recycler)
        // The approved log must appear in the history screen built afterwards, which loads its own
        // list from the backend.
        StandIn.await(clockRuns = true) { waiting1 in history.ids() }

        // Approved meanwhile elsewhere, so this list's row is stale.
        runBlocking { GoApplication.repository.credit.creditorApprove(waiting2) }
        // The row for waiting2 is still in this list because nothing reloaded it. The backend
        // answers a second approval with 409, and the screen must turn that into its own message.
        list.answer(waiting2, DialogInterface.BUTTON_POSITIVE)
        StandIn.await(clockRuns = true) { (list.context as Activity).shows("This request is already approved") }
    }

    @Test
    fun rejectingRemovesTheRequest() {
        val list = toApprove()
        list.answer(waiting2, DialogInterface.BUTTON_NEGATIVE)
        // Rejecting sets deleted_at on the log in the backend, so it leaves this list.
        StandIn.await(clockRuns = true) { waiting2 !in list.ids() }
        val left = runBlocking { GoApplication.repository.credit.creditorToApprove(CREDITOR.id) }
        // Checked on the backend too, so the row's removal is not only local to the adapter.
        assertFalse((left as Resource.Success).data.data.any { it.id == waiting2 })
    }

    @Test
    fun signedOutUserOnTheMainOrACreditScreenLandsOnSignIn() {
        // No user is stored in this test, so every one of these screens must refuse to open.
        val screens = listOf(MainActivity::class.java, CreditLogDetailActivity::class.java,
            CreditLogsToApproveActivity::class.java, CreditLogsHistoryActivity::class.java)
        for (screen in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Each screen finishes itself at once and starts LoginActivity, whatever screen it is.
            assertTrue(activity.isFinishing)
            assertEquals(LoginActivity::class.java.name, activity.started().component!!.className)
        }
    }
}
