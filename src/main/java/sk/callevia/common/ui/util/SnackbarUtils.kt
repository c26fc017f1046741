/*
 * Shows a long-duration Snackbar on the given view whenever the observed LiveData emits an event
 * whose `once` value is non-null.
 */
package sk.callevia.common.ui.util

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    fun observe(owner: LifecycleOwner, data: LiveData<Event<Message?>>, view: View) {
        data.observe(owner, Observer<Event<Message?>> { event ->
            event.once?.let {
                Snackbar.make(view, it.message, Snackbar.LENGTH_LONG).show()
            }
        })
    }
}
