/*
 * Shows a series of images one at a time inside a FrameLayout and slides between them when the
 * user swipes horizontally or a timer fires. Each added image gets its own ImageView, kept in
 * order in imageViews. Only the shown view is attached to slideshowContainer, plus the incoming
 * one while a transition runs. Swipes from onTouchEvent and the autoplay runnable both pick a
 * neighbour through getNextImage or getPreviousImage and pass it to animateImages. That method
 * runs two translation animators and, once both end, detaches the outgoing view and makes the
 * incoming one currentImage. The animating flag keeps a second transition from starting mid-slide,
 * and a listener hears whether the first added image loaded.
 */
package sk.callevia.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.net.URI
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetSlideshowBinding

class Slideshow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {

        /**
         * ANIMATION_TO_RIGHT slides the new image in from the right edge while the current one
         * drifts left. ANIMATION_TO_LEFT places the new image underneath and slides the current
         * one out to the right.
         */
        private const val ANIMATION_TO_LEFT = -1
        private const val ANIMATION_NONE = 0
        private const val ANIMATION_TO_RIGHT = 1

        /**
         * This is in raw pixels, so the physical swipe distance varies with screen density.
         */
        private const val SWIPE_TOLERANCE = 75f//px
    }

    @Retention(AnnotationRetention.SOURCE)
    private annotation class AnimationDirection

    /**
     * Passing this as the root attaches the inflated layout directly to the slideshow.
     */
    private val binding: WidgetSlideshowBinding =
        WidgetSlideshowBinding.inflate(LayoutInflater.from(context), this)

    internal val slideshowContainer: FrameLayout = binding.widgetSlideshowContainer

    /**
     * This is the swipe anchor. It is reset after each accepted swipe, so one long drag can change
     * images several times, once per 75 px.
     */
    private var touchStartXValue = 0f
    private var touchStartYValue = 0f
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    /**
     * These defaults apply unless the XML attributes read in init override them.
     */
    private var autoplay: Boolean = true
    private var timeoutMillis: Int = 5000//by default 5 seconds

    private val animationDuration = 800//ms

    /**
     * It is null until the first image is added and after clearImages. During a slide it stays on
     * the outgoing view until both animators finish.
     */
    internal var currentImage: ImageView? = null
    private val imageViews: MutableList<ImageView> = mutableListOf()

    private var firstImageLoadedListener: OnFirstImageLoadedListener? = null

    @Volatile
    internal var animating: Boolean = false

    private val autoplayHandler = Handler(Looper.getMainLooper())
    /**
     * The runnable is lazy so that its body can refer to autoplayRunnable and repost itself. Each
     * run schedules the next one, so the loop continues until stopAutoplay removes it.
     */
    private val autoplayRunnable: Runnable by lazy {
        Runnable {
            // If a transition is still running, this tick is skipped and another full timeout is
            // waited.
            if (animating) {
                autoplayHandler.postDelayed(autoplayRunnable, timeoutMillis.toLong())
                return@Runnable
            }

            animating = true
            val current = currentImage
            val next = getNextImage()

            // With fewer than two images, or a current image missing from the list, nothing
            // slides, but the loop keeps polling.
            if (current == null || next == null) {
                autoplayHandler.postDelayed(autoplayRunnable, timeoutMillis.toLong())
                animating = false
                return@Runnable
            }

            animateImages(current, next, ANIMATION_TO_RIGHT)
            // The timeout is counted from the start of the slide. With 5000 ms and an 800 ms
            // animation, each image rests about 4200 ms.
            autoplayHandler.postDelayed(autoplayRunnable, timeoutMillis.toLong())
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Slideshow)

        autoplay = typedArray.getBoolean(R.styleable.Slideshow_autoplay, autoplay)
        timeoutMillis = typedArray.getInt(R.styleable.Slideshow_timeoutMillis, timeoutMillis)

        // The TypedArray must be recycled once its values are read.
        typedArray.recycle()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the timer first means no new slide can be posted. Cancelling then completes any
        // running slide through the animators' end callbacks.
        stopAutoplay()
        cancelAnimations()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch pauses autoplay. Only UP or CANCEL restarts it, and only when autoplay is
        // enabled, so the timer never fires during a gesture.
        stopAutoplay()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartXValue = event.x
                touchStartYValue = event.y
                // Returning true on DOWN is what makes this view receive the following MOVE and UP
                // events.
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touchStartXValue = 0f
                touchStartYValue = 0f
                if (autoplay) startAutoplay()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // While a slide runs, moves are ignored without resetting the anchor, so the
                // accumulated distance still counts once the slide ends.
                if (animating) return false

                val dX = event.x - touchStartXValue
                val dY = event.y - touchStartYValue

                // Do not scroll vertically
                if (abs(dY) > abs(dX)) return false

                // For example, DOWN at x=100 and MOVE at x=180 give dX=80, which is above 75, so
                // the previous image is shown. The anchor then moves to 180.
                if (abs(dX) > SWIPE_TOLERANCE) {
                    touchStartXValue = event.x
                    touchStartYValue = event.y

                    // A positive dX means the finger moved right, which reveals the previous
                    // image.
                    if (dX > 0) showPreviousImage() else showNextImage()
                    return true
                }

                return false
            }
        }

        return false
    }

    /**
     * animating is set before the lookup and cleared again when there is no target, so later
     * swipes and autoplay are not blocked.
     */
    private fun showNextImage() {
        cancelAnimations()
        animating = true

        val current = currentImage
        val next = getNextImage()

        if (current == null || next == null) {
            animating = false
            return
        }

        animateImages(current, next, ANIMATION_TO_RIGHT)
    }

    private fun showPreviousImage() {
        cancelAnimations()
        animating = true

        val current = currentImage
        val previous = getPreviousImage()

        if (current == null || previous == null) {
            animating = false
            return
        }

        animateImages(current, previous, ANIMATION_TO_LEFT)
    }

    private fun startAutoplay() {
        // Removing any pending post first keeps repeated calls, such as one per added image, from
        // queueing parallel loops.
        autoplayHandler.removeCallbacks(autoplayRunnable)
        autoplayHandler.postDelayed(autoplayRunnable, timeoutMillis.toLong())
    }

    private fun stopAutoplay() {
        autoplayHandler.removeCallbacks(autoplayRunnable)
    }

    /**
     * @param src visible image
     * @param dst image to be shown
     * @param animationDirection animation direction
     */
    private fun animateImages(
        src: ImageView,
        dst: ImageView,
        @AnimationDirection animationDirection: Int,
    ) {
        // Cancelling a started animator still fires onAnimationEnd. Any running slide is therefore
        // completed before this one starts.
        cancelAnimations()

        // Don't animate
        if (animationDirection == ANIMATION_NONE) {
            dst.visibility = VISIBLE
            dst.translationX = 0f
            slideshowContainer.addView(dst)

            src.visibility = GONE
            slideshowContainer.removeView(src)

            return
        }

        // Animation direction
        val startX: Float
        val targetX: Float

        if (animationDirection == ANIMATION_TO_RIGHT) {
            // For a width of 1000, the next image starts at x=1000 and moves to 0 while the
            // current one moves to -300. It is added last, so it draws on top.
            startX = measuredWidth.toFloat()
            targetX = measuredWidth * -0.3f

            dst.visibility = VISIBLE
            dst.translationX = startX

            slideshowContainer.addView(dst)
        } else {
            // The previous image is inserted at index 0, behind the current one, starting at -300.
            // The current image then slides out to +1000 to reveal it.
            startX = measuredWidth * -0.3f
            targetX = measuredWidth.toFloat()

            dst.visibility = VISIBLE
            dst.translationX = startX

            slideshowContainer.addView(dst, 0)
        }

        // Each animator's end listener decrements this counter. Only the second one to finish
        // detaches src and publishes dst, so the swap happens exactly once per slide.
        val animCount = AtomicInteger(2)

        // Animate intro
        showAnimator = ObjectAnimator.ofFloat(dst, View.TRANSLATION_X, 0f).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = animationDuration.toLong()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeImage()
                }

                private fun removeImage() {
                    if (animCount.decrementAndGet() == 0) {
                        src.visibility = GONE
                        slideshowContainer.removeView(src)
                        // The translation is reset because the same ImageView is reused when the
                        // slideshow wraps around to it again.
                        src.translationX = 0f

                        currentImage = dst
                        animating = false
                    }
                }
            })
        }

        // Animate outro
        hideAnimator = ObjectAnimator.ofFloat(src, View.TRANSLATION_X, targetX).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = animationDuration.toLong()
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeImage()
                }

                private fun removeImage() {
                    if (animCount.decrementAndGet() == 0) {
                        src.visibility = GONE
                        slideshowContainer.removeView(src)
                        src.translationX = 0f

                        currentImage = dst
                        animating = false
                    }
                }
            })
        }

        // Both animators share duration and interpolator and start back to back, so the two images
        // move in step.
        showAnimator?.start()
        hideAnimator?.start()
    }

    private fun cancelAnimations() {
        showAnimator?.cancel()
        // Nulling the fields makes a second cancelAnimations call a no-op.
        showAnimator = null

        hideAnimator?.cancel()
        hideAnimator = null
    }

    private fun getNextImage(): ImageView? {
        // The lookup wraps around: with three images, index 2 leads to index 0. It returns null
        // for fewer than two images or when currentImage is not in the list.
        if (imageViews.size <= 1) return null
        val currentIndex = imageViews.indexOf(currentImage).takeIf { it != -1 } ?: return null

        return if (currentIndex == imageViews.size - 1) imageViews[0] else imageViews[currentIndex + 1]
    }

    private fun getPreviousImage(): ImageView? {
        if (imageViews.size <= 1) return null
        val currentIndex = imageViews.indexOf(currentImage).takeIf { it != -1 } ?: return null

        // From index 0 it wraps to the last image.
        return if (currentIndex == 0) imageViews[imageViews.size - 1] else imageViews[currentIndex - 1]
    }

    /**
     * The lock is held on this Slideshow. Images are appended in list order, and each one after
     * the first restarts the autoplay timer.
     */
    @Synchronized
    fun addImages(uris: List<URI>) = uris.forEach { addImage(it) }

    @Synchronized
    fun addImage(uri: URI) = addImage(uri.toString())

    @Synchronized
    fun addImage(uri: String) {
        val imageView = createImageView()

        // Glide loads the image asynchronously, but the view is added to the list right away, so
        // the display order follows the order of calls, not load completion.
        Glide.with(context)
            .load(uri)
            .run {
                // The list is still empty only for the very first image, so the listener is
                // attached to that request alone.
                if (imageViews.isNotEmpty()) {
                    this
                } else {
                    addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            firstImageLoadedListener?.onLoadFailed(e)
                            // Returning false lets Glide still apply the error drawable to the
                            // view.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // The field is read when the callback runs, so a listener set after
                            // addImage but before loading finishes is still notified.
                            firstImageLoadedListener?.onResourceReady()
                            return false
                        }
                    })
                }
            }
            .placeholder(ContextCompat.getDrawable(context, R.drawable.image_fallback))
            .error(R.drawable.image_fallback)
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(imageView)

        addImageView(imageView)
    }

    @Synchronized
    fun addImage(drawable: Drawable) {
        val imageView = createImageView()
        imageView.setImageDrawable(drawable)

        // For a drawable the first image is ready immediately, so the listener is called
        // synchronously.
        if (firstImageLoadedListener != null && imageViews.isEmpty()) {
            firstImageLoadedListener!!.onResourceReady()
        }

        addImageView(imageView)
    }

    @Synchronized
    fun clearImages() {
        cancelAnimations()
        // Resetting animating explicitly keeps swipes working even if no animator was running. The
        // listener is kept, so the next added image is again treated as the first.
        animating = false
        stopAutoplay()

        imageViews.clear()
        slideshowContainer.removeAllViews()

        currentImage = null
    }

    private fun createImageView(): ImageView {
        return ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            // Non-clickable views do not consume touches, so the swipe events reach this
            // slideshow's onTouchEvent.
            it.isClickable = false
            it.isFocusable = false
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun addImageView(imageView: ImageView) {
        imageViews.add(imageView)

        // The first image is attached and shown at once. Later images stay detached until a slide
        // brings them in, and adding the second is what starts autoplay.
        if (imageViews.size == 1) {
            currentImage = imageView
            imageView.visibility = VISIBLE

            slideshowContainer.addView(imageView)
        } else if (autoplay) {
            startAutoplay()
        }
    }

    fun setOnFirstImageLoadedListener(listener: OnFirstImageLoadedListener?) {
        this.firstImageLoadedListener = listener
    }

    /**
     * onLoadFailed receives Glide's exception, which may be null. Only the first added image
     * triggers these callbacks.
     */
    interface OnFirstImageLoadedListener {

        fun onResourceReady()
        fun onLoadFailed(t: Throwable?)
    }
}
