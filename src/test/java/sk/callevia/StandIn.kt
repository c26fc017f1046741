/*
 * A JUnit rule that, before each test, resets the shared StubBackend and clears the static
 * Application held by AndroidViewModelFactory. Its companion starts the backend once and publishes
 * the backend's URLs as system properties. await lets tests wait for the results of background
 * calls that are posted to the main looper.
 */
package sk.callevia

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import backend.StubBackend
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Points the app at the stand-in backend of stubs/ and gives it fresh seed data before each test.
 * The server starts once for the test JVM: Robolectric keeps the app's classes (Config, CalleViaApi,
 * RepositoryManager) across tests, so the hosts they read once must stay the same.
 */
class StandIn : ExternalResource() {

    val backend: StubBackend get() = server

    override fun before() {
        // The first access starts the server through the lazy property below.
        server.reset()
        // AndroidViewModelFactory keeps the Application it was first made with in a static, but
        // each test has its own Application (and its own preferences).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    companion object {
        private val server: StubBackend by lazy {
            StubBackend.start().also {
                System.setProperty("callevia.api.host", it.apiUrl())
                System.setProperty("callevia.static.host", it.staticUrl())
                System.setProperty("callevia.google.host", it.googleUrl())
            }
        }

        /**
         * Runs the main looper until [done] holds: the app's calls to the stand-in finish on other
         * threads and post their results to the main thread. With [clockRuns] the looper's clock
         * goes on as well, so delayed posts (debounces, timers) come due; else it stands still.
         */
        fun await(clockRuns: Boolean = false, timeoutMillis: Long = 60_000, done: () -> Boolean) {
            // The deadline uses wall-clock time, since the looper's clock may stand still.
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                // idleFor advances the looper clock by 100 ms on each round.
                if (clockRuns) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                else shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                // The pause gives background threads time to post before the next round.
                Thread.sleep(20)
            }
        }
    }
}
