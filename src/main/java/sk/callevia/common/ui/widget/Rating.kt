/*
 * Shows a horizontal row of star icons, tinted to reflect an integer rating, followed by a label
 * with the vote count. The constructor reads styled attributes into the fields, then builds an
 * inner container for the stars and a text view for the votes. Both are added to this layout, so
 * the label sits after the stars. The public setters change one field and then refresh only the
 * children that depend on it.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import sk.callevia.common.R

class Rating : LinearLayoutCompat {
    /**
     * Number of leading visible stars tinted with the active color; zero or negative leaves none
     * active, and values above starCount make every visible star active.
     */
    private var rating: Int
    private var votes: Int

    private var starCount = 5
    private var starSize = DEFAULT_STAR_SIZE
    /**
     * Property initializers run after the super constructor, so context is already available when
     * these resource colors are resolved.
     */
    private var starActiveColor = ContextCompat.getColor(context, DEFAULT_ACTIVE_COLOR)
    private var starInactiveColor = ContextCompat.getColor(context, DEFAULT_INACTIVE_COLOR)
    private var votesTextColor = ContextCompat.getColor(context, DEFAULT_TEXT_COLOR)
    /**
     * A value of -1 means no size was given; addVotes then falls back to DEFAULT_TEXT_SIZE in sp
     * instead of pixels.
     */
    private var votesTextSize = -1
    private var showVotes = true

    private val starsContainer: LinearLayoutCompat

    /**
     * Assigned by addVotes during construction; updateVotes reads it, so it must not run before
     * the constructor finishes.
     */
    private lateinit var votesView: AppCompatTextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Rating)
        rating = typedArray.getInt(R.styleable.Rating_rating, 0)
        votes = typedArray.getInt(R.styleable.Rating_votes, 0)
        votesTextSize =
            typedArray.getDimensionPixelSize(R.styleable.Rating_votesTextSize, votesTextSize)
        starCount = typedArray.getInt(R.styleable.Rating_starCount, starCount)
        starSize = typedArray.getDimensionPixelSize(R.styleable.Rating_starSize, starSize)
        showVotes = typedArray.getBoolean(R.styleable.Rating_showVotes, showVotes)
        // -1 marks a color attribute that is not set, so the default color is kept
        typedArray.getColor(R.styleable.Rating_votesTextColor, -1).run {
            if (this != -1) votesTextColor = this
        }
        typedArray.getColor(R.styleable.Rating_inactiveColor, -1).run {
            if (this != -1) starInactiveColor = this
        }
        typedArray.getColor(R.styleable.Rating_activeColor, -1).run {
            if (this != -1) starActiveColor = this
        }
        typedArray.recycle()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // starsContainer must be assigned before addStars, which reads its child count.
        starsContainer = createStarsContainer()
        addView(starsContainer)
        addStars()
        addVotes()
    }

    private fun addStars() {
        // Stars are only ever added, never removed; for example, going from 5 children to
        // starCount 3 gives -2, so nothing is added and indices 3 and 4 are hidden below.
        val countOfStartsToAdd = starCount - starsContainer.childCount
        for (i in 0 until countOfStartsToAdd) starsContainer.addView(createStar())
        for (i in 0 until starsContainer.childCount) {
            (starsContainer.getChildAt(i) as ImageView).also { starView ->
                when {
                    // Hide surplus stars
                    i >= starCount -> {
                        setInactiveColor(starView)
                        starView.visibility = GONE
                    }
                    // The surplus check comes first, so with rating 4 and starCount 3, indices 0
                    // to 2 are active and the hidden extras stay inactive.
                    i < rating -> setActiveColor(starView).also {
                        starView.visibility = VISIBLE
                    }
                    else -> {
                        setInactiveColor(starView)
                        starView.visibility = VISIBLE
                    }
                }
            }
        }
    }

    private fun createStarsContainer() =
        LinearLayoutCompat(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = HORIZONTAL
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }

    private fun createStar(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            // The same starSize is used for width and height; the default of -2 is WRAP_CONTENT,
            // so the icon keeps its drawable size.
            layoutParams = LayoutParams(starSize, starSize)
            setImageResource(R.drawable.ic_baseline_star_24)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // New stars start inactive; addStars retints them for the current rating right after
            // they are created.
            setInactiveColor(this)
        }
    }

    private fun addVotes() {
        AppCompatTextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Layout margins are in raw pixels, so this gap does not scale with screen
                // density.
                marginStart = 24
            }

            if (votesTextSize != -1) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, votesTextSize.toFloat())
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE.toFloat())
            }
            setTextColor(votesTextColor)
            text = context.getString(R.string.label_votes_parentheses, votes)
            visibility = if (showVotes) VISIBLE else GONE

            // The text view has no addView, so this call adds the label to the Rating itself,
            // after starsContainer.
            addView(this)
            votesView = this
        }
    }

    fun setRating(rating: Int) {
        this.rating = rating
        // Only the tints change here; visibility is left alone, so stars beyond starCount stay
        // hidden.
        updateRating()
    }

    fun setStarCount(mRatingStarsCount: Int) {
        this.starCount = mRatingStarsCount
        // addStars both adds any missing stars and reapplies the current rating and visibility to
        // all of them.
        addStars()
    }

    fun setVotes(votes: Int) {
        this.votes = votes
        updateVotes()
    }

    fun setShowVotes(show: Boolean) {
        this.showVotes = show
        updateVotes()
    }

    private fun setInactiveColor(imageView: ImageView) {
        imageView.imageTintList = ColorStateList.valueOf(starInactiveColor)
    }

    private fun setActiveColor(imageView: ImageView) {
        imageView.imageTintList = ColorStateList.valueOf(starActiveColor)
    }

    private fun updateRating() {
        val numberOfActiveStars = rating
        // All children are walked, including hidden surplus stars, which may be tinted active but
        // stay GONE.
        for (i in 0 until starsContainer.childCount) {
            (starsContainer.getChildAt(i) as ImageView).also { starView ->
                if (i < numberOfActiveStars) setActiveColor(starView)
                else setInactiveColor(starView)
            }
        }
    }

    private fun updateVotes() {
        votesView.run {
            text = context.getString(R.string.label_votes_parentheses, votes)
            visibility = if (showVotes) VISIBLE else GONE
        }
    }

    companion object {
        const val DEFAULT_STAR_SIZE = -2 // LayoutParams values
        const val DEFAULT_TEXT_SIZE = 14
        /**
         * These are color resource ids, turned into color ints by the property initializers above.
         */
        val DEFAULT_ACTIVE_COLOR = R.color.yellow
        val DEFAULT_INACTIVE_COLOR = R.color.text_muted_light
        val DEFAULT_TEXT_COLOR = R.color.text_muted_light
    }
}
