/*
 * Shows a progress bar only after a delay, and once it has appeared keeps it up for at least a
 * minimum time before fading it out. `show()` posts `delayedShow` after `showDelay`, which fades
 * alpha to 1 and, when the fade ends, records `startedTime`. `hide()` drops any pending show, then
 * either fades out at once or posts `delayedHide` for the rest of `minShowTime`. The `postedShow`
 * and `postedHide` flags keep repeated calls from posting twice. Detaching from the window removes
 * both callbacks and cancels both fades.
 */
package sk.callevia.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.ViewPropertyAnimator
import android.widget.ProgressBar

class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
    defStyleRes: Int = 0
) : ProgressBar(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Zero while the bar is not fully shown, so `hide()` sees a huge elapsed time and fades out at
     * once.
     */
    private var startedTime = 0L
    private var postedHide = false
    private var postedShow = false
    private var showAnimator: ViewPropertyAnimator? = null
    private var hideAnimator: ViewPropertyAnimator? = null
    private var onAnimationShow: Runnable? = null
    private var onAnimationHide: Runnable? = null
    /**
     * If the view is already `GONE` there is nothing to fade, so only the state is reset.
     */
    private val delayedHide = Runnable {
        if (visibility == GONE) {
            postedHide = false
            startedTime = 0L
        } else {
            hideAnimation()
        }
    }
    private val delayedShow = Runnable {
        showAnimation()
    }

    var showDelay = MIN_DELAY
    var minShowTime = MIN_SHOW_TIME

    init {
        // Starts a hidden bar fully transparent so the first show fades in from nothing.
        if (visibility == GONE) alpha = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks()
        cancelAnimations()
    }

    private fun removeCallbacks() {
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
    }

    private fun cancelAnimations() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
    }

    @Synchronized
    fun show(onShow: Runnable? = null) {
        onAnimationShow = onShow
        // A newer show overrides a pending hide and clears the shown-time record.
        removeCallbacks(delayedHide)
        startedTime = 0L
        postedHide = false

        if (!postedShow) {
            postDelayed(delayedShow, showDelay)
            postedShow = true
        }
    }

    @Synchronized
    fun hide(onHide: Runnable? = null) {
        onAnimationHide = onHide
        removeCallbacks(delayedShow)
        postedShow = false

        // Example: the fade-in ended at 1000 ms and `hide()` is called at 1200 ms with
        // `minShowTime` 500, so `diff` is 200 and `delayedHide` is posted to run 300 ms later.
        val diff = System.currentTimeMillis() - startedTime
        if (diff >= minShowTime) {
            hideAnimation()
        } else if (!postedHide) {
            postDelayed(delayedHide, (minShowTime - diff))
            postedHide = true
        }
    }

    private fun showAnimation() {
        hideAnimator?.cancel()

        // Scales the fade by the distance left to travel, so a bar at alpha 0.4 takes 300 ms to
        // reach 1 rather than the full 500.
        val duration = (ANIMATION_DURATION * (1f - alpha) / 1f).toLong()
        visibility = VISIBLE
        showAnimator = animate()
            .alpha(1f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                // The caller's callback runs when the fade starts, not when it ends.
                override fun onAnimationStart(animation: Animator) {
                    onAnimationShow?.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    postedShow = false
                    // The minimum show time is counted from the end of the fade-in.
                    startedTime = System.currentTimeMillis()
                }
            })
    }

    private fun hideAnimation() {
        showAnimator?.cancel()

        // Scales the fade by the current alpha, so alpha 0.4 fades out in 200 ms.
        val duration = (ANIMATION_DURATION * alpha / 1f).toLong()
        hideAnimator = animate()
            .alpha(0f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onAnimationHide?.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    postedHide = false
                    startedTime = 0L
                    visibility = GONE
                }
            })
    }

    companion object {
        const val MIN_SHOW_TIME: Long = 500
        const val MIN_DELAY: Long = 500
        private const val ANIMATION_DURATION: Long = 500
    }
}
