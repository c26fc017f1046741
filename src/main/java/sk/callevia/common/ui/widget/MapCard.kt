/*
 * Shows a vertical card whose sections appear or hide depending on the value each receives.
 * Property setters store the value and push it into the bound views: the title and subtitles hide
 * when null or blank, the text only when null, and the image container when the URI is null.
 * Images load through Glide with a fallback drawable and a 200 ms crossfade. Listener setters keep
 * the listener in a field, register a view click that reads that field when tapped, and hide the
 * matching control when given null.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.net.URI
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetMapCardBinding
import sk.callevia.common.ui.util.PoiSign

class MapCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.mapCardStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: WidgetMapCardBinding =
        WidgetMapCardBinding.inflate(LayoutInflater.from(context), this)
    private var onCloseClickListener: View.OnClickListener? = null
    private var onNavigateClickListener: OnClickListener? = null
    private var onShowMoreClickListener: OnClickListener? = null

    init {
        orientation = VERTICAL
        // Clips the loaded image to the outline of the container's background shape.
        binding.widgetMapCardImageContainer.clipToOutline = true
    }

    var title: String? = null
        set(value) {
            field = value
            binding.widgetMapCardTitle.text = value
            // A blank value such as "  " still hides the title, even though it is written into the
            // view.
            binding.widgetMapCardTitle.visibility =
                if (value.isNullOrBlank()) GONE else VISIBLE
        }

    var subtitle1: String? = null
        set(value) {
            field = value
            binding.widgetMapCardSubtitle1.text = value
            binding.widgetMapCardSubtitle1.visibility =
                if (value.isNullOrBlank()) GONE else VISIBLE
        }

    var subtitle2: String? = null
        set(value) {
            field = value
            binding.widgetMapCardSubtitle2.text = value
            binding.widgetMapCardSubtitle2.visibility =
                if (value.isNullOrBlank()) GONE else VISIBLE
        }

    var imageUri: URI? = null
        set(value) {
            field = value
            // Clearing cancels any pending request, so an earlier, slower load cannot land over a
            // newer value, and it leaves the view empty when the new value is null.
            Glide.with(this).clear(binding.widgetMapCardImage)
            // The field was assigned just above, so imageUri equals value here.
            if (imageUri != null)
                Glide.with(this)
                    .load(value.toString())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.image_fallback))
                    .error(ContextCompat.getDrawable(context, R.drawable.image_fallback))
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .into(binding.widgetMapCardImage)
            binding.widgetMapCardImageContainer.visibility = if (value == null) GONE else VISIBLE
        }

    var text: String? = null
        set(value) {
            field = value
            binding.widgetMapCardText.text = value
            // Unlike the title, an empty string keeps this view visible.
            binding.widgetMapCardText.visibility = if (value == null) GONE else VISIBLE
        }

    var rating: Int = 0
        set(value) {
            field = value
            binding.widgetMapCardRating.setRating(value)
        }

    var votes: Int = 0
        set(votesCount) {
            field = votesCount
            binding.widgetMapCardRating.setVotes(votesCount)
        }

    fun setPoi(number: Int, sign: PoiSign) {
        binding.widgetMapCardPoi.number = number
        binding.widgetMapCardPoi.sign = sign
        // A number of 0 hides the marker even though the sign is still applied.
        binding.widgetMapCardPoi.visibility = if (number == 0) GONE else VISIBLE
    }

    fun removePoi() {
        binding.widgetMapCardPoi.number = 0
        // Resets the marker to number 0 and the ORANGE sign before hiding it.
        binding.widgetMapCardPoi.sign = PoiSign.ORANGE
        binding.widgetMapCardPoi.visibility = GONE
    }

    /**
     * Each add makes the badge container visible again; removeBadges is the only place here that
     * hides it.
     */
    fun addBadge(badgeContent: Badge.Content): Badge {
        binding.widgetMapCardBadges.visibility = VISIBLE
        return binding.widgetMapCardBadges.addBadge(badgeContent)
    }

    fun removeBadges() {
        binding.widgetMapCardBadges.removeBadges()
        binding.widgetMapCardBadges.visibility = GONE
    }

    fun setOnShowMoreClickListener(onShowMoreClickListener: OnClickListener?) {
        this.onShowMoreClickListener = onShowMoreClickListener
        binding.widgetMapCardShowMore.visibility = if (onShowMoreClickListener == null) GONE else VISIBLE
        // The handler is registered even for a null listener, but the button is then hidden and
        // the safe call does nothing.
        binding.widgetMapCardShowMore.setOnClickListener {
            this.onShowMoreClickListener?.onClick()
        }
    }

    fun setOnNavigateClickListener(onNavigateClickListener: OnClickListener?) {
        this.onNavigateClickListener = onNavigateClickListener
        binding.widgetMapCardNavigate.visibility = if (onNavigateClickListener == null) GONE else VISIBLE
        binding.widgetMapCardNavigate.setOnClickListener {
            this.onNavigateClickListener?.onClick()
        }
    }

    fun setOnCloseClickListener(onCloseClickListener: View.OnClickListener?) {
        this.onCloseClickListener = onCloseClickListener
        // The listener receives the card itself, not the close button that was tapped.
        binding.widgetMapCardClose.setOnClickListener { view ->
            this.onCloseClickListener?.onClick(this)
        }
        binding.widgetMapCardClose.visibility = if (onCloseClickListener == null) GONE else VISIBLE
    }

    /**
     * Being a fun interface lets callers pass a Kotlin lambda for these no-argument clicks.
     */
    fun interface OnClickListener {
        fun onClick()
    }
}
