package sk.callevia.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import sk.callevia.common.R

/**
 * A layout that draws something in the middle of the screen while loading, but only if the loading is slow.
 *
 * The UI is hidden after the work finishes, but not before an optional minimum duration.
 */
class ScreenLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.screenLoadingProgressBarStyle,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var showAnimator: ViewPropertyAnimator? = null
    private var hideAnimator: ViewPropertyAnimator? = null
    /**
     * Guards against posting the same delayed runnable twice while one is pending.
     */
    private var postedShow: Boolean = false
    private var postedHide: Boolean = false

    /**
     * Time the show animation finished, or 0 when not shown. hide() measures minShowTime from it,
     * so 0 makes the elapsed time huge and the view hides at once.
     */
    private var startedTime: Long = 0

    /**
     * Sets the delay in milliseconds that the progress indicator should be hidden before showing itself. The default is [MIN_DELAY].
     *
     * @param showDelay The delay in ms.
     */
    var showDelay: Long = MIN_DELAY

    /**
     * Sets the minimum time in milliseconds the progress indicator is shown. The default is [MIN_SHOW_TIME].
     *
     * @param minShowTime The minimum time in ms.
     */
    var minShowTime: Long = MIN_SHOW_TIME

    private var onAnimationHide: Runnable? = null
    private var onAnimationShow: Runnable? = null

    private val delayedHide = Runnable {
        // The view may already be GONE, for example when it started hidden, so only the pending
        // state is reset.
        if (visibility == View.GONE) {
            postedHide = false
            startedTime = 0
        } else {
            hideAnimation()
        }
    }

    private val delayedShow = Runnable {
        showAnimation()
    }

    /**
     * Sets whether this view represents data loading state (`true` by default).
     *
     * When not loading the view gets hidden, but not before the minimum show time has passed. When loading:
     * 1) the view is first hidden and then shown after delay to avoid UI flicker in case the loading is fast
     * 2) once shown, the view hides only after minimum time to avoid UI flicker in case the
     * loading ends too fast
     *
     * @param isLoading `true` if the view should represent loading state, `false` otherwise.
     */
    var isLoading: Boolean = true
        /**
         * Only an actual change triggers show or hide, so repeated assignments do not restart
         * delays.
         */
        @Synchronized
        @JvmName("setIsLoading")
        set(isLoading) {
            if (field != isLoading) {
                field = isLoading
                if (isLoading) {
                    show()
                } else {
                    hide()
                }
            }
        }

    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScreenLoadingProgressBar, defStyleAttr, 0)

        val loadingLayoutRes = typedArray.getResourceId(
            R.styleable.ScreenLoadingProgressBar_screenLoadingProgressBarLayout,
            R.layout.widget_screen_loading_progress_bar
        )
        LayoutInflater.from(context).inflate(loadingLayoutRes, this, true)

        typedArray.recycle()

        // A view declared GONE starts invisible and not loading. The assignment calls hide(),
        // whose hideAnimation keeps it GONE with alpha 0.
        if (this.visibility == View.GONE) {
            this.alpha = 0.0f
            isLoading = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending runnables and running animators would otherwise still fire after detach.
        removeCallbacks()
        cancelAnimations()
    }

    private fun removeCallbacks() {
        this.removeCallbacks(delayedHide)
        this.removeCallbacks(delayedShow)
    }

    private fun cancelAnimations() {
        showAnimator?.cancel()
        hideAnimator?.cancel()
    }

    // intercept all touch events while layout is visible
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = true

    private fun show(onShow: Runnable? = null) {
        onAnimationShow = onShow
        this.removeCallbacks(delayedHide)
        // If we are supposed to be showing, but have not shown yet, then queue up an attempt to
        // show after the desired delay
        startedTime = 0
        postedHide = false

        if (!postedShow) {
            postDelayed(delayedShow, showDelay)
            postedShow = true
        }
    }

    private fun hide(onHide: Runnable? = null) {

        // Callback run when the hide animation starts
        onAnimationHide = onHide

        // Cancel any pending `postedShow`
        this.removeCallbacks(delayedShow)
        postedShow = false

        // Hide immediately once the minimum show time has passed
        val diff = System.currentTimeMillis() - startedTime
        // With startedTime at 0, diff is the full epoch time, so a view that never finished
        // showing hides without waiting.
        if (diff >= minShowTime) {
            hideAnimation()
            return
        }

        if (!postedHide) {
            // Waits only the remainder. If shown 200 ms ago with minShowTime 500, the hide runs
            // after 300 ms.
            postDelayed(delayedHide, minShowTime - diff)
            postedHide = true
        }
    }

    private fun showAnimation() {
        hideAnimator?.cancel()

        // calculate appropriate animation time based on start alpha
        val currentAlpha = this@ScreenLoadingProgressBar.alpha
        val startAlpha = 0f
        val endAlpha = 1f
        // Scales the duration to the remaining distance. From alpha 0.4 this is 300 * 0.6 = 180
        // ms.
        val animationDuration = (ANIMATION_DURATION * ((endAlpha - currentAlpha) / (endAlpha - startAlpha))).toLong()

        // Must be made visible before fading in, since a GONE view would not draw the animation.
        this@ScreenLoadingProgressBar.visibility = View.VISIBLE
        showAnimator = animate().alpha(endAlpha).setDuration(animationDuration).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onAnimationShow?.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    postedShow = false
                    // The minimum show time counts from when the view became fully visible, not
                    // from when the animation started.
                    startedTime = System.currentTimeMillis()
                }
            })
    }

    private fun hideAnimation() {
        showAnimator?.cancel()

        // calculate appropriate animation time based on start alpha
        val currentAlpha = this@ScreenLoadingProgressBar.alpha
        val startAlpha = 0f
        val endAlpha = 1f
        // From alpha 0.4, fading out takes 300 * 0.4 = 120 ms. At alpha 0 the duration is 0.
        val animationDuration = (ANIMATION_DURATION * ((currentAlpha - startAlpha) / (endAlpha - startAlpha))).toLong()

        hideAnimator = animate().alpha(startAlpha).setDuration(animationDuration).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onAnimationHide?.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    postedHide = false
                    startedTime = 0
                    // GONE is set only after the fade completes, so the view stays visible while
                    // its alpha falls.
                    this@ScreenLoadingProgressBar.visibility = View.GONE
                }
            })
    }

    companion object {
        /**
         * The default delay in milliseconds that the progress should be hidden before showing itself when the [show] method is called.
         */
        const val MIN_DELAY = 500L

        const val MIN_SHOW_TIME = 500L

        private const val ANIMATION_DURATION = 300L
    }
}
