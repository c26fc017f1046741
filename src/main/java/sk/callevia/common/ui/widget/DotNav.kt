/*
 * Draws a row of round dots with one highlighted, and cross-fades colours when the highlighted dot
 * changes. `setActiveDot` marks the old index as deactivating and the new one as activating. It
 * then runs two linear ARGB animators whose values are stored in `dotDeactivatingColor` and
 * `dotActivatingColor`. `onDraw` gives each dot one of those colours or the inactive colour. Sizes
 * and colours start from defaults in `init` and are then overridden by any `DotNav` XML
 * attributes. Measuring asks for the dots separated by gaps as wide as one dot.
 */
package sk.callevia.common.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

import sk.callevia.common.R

class DotNav @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Dot 0 starts out active. `dotDeactivatingIndex` is set to -1 in `init`, so no dot is fading
     * out at first.
     */
    private var dotActivatingIndex = 0
    private var dotDeactivatingIndex: Int = 0
    /**
     * These hold the current animated colours. When no animation is running they equal the active
     * and inactive colours.
     */
    private var dotActivatingColor = 0
    private var dotDeactivatingColor = 0
    private val dotPaint: Paint
    private var activateAnimator: ValueAnimator? = null
    private var deactivateAnimator: ValueAnimator? = null

    var dotCount: Int = 0
        set(value) {
            // Negative counts are clamped to 0, and the width depends on the count, so a new
            // layout is requested.
            field = if (value < 0) 0 else value
            requestLayout()
        }
    var dotSize: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var dotActiveColor: Int = 0
        set(value) {
            field = value
            // While a fade-in runs, the animator owns `dotActivatingColor`. The new colour is only
            // stored, and it is used by the next change or by a cancel.
            if (activateAnimator?.isRunning != true) dotActivatingColor = value
            invalidate()
        }
    var dotInactiveColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var dotAnimationDuration: Int = 0
        set(value) {
            require(value >= 0) { "The minimum value for animation duration is 0" }
            field = value
            invalidate()
        }

    init {
        // The default size is 7 dp, converted to pixels with the screen density.
        dotSize = (7 * context.resources.displayMetrics.density).toInt()
        dotActiveColor = Color.WHITE
        dotInactiveColor = 0xFF8F8F8F.toInt()
        dotAnimationDuration = 200
        dotActivatingColor = Color.WHITE
        dotDeactivatingIndex = -1
        dotDeactivatingColor = 0xFF8F8F8F.toInt()
        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        val array = context.obtainStyledAttributes(attrs, R.styleable.DotNav)
        dotSize = array.getDimensionPixelSize(R.styleable.DotNav_dotSize, dotSize)
        dotActiveColor = array.getColor(R.styleable.DotNav_dotActiveColor, dotActiveColor)
        dotInactiveColor = array.getColor(R.styleable.DotNav_dotInactiveColor, dotInactiveColor)
        dotAnimationDuration = array.getInt(R.styleable.DotNav_dotAnimationDuration, dotAnimationDuration)
        array.recycle()
    }

    /**
     * The dots are separated by gaps as wide as one dot. For example, 4 dots of 20 px give (8 − 1)
     * × 20 = 140 px.
     */
    private val desiredWidth get() = if (dotCount == 0) 0 else (dotCount * 2 - 1) * dotSize
    private val desiredHeight get() = if (dotCount == 0) 0 else dotSize

    fun setActiveDot(index: Int) {
        // Selecting the dot that is already active does nothing, so no animation restarts.
        if (index == dotActivatingIndex) return

        // Cancelling first snaps any running fade to its final colours before the indices move on.
        cancelAnimations()

        dotDeactivatingIndex = dotActivatingIndex
        dotActivatingIndex = index

        // With a zero duration the colours switch at once, without animators.
        if (dotAnimationDuration == 0) {
            dotDeactivatingColor = dotInactiveColor
            dotActivatingColor = dotActiveColor
            invalidate()
            return
        }

        deactivateAnimator = ValueAnimator.ofArgb(dotActiveColor, dotInactiveColor).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                dotDeactivatingColor = it.animatedValue as Int
                invalidate()
            }
            duration = dotAnimationDuration.toLong()
        }

        activateAnimator = ValueAnimator.ofArgb(dotInactiveColor, dotActiveColor).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                dotActivatingColor = it.animatedValue as Int
                invalidate()
            }
            duration = dotAnimationDuration.toLong()
        }

        deactivateAnimator?.start()
        activateAnimator?.start()

        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    private fun cancelAnimations() {
        activateAnimator?.let {
            // Cancelling jumps to the end colours rather than freezing mid-fade.
            it.cancel()
            dotActivatingColor = dotActiveColor
        }
        deactivateAnimator?.let {
            it.cancel()
            dotDeactivatingColor = dotInactiveColor
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // An exact size is kept. AT_MOST uses the desired size up to the limit, and UNSPECIFIED
        // uses the desired size.
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.AT_MOST -> width = min(desiredWidth, width)
            MeasureSpec.UNSPECIFIED -> width = desiredWidth
            else -> width = 0
        }

        when (heightMode) {
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.AT_MOST -> height = min(desiredHeight, height)
            MeasureSpec.UNSPECIFIED -> height = desiredHeight
            else -> height = 0
        }

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        if (dotCount == 0) return

        val width = measuredWidth
        val height = measuredHeight

        var radius = dotSize / 2f

        // The radius shrinks to fit a short view, then a narrow one. For example, width 100 with 4
        // dots of 20 px needs 140 px, so each slot becomes 100 / 7 ≈ 14.3 px, giving a radius of
        // about 7.1 px.
        if (dotSize > height) radius = height / 2f
        if ((radius * 2f) * (dotCount * 2f - 1f) > width) {
            val dotsSize = width.toFloat() / (dotCount * 2 - 1)
            radius = dotsSize / 2f
        }

        if (dotActivatingIndex == 0) dotPaint.color = dotActivatingColor
        else if (dotDeactivatingIndex == 0) dotPaint.color = dotDeactivatingColor
        else dotPaint.color = dotInactiveColor

        canvas.drawCircle(radius, radius, radius, dotPaint)

        if (dotCount > 1) {
            // The dots are spread over the whole measured width rather than the desired width. For
            // example, width 140, radius 10 and 4 dots give a step of 40, with centres at 10, 50,
            // 90 and 130.
            val distance = (width.toFloat() - 2f * radius) / (dotCount - 1)
            var cx = radius
            for (i in 1 until dotCount) {
                cx += distance
                if (dotActivatingIndex == i) dotPaint.color = dotActivatingColor
                else if (dotDeactivatingIndex == i) dotPaint.color = dotDeactivatingColor
                else dotPaint.color = dotInactiveColor
                canvas.drawCircle(cx, radius, radius, dotPaint)
            }
        }
    }
}
