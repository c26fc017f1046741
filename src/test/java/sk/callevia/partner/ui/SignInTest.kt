/*
 * Tests the partner app's sign-in and sign-out through the real launcher activity, with
 * Robolectric and the backend of the StandIn rule. start() finds the launcher from the manifest's
 * launch intent, and signIn() fills the two fields and taps the button. Each following screen is
 * built from the intent that the previous one started, read with started(). Input errors are
 * checked right after the click, while answers from the backend are waited for. Every failing path
 * also checks that no user is stored or that nothing was started.
 */
package sk.callevia.partner.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import sk.callevia.partner.R
import sk.callevia.partner.core.AppPreferences
import sk.callevia.partner.ui.fragment.AccountFragment
import sk.callevia.partner.ui.fragment.CreditSystemFragment
import sk.callevia.partner.ui.fragment.TicketFragment

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val standIn = StandIn()

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The app as its launcher starts it (the manifest's MAIN/LAUNCHER activity). */
    private fun start(): Activity {
        // Taken from the package manager, so the test follows whatever the manifest declares as
        // the launcher. The !! fails if there is none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    private fun Activity.signIn(email: String, password: String) {
        findViewById<EditText>(R.id.activity_login_email).setText(email)
        findViewById<EditText>(R.id.activity_login_password).setText(password)
        findViewById<android.view.View>(R.id.activity_login_login).performClick()
    }

    /**
     * A null intent lets Robolectric build MainActivity with its default intent, as when the user
     * was already stored.
     */
    private fun main(intent: Intent? = null) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun creditorSignsInAndTheMainScreenShowsItsThreeTabs() {
        val login = start()
        login.signIn("creditor@example.com", "creditor123")

        val next = login.started()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The user stored by sign-in must equal CREDITOR in every field, roles included.
        assertEquals(CREDITOR, AppPreferences.getUser(app))

        // Built from the intent that sign-in started, so any extras it carries reach the main
        // screen.
        val main = main(next)
        val navigation = main.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation)
        val tabs = (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() }
        assertEquals(listOf("Tickets", "Credits", "Account"), tabs)
        val shown = { main.supportFragmentManager.findFragmentById(R.id.activity_main_content) }
        // The ticket tab is shown first, without any selection.
        assertTrue(shown() is TicketFragment)
        navigation.selectedItemId = R.id.menu_credit_system
        StandIn.await(clockRuns = true) { shown() is CreditSystemFragment }
        navigation.selectedItemId = R.id.menu_account
        StandIn.await(clockRuns = true) { shown() is AccountFragment }
        // The account tab shows the user's first and last names.
        StandIn.await(clockRuns = true) { main.shows("Kamil Kreditor") }
    }

    @Test
    fun emptyEmailIsRequired() {
        val login = start()
        login.signIn("", "creditor123")
        // Read right after the click with no waiting, so the empty e-mail must be refused on the
        // spot, before any request.
        assertTrue(login.shows("This field is required"))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun malformedEmailShowsItsError() {
        val login = start()
        login.signIn("creditor@", "creditor123")
        assertTrue(login.shows("Enter a valid e-mail address"))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsItsError() {
        val login = start()
        login.signIn("creditor@example.com", "wrong")
        // A wrong password is only known from the backend's answer, so the message is waited for.
        StandIn.await(clockRuns = true) { login.shows("Wrong e-mail or password") }
        assertNull(shadowOf(login).nextStartedActivity)
        // A refused sign-in must leave no user behind.
        assertTrue(AppPreferences.isNotUserLoggedIn(app))
    }

    @Test
    fun userWithNeitherRoleIsRefused() {
        val login = start()
        login.signIn("user@example.com", "user123")
        // The message is the same as for a wrong password, and again no user may be stored.
        StandIn.await(clockRuns = true) { login.shows("Wrong e-mail or password") }
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(AppPreferences.isNotUserLoggedIn(app))
    }

    @Test
    fun signedInUserSkipsSignIn() {
        AppPreferences.setUser(app, CREDITOR)
        val login = start()
        // With a user already stored, the sign-in screen finishes during setup and goes straight
        // to the main screen.
        assertTrue(login.isFinishing)
        assertEquals(MainActivity::class.java.name, login.started().component!!.className)
    }

    @Test
    fun signOutFromTheAccountTabClearsTheUserAndOpensSignIn() {
        AppPreferences.setUser(app, CREDITOR)
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.activity_main_bottom_navigation).selectedItemId = R.id.menu_account
        StandIn.await(clockRuns = true) { main.supportFragmentManager.findFragmentById(R.id.activity_main_content) is AccountFragment }

        // performIdentifierAction runs the logout item as if it were chosen, without opening the
        // toolbar's menu.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_logout, 0)

        // The user is cleared by the time the action returns, before the next screen appears.
        assertTrue(AppPreferences.isNotUserLoggedIn(app))
        val next = main.started()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The clear-task flag must be set, so the back button cannot return to the signed-in
        // screens.
        assertFalse(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0)
    }
}
