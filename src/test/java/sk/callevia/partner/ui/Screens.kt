package sk.callevia.partner.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import sk.callevia.partner.core.AppPreferences

/** The stand-in's creditor (stubs/seed.json), as sign-in stores it. */
val CREDITOR = AppPreferences.User(1, "Kamil", "Kreditor", "creditor@example.com", listOf("creditor"))

/** Runs the main looper until [done] holds; the stand-in answers on other threads meanwhile. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}

/** The texts of the TextViews shown under this view, snackbars included when it is a decor view. */
fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

fun Activity.shows(text: String) = window.decorView.shownTexts().contains(text)

/** The activity that this one started last, waiting for it. */
fun Activity.started(): Intent {
    waitUntil { shadowOf(this).peekNextStartedActivity() != null }
    return shadowOf(this).nextStartedActivity
}

/** Taps the row at [position], laying the list out first. */
fun RecyclerView.tap(position: Int) {
    scrollToPosition(position)
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
