/*
 * Shows a larger teaser card built the same way as TeaserItem: the layout is inflated into this
 * frame, and each setter pushes its value into one child view, often also setting that view's
 * visibility. It adds a bottom badge row that hides itself when empty and a bottom margin view
 * that the caller toggles. It also uses its own fallback image. Only the binding and the favorite
 * callback are held, so every field must be set again on a rebind.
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
import sk.callevia.common.databinding.WidgetTeaserItemBigBinding
import sk.callevia.common.ui.util.PoiSign

class TeaserItemBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: WidgetTeaserItemBigBinding

    /**
     * Can be swapped at any time, because the click listener from init reads it on each tap; null
     * makes taps do nothing.
     */
    private var onFavoriteClickListener: (() -> Unit)? = null

    init {
        binding = WidgetTeaserItemBigBinding.inflate(LayoutInflater.from(context), this, true)
        // Children may overflow this frame, but the inflated root clips to its outline.
        clipChildren = false
        binding.root.clipToOutline = true
        binding.widgetTeaserItemBigFavorite.setOnClickListener {
            onFavoriteClickListener?.invoke()
        }
    }

    fun setImage(uri: URI?) {
        Glide.with(context).clear(binding.widgetTeaserItemBigImage)
        // With a URI, image_fallback shows while loading and on error, then the result cross-fades
        // in over 200 ms; a null URI sets image_fallback directly without Glide.
        if (uri != null) Glide
            .with(context)
            .load(uri.toString())
            .placeholder(ContextCompat.getDrawable(context, R.drawable.image_fallback))
            .error(ContextCompat.getDrawable(context, R.drawable.image_fallback))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(binding.widgetTeaserItemBigImage)
        else binding.widgetTeaserItemBigImage.setImageResource(R.drawable.image_fallback)
    }

    fun setStarCount(count: Int) {
        binding.widgetTeaserItemBigRating.setStarCount(count)
    }

    fun setRating(rating: Int) {
        binding.widgetTeaserItemBigRating.setRating(rating)
        // A rating of 0 or less hides the rating view, whatever was passed to setVotes or
        // setShowVotes.
        binding.widgetTeaserItemBigRating.visibility = if (rating > 0) VISIBLE else GONE
    }

    fun setVotes(votes: Int) {
        binding.widgetTeaserItemBigRating.setVotes(votes)
    }

    fun setShowVotes(value: Boolean) {
        binding.widgetTeaserItemBigRating.setShowVotes(value)
    }

    fun setTitle(title: String?) {
        binding.widgetTeaserItemBigTitle.text = title
    }

    fun setSubtitleStart1(text: String?) {
        // Never touches visibility, unlike the second start subtitle.
        binding.widgetTeaserItemBigSubtitleStart1.text = text
    }

    fun setSubtitleStart2(text: String?) {
        binding.widgetTeaserItemBigSubtitleStart2.text = text
        // Blank text such as "  " hides the view just like null.
        binding.widgetTeaserItemBigSubtitleStart2.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }

    fun setSubtitleEnd(text: String?) {
        binding.widgetTeaserItemBigSubtitleEnd.text = text
        // Only null hides it; an empty string keeps the view visible.
        binding.widgetTeaserItemBigSubtitleEnd.visibility = if (text == null) GONE else VISIBLE
    }

    fun showFavorite(value: Boolean) {
        binding.widgetTeaserItemBigFavorite.visibility = if (value) VISIBLE else GONE
    }

    fun setFavorite(value: Boolean) {
        val drawableId = if (value) R.drawable.ic_baseline_favorite_24 else R.drawable.ic_baseline_favorite_border_24
        // Picks the filled or outline icon; visibility stays with showFavorite.
        binding.widgetTeaserItemBigFavorite.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
    }

    fun setPoiNumber(value: Int) {
        binding.widgetTeaserItemBigPoi.number = value
        // Hidden only when the number is exactly 0.
        binding.widgetTeaserItemBigPoi.visibility = if (value == 0) GONE else VISIBLE
    }

    fun setPoiSign(sign: PoiSign) {
        binding.widgetTeaserItemBigPoi.sign = sign
    }

    fun setOnFavoriteClickListener(action: (() -> Unit)?) {
        onFavoriteClickListener = action
    }

    fun setBadgesStart(badges: List<Badge.Content>) {
        // Existing badges are removed first, so the list replaces them; unlike the bottom row,
        // this container stays visible when empty.
        binding.widgetTeaserItemBigBadgeContainerStart.removeAllViews()
        badges.forEach { binding.widgetTeaserItemBigBadgeContainerStart.addView(createBadge(it)) }
    }

    fun setBadgesEnd(badges: List<Badge.Content>) {
        binding.widgetTeaserItemBigBadgeContainerEnd.removeAllViews()
        badges.forEach { binding.widgetTeaserItemBigBadgeContainerEnd.addView(createBadge(it)) }
    }

    fun setBadgesBottom(badges: List<Badge.Content>) {
        binding.widgetTeaserItemBigBadgeContainerBottom.removeAllViews()
        badges.forEach { binding.widgetTeaserItemBigBadgeContainerBottom.addView(createBadge(it)) }
        // Applied after filling, so passing an empty list both clears the bottom row and removes
        // it from the layout.
        binding.widgetTeaserItemBigBadgeContainerBottom.visibility = if (badges.isEmpty()) GONE else VISIBLE
    }

    fun setBottomMarginVisibility(visible: Boolean) {
        // Independent of the bottom badges; the caller decides whether the bottom margin view
        // takes up room.
        binding.widgetTeaserItemBigBottomMargin.visibility = if (visible) VISIBLE else GONE
    }

    private fun createBadge(badgeContent: Badge.Content): Badge {
        // Each badge is a new view with wrap-content LinearLayoutCompat params; none are reused
        // across calls.
        val badge = Badge(context)
        badge.layoutParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT,LinearLayoutCompat.LayoutParams.WRAP_CONTENT)
        badge.setContent(badgeContent)
        return badge
    }

}
