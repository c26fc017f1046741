/*
 * ViewPager whose touch interception returns false, so it does not take the gesture, whenever the
 * base implementation throws IllegalArgumentException.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class GalleryViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ViewPager(context, attributeSet) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Errors thrown by the parent's touch handling are ignored
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // The event is left to the children.
            false
        }
    }
}
