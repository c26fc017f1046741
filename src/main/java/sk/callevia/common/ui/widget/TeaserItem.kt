/*
 * Shows one teaser card. The constructor inflates the layout into this frame, and each setter
 * writes its value straight into one child view, often deciding that view's visibility from the
 * value. Besides the binding, only the favorite callback is kept, so any field not set again on a
 * rebind keeps its old value.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.net.URI
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetTeaserItemBinding
import sk.callevia.common.ui.util.PoiSign

class TeaserItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetTeaserItemBinding

    /**
     * The listener set in init reads this at tap time, so it can be swapped or nulled later; while
     * it is null, taps do nothing.
     */
    private var onFavoriteClickListener: (() -> Unit)? = null

    init {
        binding = WidgetTeaserItemBinding.inflate(LayoutInflater.from(context), this, true)
        // The frame may draw children past its bounds, while the inflated root is cut to its own
        // outline.
        clipChildren = false
        binding.root.clipToOutline = true
        binding.widgetTeaserItemFavorite.setOnClickListener {
            onFavoriteClickListener?.invoke()
        }
    }

    fun setImage(uri: URI?) {
        // Cancels any pending load tied to the image view before starting a new one, so a slow
        // request for an earlier URI cannot land in the image after a rebind.
        Glide.with(context).clear(binding.widgetTeaserItemImage)
        // A null URI skips Glide and shows the fallback at once; otherwise the same drawable
        // covers both loading and failure, and the loaded image cross-fades in over 200 ms.
        if (uri != null) Glide
            .with(context)
            .load(uri.toString())
            .placeholder(ContextCompat.getDrawable(context, R.drawable.teaser_image_fallback_small))
            .error(ContextCompat.getDrawable(context, R.drawable.teaser_image_fallback_small))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(binding.widgetTeaserItemImage)
        else binding.widgetTeaserItemImage.setImageResource(R.drawable.teaser_image_fallback_small)
    }

    fun setStarCount(count: Int) {
        binding.widgetTeaserItemRating.setStarCount(count)
    }

    fun setRating(rating: Int) {
        binding.widgetTeaserItemRating.setRating(rating)
        // Only the rating decides visibility: 0 or below hides the whole rating view, votes
        // included.
        binding.widgetTeaserItemRating.visibility = if (rating > 0) VISIBLE else GONE
    }

    fun setVotes(votes: Int) {
        binding.widgetTeaserItemRating.setVotes(votes)
    }

    fun setShowVotes(value: Boolean) {
        binding.widgetTeaserItemRating.setShowVotes(value)
    }

    fun setTitle(title: String?) {
        binding.widgetTeaserItemTitle.text = title
    }

    fun setSubtitleStart1(text: String?) {
        binding.widgetTeaserItemSubtitleStart1.text = text
    }

    fun setSubtitleStart2(text: String?) {
        binding.widgetTeaserItemSubtitleStart2.text = text
        // Hidden for null, empty or whitespace-only text.
        binding.widgetTeaserItemSubtitleStart2.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }

    fun setSubtitleEnd(text: String?) {
        binding.widgetTeaserItemSubtitleEnd.text = text
        // Only null hides this one; "" or "  " leaves an empty view visible.
        binding.widgetTeaserItemSubtitleEnd.visibility = if (text == null) GONE else VISIBLE
    }

    fun showFavorite(value: Boolean) {
        binding.widgetTeaserItemFavorite.visibility = if (value) VISIBLE else GONE
    }

    /**
     * Changes only the icon; showFavorite controls whether the button is shown.
     */
    fun setFavorite(value: Boolean) {
        val drawableId = if (value) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_border_24
        binding.widgetTeaserItemFavorite.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
    }

    fun setPoiNumber(value: Int) {
        binding.widgetTeaserItemPoi.number = value
        // Only exactly 0 hides the marker; negative numbers stay visible.
        binding.widgetTeaserItemPoi.visibility = if (value == 0) GONE else VISIBLE
    }

    fun setPoiSign(sign: PoiSign) {
        binding.widgetTeaserItemPoi.sign = sign
    }

    fun setOnFavoriteClickListener(action: (() -> Unit)?) {
        onFavoriteClickListener = action
    }

    fun setBadgesStart(badges: List<Badge.Content>) {
        // Clearing first makes each call replace the badges; an empty list empties the container
        // without hiding it.
        binding.widgetTeaserItemBadgeContainerStart.removeAllViews()
        badges.forEach { binding.widgetTeaserItemBadgeContainerStart.addView(createBadge(it)) }
    }

    fun setBadgesEnd(badges: List<Badge.Content>) {
        binding.widgetTeaserItemBadgeContainerEnd.removeAllViews()
        badges.forEach { binding.widgetTeaserItemBadgeContainerEnd.addView(createBadge(it)) }
    }

    /**
     * Builds a new view for each badge on every call, wrapping its content in both directions.
     */
    private fun createBadge(badgeContent: Badge.Content): Badge {
        val badge = Badge(context)
        badge.layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        badge.setContent(badgeContent)
        return badge
    }

}
