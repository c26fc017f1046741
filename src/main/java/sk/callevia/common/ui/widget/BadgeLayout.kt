/*
 * Holds badges in a horizontally scrolling row. addBadge builds a Badge from the given content and
 * appends it to the container view from the inflated binding. removeBadges empties that container.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import sk.callevia.common.databinding.WidgetBadgeLayoutBinding

class BadgeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes) {

    private val binding = WidgetBadgeLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Returns the new Badge so the caller can later change it with setContent. Its content is set
     * before it is added to the container.
     */
    fun addBadge(badgeContent: Badge.Content): Badge =
        Badge(context).apply {
            setContent(badgeContent)
            // Sizes the badge to its own content in both directions, so a long row scrolls instead
            // of squeezing the badges.
            layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            binding.widgetBadgeLayoutContainer.addView(this)
        }

    fun removeBadges() {
        // Removes every child of the container, including any view that addBadge did not add.
        binding.widgetBadgeLayoutContainer.removeAllViews()
    }
}
