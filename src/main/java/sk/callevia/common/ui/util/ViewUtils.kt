/*
 * Small extensions for the soft keyboard, dialog fragments and back navigation. Both keyboard
 * helpers go through the InputMethodManager system service. Showing acts on a view that must hold
 * focus, while hiding needs only the window token. Dialog fragments are tagged with their class
 * name in either the activity's manager or the parent fragment's child manager.
 */
package sk.callevia.common.ui.util

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Focuses [view] and shows the soft keyboard for it; [force] shows it even when not asked for implicitly. */
fun Activity.showKeyboard(view: View, force: Boolean) {
    // showSoftInput only takes effect for a focused view, so focus is asked for first.
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, if (force) InputMethodManager.SHOW_FORCED else InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard of the window that [windowToken] belongs to. */
fun Activity.hideKeyboard(windowToken: IBinder) = hideKeyboard(this, windowToken, false)

/** Hides the soft keyboard of [windowToken]'s window; [clearFocus] also takes the focus from the focused view. */
fun hideKeyboard(activity: Activity, windowToken: IBinder, clearFocus: Boolean) {
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
    // currentFocus is null when no view has focus, and then nothing is cleared.
    if (clearFocus) activity.currentFocus?.clearFocus()
}

/** Shows [fragment] with the activity as its host, which takes its answer. */
fun FragmentActivity.showDialogFragment(fragment: DialogFragment) =
    fragment.show(supportFragmentManager, fragment.javaClass.name)

/** Shows [fragment] with this fragment as its parent, which takes its answer. */
fun Fragment.showDialogFragment(fragment: DialogFragment) =
    fragment.show(childFragmentManager, fragment.javaClass.name)

/** Goes back as the activity's back button does. */
fun Fragment.onBackPressed() {
    // activity is null while the fragment is detached, and the call then does nothing.
    activity?.onBackPressed()
}
