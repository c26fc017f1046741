/*
 * Offers view helpers: two alpha fades that settle visibility only when their animation ends
 * without being cancelled, and a pair that saves every child's hierarchy state into one
 * SparseArray and restores it from such an array, matching entries by child view id.
 */
package sk.callevia.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

fun View.fadeOut(duration: Long = 300L) {
    animation?.cancel()
    val that = this

    this.animate().alpha(0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel, so this flag stops a
            // cancelled fade from hiding the view.
            private var canceled = false

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    that.visibility = View.GONE
                    that.alpha = 0f
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                this.canceled = true
            }
        })
}

fun View.fadeIn(duration: Long = 300L) {
    animation?.cancel()
    val that = this

    // A gone view restarts from transparent; an invisible one fades from its current alpha and
    // becomes VISIBLE only at the end.
    if (this.visibility == View.GONE) {
        this.alpha = 0f
        this.visibility = View.VISIBLE
    }

    this.animate().alpha(1f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            private var canceled = false

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    that.alpha = 1f
                    that.visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                this.canceled = true
            }
        })
}

fun ViewGroup.saveChildrenStates(): SparseArray<Parcelable> {
    val childrenStates = SparseArray<Parcelable>()

    // All children share one array, so children with equal ids overwrite each other's entries.
    for (i in 0 until childCount) {
        getChildAt(i).saveHierarchyState(childrenStates)
    }

    return childrenStates
}

fun ViewGroup.restoreChildrenStates(childrenStates: SparseArray<Parcelable>) {
    for (i in 0 until childCount) {
        getChildAt(i).restoreHierarchyState(childrenStates)
    }
}
