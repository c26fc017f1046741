/*
 * Checks two dialog fragments shown over a bare AppCompatActivity host. The first is a single-text
 * dialog that reports the confirmed text to its host through
 * SingleEditTextDialogFragment.OnButtonClickListener. The second is a bottom sheet of phone
 * numbers that dials the tapped one and keeps its list when the activity is recreated. Dialogs are
 * shown through the host's fragment manager, and the main looper is idled so each dialog is
 * created before its views are read.
 */
package sk.callevia.common.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.common.R
import sk.callevia.common.ui.fragment.dialog.BottomSheetPhonesDialogFragment
import sk.callevia.common.ui.fragment.dialog.SingleEditTextDialogFragment

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * A minimal host that implements the dialog's listener. answer stays null until the confirm
     * callback delivers the text.
     */
    class Host : AppCompatActivity(), SingleEditTextDialogFragment.OnButtonClickListener {
        var answer: String? = null

        override fun onDialogSingleEditTextConfirmClick(dialog: DialogFragment, text: String?) {
            answer = text
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built in a field initializer, so the fresh instance JUnit creates for each test gives every
     * test its own resumed host.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    private fun show(dialog: DialogFragment) {
        dialog.show(host.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun singleEditTextHandsTheTypedTextToItsHost() {
        // The third argument is the initial text, which must appear prefilled in the input.
        val dialog = SingleEditTextDialogFragment.newInstance("Name", "Your name", "Jo")
        show(dialog)
        val alert = dialog.dialog as AlertDialog
        val input = alert.findViewById<EditText>(R.id.dialog_fragment_single_edit_text_input)!!
        assertEquals("Jo", input.text.toString())

        input.setText("Jozef")
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Jozef", host.answer)
    }

    @Test
    fun phonesSheetListsTheNumbersAndDialsTheTappedOne() {
        val dialer = ComponentName("dialer", "dialer.Dial")
        // Registers an activity that accepts ACTION_DIAL with tel data in the default category, so
        // the sheet's dial intent resolves to a handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("tel")
        })
        // Three entries go in, but the "no phone" entry is expected to be left out, leaving two
        // rows.
        val dialog = BottomSheetPhonesDialogFragment.newInstance(listOf("+421 905 123 456", "no phone", "02 5556 7788"))
        show(dialog)
        val list = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_bottom_sheet_phones_dialog_list)
        assertEquals(2, list.childCount)

        val second = list.getChildAt(1) as TextView
        assertEquals("02 5556 7788", second.text.toString())
        second.performClick()

        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel URI must keep the number exactly as listed, spaces included.
        assertEquals(Uri.parse("tel:02 5556 7788"), dial.data)
    }

    @Test
    fun phonesSheetKeepsItsNumbersWhenTheActivityIsRecreated() {
        // Uses its own controller because recreate() needs one; the shared host field plays no
        // part in this test.
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        BottomSheetPhonesDialogFragment.newInstance(listOf("+421 905 123 456")).show(controller.get().supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() tears the activity down and rebuilds it. The sheet must come back under its
        // tag and still list the single number.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = controller.get().supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        assertEquals(1, dialog.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_bottom_sheet_phones_dialog_list).childCount)
    }
}
