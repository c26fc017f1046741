/*
 * Builds a collapsible section: a title bar with an optional icon and a caret sits above a body
 * text view whose layout height moves between 0 and its full wrapped height. Tapping the title bar
 * toggles between expand() and hide(). Both methods share one ValueAnimator field, guarded by
 * animatorLock, and each cancels any running animation before it starts its own. Heights change by
 * rewriting the text view's layout params on every animation frame, and the registered expand
 * listener is told the direction when an animated run starts. Disabling the widget collapses the
 * body to zero height but leaves isExpanded unchanged.
 */
package sk.callevia.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetExpandableBinding

class Expandable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    
    companion object {
        /**
         * Length in milliseconds of both the expand and the hide height animations.
         */
        private const val ANIMATION_DURATION = 300L
    }
    
    /**
     * The layout is inflated straight into this view, so its children become this layout's
     * children.
     */
    private val binding = WidgetExpandableBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Held by expand and hide while they replace the animator and flip isExpanded.
     */
    private val animatorLock = Any()
    private var animator: ValueAnimator? = null
    /**
     * Read by the title bar click to choose the next action. It is set as soon as expand or hide
     * is called, before any animation finishes.
     */
    private var isExpanded: Boolean = false
    
    public var title: String? = null
        set(value) {
            field = value
            binding.widgetExpandableTitle.text = value
        }
    
    public var icon: Drawable? = null
        set(value) {
            field = value
            binding.widgetExpandableIcon.setImageDrawable(value)
            // A null icon is removed with GONE so it takes no space in the title bar.
            binding.widgetExpandableIcon.visibility = if (value != null) VISIBLE else GONE
        }
    
    public var text: CharSequence? = null
        set(value) {
            field = value
            binding.widgetExpandableText.text = value
        }
    
    init {
        orientation = VERTICAL
        binding.widgetExpandableTitleBar.setOnClickListener {
            if (isExpanded) hide() else expand()
        }
        // Lets links inside the body text respond to taps.
        binding.widgetExpandableText.movementMethod = LinkMovementMethod.getInstance()
    }
    
    public fun expand(animate: Boolean = true) {
        synchronized(animatorLock) {
            // Stops any running expand or hide animation so that only one animator writes the body
            // height at a time.
            animator?.cancel()
            isExpanded = true
            binding.widgetExpandableCaret.setImageResource(R.drawable.ic_baseline_expand_more_24)
            if (animate) {
                // This is the height from the last measure pass, for example 0 when the body is
                // collapsed.
                val initialHeight = binding.widgetExpandableText.measuredHeight
                // Measures the body at the container's exact width with unbounded height to learn
                // its full wrapped height.
                binding.widgetExpandableText.measure(
                    View.MeasureSpec.makeMeasureSpec(binding.root.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val finalHeight = binding.widgetExpandableText.measuredHeight
                // Pins the body at its current height so it does not jump to full size before the
                // first animation frame.
                binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                    this as LayoutParams
                    height = initialHeight
                }
                animator = ValueAnimator.ofInt(initialHeight, finalHeight).apply {
                    duration = ANIMATION_DURATION
                    addUpdateListener {
                        binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                            this as LayoutParams
                            // Each frame sets the height to the covered share of the distance. For
                            // example, going from 0 to 240 px, a fraction of 0.5 gives 120.
                            height = (it.animatedFraction * (finalHeight - initialHeight)).toInt()
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                            onExpandListener?.invoke(true)
                        }
                        
                        override fun onAnimationEnd(animation: Animator) {
                            // Returns to WRAP_CONTENT when the animation is done, so later text
                            // changes can resize the body.
                            binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                                this as LayoutParams
                                height = LayoutParams.WRAP_CONTENT
                            }
                        }
                    })
                    start()
                }
            } else {
                // Without animation, the body takes its wrapped height at once.
                binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                    this as LayoutParams
                    height = LayoutParams.WRAP_CONTENT
                }
            }
        }
    }
    
    public fun hide(animate: Boolean = true) {
        synchronized(animatorLock) {
            animator?.cancel()
            isExpanded = false
            binding.widgetExpandableCaret.setImageResource(R.drawable.ic_baseline_chevron_right_24)
            if (animate) {
                // Here the current measured height is the starting point of the collapse, despite
                // the name.
                val finalHeight = binding.widgetExpandableText.measuredHeight
                animator = ValueAnimator.ofInt(finalHeight, 0).apply {
                    duration = ANIMATION_DURATION
                    addUpdateListener {
                        binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                            this as LayoutParams
                            // Counts down from the start height. For example, with 200 px, a
                            // fraction of 0.25 gives 200 - 50 = 150, and the height reaches 0 at
                            // the end.
                            height = finalHeight - (it.animatedFraction * finalHeight).toInt()
                        }
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            onExpandListener?.invoke(false)
                        }
                        
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                                this as LayoutParams
                                // Leaves the body at zero height once the collapse completes.
                                height = 0
                            }
                        }
                    })
                    start()
                }
            } else {
                // Without animation, the body collapses at once.
                binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                    this as LayoutParams
                    height = 0
                }
            }
        }
    }
    
    /**
     * A single callback slot: each setOnExpandListener call replaces the previous one. Only
     * animated runs invoke it.
     */
    private var onExpandListener: ((isExpand: Boolean) -> Unit)? = null
    public fun setOnExpandListener(action: (isExpand: Boolean) -> Unit) {
        onExpandListener = action
    }
    
    /**
     * Passes the enabled state to the title bar parts so they look and respond the same as the
     * widget. On disable, the body collapses at once with no animation and no listener call.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.widgetExpandableTitle.isEnabled = enabled
        binding.widgetExpandableIcon.isEnabled = enabled
        binding.widgetExpandableCaret.isEnabled = enabled
        binding.widgetExpandableTitleBar.isEnabled = enabled
        if (!enabled)
            binding.widgetExpandableText.layoutParams = binding.widgetExpandableText.layoutParams.apply {
                this as LayoutParams
                height = 0
            }
    }
}
