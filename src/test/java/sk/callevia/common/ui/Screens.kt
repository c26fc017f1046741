/*
 * Shared Robolectric helpers for the screen tests. They launch an activity from a contract's
 * intent, move the main looper's clock, read and find RecyclerView rows, and read a finished
 * activity's result. The row helpers first lay the list out at a fixed 1080×4000 size, because a
 * list that has not been laid out has no child views to read.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sk.callevia.StandIn

/** Starts [cls] with [intent] (made by a contract's createIntent) up to resumed. */
fun <A : Activity> launch(cls: Class<A>, intent: Intent): ActivityController<A> =
    Robolectric.buildActivity(cls, intent).setup()

/** Lets the main looper's clock run on by [millis], e.g. past a search's debounce. */
fun waitMillis(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** Lays the list out and gives the text of each row in order: a label's own, else the view [textId]'s. */
fun RecyclerView.texts(textId: Int): List<String> {
    layOut()
    // Assumes every item fits in 4000 px; a position with no bound holder makes the !! throw.
    return (0 until adapter!!.itemCount).map { position ->
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        ((row as? TextView) ?: row.findViewById(textId)).text.toString()
    }
}

/** The shown row that holds [text]. */
fun RecyclerView.row(text: String): View {
    layOut()
    // Searches only the laid-out children and returns the first row that contains the text.
    // FIND_VIEWS_WITH_TEXT matches by substring, ignoring case.
    return (0 until childCount).map { getChildAt(it) }.first { row ->
        ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }
}

private fun RecyclerView.layOut() {
    // Waits for data first, because laying out an empty adapter would produce no rows.
    StandIn.await { adapter!!.itemCount > 0 }
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
}

/** The result the finished activity set: its code and data. */
fun Activity.result(): Pair<Int, Intent?> {
    // check throws IllegalStateException if the activity has not finished, so a result is never
    // read too early.
    check(isFinishing)
    return shadowOf(this).resultCode to shadowOf(this).resultIntent
}
