/*
 * Helpers shared by the partner UI tests: reading the texts shown in a view tree, taking the
 * intent an activity started, and tapping a RecyclerView row. CREDITOR is the user that the credit
 * and sign-in tests store in AppPreferences or expect sign-in to store.
 */
package sk.callevia.partner.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import sk.callevia.StandIn
import sk.callevia.partner.core.AppPreferences

/** The stand-in's creditor (stubs/seed.json), as sign-in stores it. */
val CREDITOR = AppPreferences.User(1, "Kamil", "Kreditor", "creditor@example.com", listOf("creditor"))

/** The texts of the TextViews shown under this view, snackbars included when it is a decor view. */
fun View.shownTexts(): List<String> = when {
    // A view that is not shown hides its whole subtree, so nothing under it counts.
    !isShown -> emptyList()
    // Buttons and EditTexts are TextViews, so their texts count too.
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

fun Activity.shows(text: String) = window.decorView.shownTexts().contains(text)

/** The activity that this one started last, waiting for it. */
fun Activity.started(): Intent {
    // peekNextStartedActivity leaves the intent queued, so the wait can look again.
    // nextStartedActivity then removes it, so the next call waits for a later start.
    StandIn.await(clockRuns = true) { shadowOf(this).peekNextStartedActivity() != null }
    return shadowOf(this).nextStartedActivity
}

/** Taps the row at [position], laying the list out first. */
fun RecyclerView.tap(position: Int) {
    scrollToPosition(position)
    // A row has no view holder until the list has scrolled and laid it out, which is what the wait
    // covers.
    StandIn.await(clockRuns = true) { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
