/*
 * Builds a collapsible vertical list: a title bar with an optional icon and a caret sits above a
 * container whose height moves between zero and the height of its content. Tapping the title bar
 * calls hide or expand. Both of these, and setItems, synchronize on animatorLock and cancel the
 * stored animator before starting a new transition. setItems rebuilds the container with one child
 * view per Item subtype, nests another ExpandableList for each GroupItem, and enables the widget
 * only when the list has items. Item and its four data classes are Serializable, and each has a
 * fixed serialVersionUID.
 */
package sk.callevia.common.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import java.io.Serializable
import java.net.URI
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetExpandableListBinding

class ExpandableList @JvmOverloads constructor(context: Context,
                    attrs: AttributeSet? = null,
                    defStyleAttr: Int = R.attr.expandableListStyle) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_DURATION = 300L
        /**
         * Value in dp. createExpandableListView multiplies it by the screen density, so at density
         * 2.0 it becomes a 32 px top margin.
         */
        private const val NESTED_LIST_TOP_MARGIN = 16
    }

    private val binding: WidgetExpandableListBinding
    /**
     * Monitor that guards isExpanded and animator across expand, hide and setItems.
     */
    private val animatorLock = Object()

    /**
     * A null drawable sets the icon view to GONE, so the title bar keeps no empty icon space.
     */
    var icon: Drawable? = null
        set(value) {
            field = value
            binding.widgetExpandableListIcon.setImageDrawable(value)
            binding.widgetExpandableListIcon.visibility = when (value) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }

    /**
     * Read by the title bar click to pick hide or expand. It starts collapsed.
     */
    private var isExpanded = false
    /**
     * Holds the most recently started animator so the next transition can cancel it. Without that,
     * two animators could both write the container height.
     */
    private var animator: ValueAnimator? = null

    var title: String? = null
        set(value) {
            field = value
            binding.widgetExpandableListTitle.text = value
        }

    init {
        // Inflating with this as the parent attaches the layout's views directly into this
        // LinearLayoutCompat.
        binding = WidgetExpandableListBinding.inflate(LayoutInflater.from(context), this)
        attrs.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableList, defStyleAttr, 0)
            title = typedArray.getString(R.styleable.ExpandableList_title)
            icon = typedArray.getDrawable(R.styleable.ExpandableList_icon)
            typedArray.recycle()
        }
        // This must run after binding is assigned, because the setEnabled override reads it.
        // Disabling here also sets the container height to zero until setItems receives a
        // non-empty list.
        isEnabled = false
        orientation = VERTICAL

        setupTitleBar()
    }

    private fun setupTitleBar() {
        binding.widgetExpandableListTitleBar.setOnClickListener {
            when (isExpanded) {
                true -> hide()
                false -> expand()
            }
        }
    }

    fun expand(animate: Boolean = true) {
        synchronized(animatorLock) {
            // Any animator still running is stopped first, so the new one starts from the height
            // the old one left behind.
            animator?.let { it.cancel() }
            isExpanded = true

            binding.widgetExpandableListCaret.setImageResource(R.drawable.ic_baseline_expand_more_24)

            when (animate) {
                true -> {
                    // Current height of the container
                    val childViewHeight = binding.widgetExpandableListContainer.measuredHeight

                    // Measure the full height of the child views
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(binding.root.width, View.MeasureSpec.EXACTLY)
                    // An UNSPECIFIED height lets the container report its full content height, not
                    // one clamped to its current height.
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    binding.widgetExpandableListContainer.measure(widthSpec, heightSpec)
                    val measuredHeight = binding.widgetExpandableListContainer.measuredHeight

                    // The height is fixed at its current pixel value before the animation starts,
                    // so it stops wrapping its content and can be driven frame by frame.
                    binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                        height = childViewHeight
                    }

                    val animator = ValueAnimator.ofInt(childViewHeight, measuredHeight).apply {
                        duration = ANIMATION_DURATION
                        // Each frame sets the height to the animated fraction of the difference.
                        // For example, from 0 to 400 px at fraction 0.5 the height is 200 px.
                        addUpdateListener { animation ->
                            val height = (animation.animatedFraction * (measuredHeight - childViewHeight)).toInt()
                            binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                                this.height = height
                            }
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            // At the end the height goes back to WRAP_CONTENT, so later content
                            // changes resize the container instead of leaving it at the last
                            // animated pixel value.
                            override fun onAnimationEnd(animation: Animator) {
                                binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                                    height = LayoutParams.WRAP_CONTENT
                                }
                            }
                        })
                    }

                    animator.start()
                    this.animator = animator
                }
                // Without animation, the container jumps straight to wrapping its content.
                false -> {
                    binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                        height = LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }
    }

    fun hide(animate: Boolean = true) {
        synchronized(animatorLock) {
            animator?.let { it.cancel() }
            isExpanded = false
            binding.widgetExpandableListCaret.setImageResource(R.drawable.ic_baseline_chevron_right_24)

            when (animate) {
                true -> {
                    // The collapse starts from the last measured height of the container.
                    val childViewHeight = binding.widgetExpandableListContainer.measuredHeight
                    val animator = ValueAnimator.ofInt(childViewHeight, 0).apply {
                        duration = ANIMATION_DURATION
                        addUpdateListener { animation ->
                            val height = childViewHeight - (animation.animatedFraction * childViewHeight).toInt()
                            binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                                this.height = height
                            }
                        }

                        addListener(object : AnimatorListenerAdapter() {
                            // At the end the height is set to exactly zero, so the container ends
                            // fully collapsed whatever the rounding in the frames before.
                            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                                binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                                    height = 0
                                }
                            }
                        })
                    }

                    animator.start()
                    this.animator = animator
                }
                false -> {
                    binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                        height = 0
                    }
                }
            }
        }
    }

    fun setItems(listItems: List<Item>) {
        // A running transition is cancelled before the views are replaced, so it does not go on
        // resizing a container that is being rebuilt.
        synchronized(animatorLock) {
            animator?.cancel()
        }

        binding.widgetExpandableListContainer.removeAllViews()
        binding.widgetExpandableListContainer.layoutParams =
            (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                height = 0
            }

        // An empty list disables the widget, and the setEnabled override then keeps the container
        // at zero height.
        isEnabled = listItems.isNotEmpty()

        // Children are added in list order. Only the four Item types are matched, and any other
        // Item adds no view.
        listItems.forEach {
            when (it) {
                is ListItem -> binding.widgetExpandableListContainer.addView(createListItemView(it))
                is VListItem -> binding.widgetExpandableListContainer.addView(createHListItemView(it))
                is GroupItem -> binding.widgetExpandableListContainer.addView(createExpandableListView(it))
                is LinkItem -> binding.widgetExpandableListContainer.addView(createLinkItemView(it))
            }
        }
    }

    /**
     * The enabled state is copied to every part of the title bar. Disabling also collapses the
     * container, but it leaves isExpanded and the caret unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.widgetExpandableListTitle.isEnabled = enabled
        binding.widgetExpandableListIcon.isEnabled = enabled
        binding.widgetExpandableListCaret.isEnabled = enabled
        binding.widgetExpandableListTitleBar.isEnabled = enabled
        if (!enabled) {
            binding.widgetExpandableListContainer.layoutParams = (binding.widgetExpandableListContainer.layoutParams as LayoutParams).apply {
                height = 0
            }
        }
    }

    /**
     * Builds the nested list by recursion through setItems. setItems runs before expand(animate =
     * false) because setItems resets the height to zero, so calling them in the other order would
     * leave the group collapsed.
     */
    private fun createExpandableListView(groupItem: GroupItem) = ExpandableList(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = (context.resources.displayMetrics.density * NESTED_LIST_TOP_MARGIN).toInt()
        }
        setItems(groupItem.items)
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.background_primary)
        title = groupItem.name
        expand(animate = false)
    }

    /**
     * An item with no value gets isChecked set to true instead of showing a value.
     */
    private fun createListItemView(listItem: ListItem) =ExpandableListItem(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = listItem.name
        value = listItem.value
        if (listItem.value == null) {
            isChecked = true
        }
    }

    private fun createHListItemView(vListItem: VListItem) = ExpandableListVItem(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = vListItem.name
        value = vListItem.value
    }

    private fun createLinkItemView(linkItem: LinkItem) = ExpandableListLinkItem(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        text = linkItem.text
        link = linkItem.link
    }

    /**
     * Common type accepted by setItems. Making it Serializable means a whole item tree, including
     * nested GroupItems, is serializable.
     */
    interface Item: Serializable

    data class ListItem(val name: String,
                        val value: String? = null): Item {
        companion object {
            private const val serialVersionUID = 3466521801499839467L
        }
    }

    data class VListItem(val name: String,
                         val value: String): Item {
        companion object {
            private const val serialVersionUID = -1492202920430850704L
        }
    }

    /**
     * The text is optional and is passed to the link view as given, including null.
     */
    data class LinkItem(val link: URI,
                        val text: String? = null): Item {
        companion object {
            private const val serialVersionUID = 7730340875257924963L
        }
    }

    /**
     * A GroupItem with the default empty items list produces a nested list that setItems leaves
     * disabled and that shows no children.
     */
    data class GroupItem(val name: String,
                    val items: List<Item> = emptyList()): Item {
        companion object {
            private const val serialVersionUID = 5875241541129765929L
        }
    }

}
