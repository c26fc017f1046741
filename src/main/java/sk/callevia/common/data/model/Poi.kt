/*
 * Poi maps a point-of-interest record from JSON with Jackson, ignores unknown fields, and shows
 * itself as a teaser. Teaser title, subtitle, rating, votes, image and category icon come from
 * whichever of its four optional sub-objects returns a value first, checked in the order place,
 * event, track, caravan. The sign, number and start badges come from the Poi's own fields.
 * Latitude and longitude are fixed once, at construction, and come only from place, event or
 * caravan.
 */
package sk.callevia.common.data.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.util.from
import sk.callevia.common.ui.widget.Badge

@JsonIgnoreProperties(ignoreUnknown = true)
data class Poi(
    override val id: Int? = null,
    @JsonProperty("is_published")
    val isPublished: Boolean? = null,
    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,
    @JsonProperty("created_at")
    val createdAt: Date? = null,
    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,
    @JsonProperty("poi_id")
    val poiId: Int? = null,
    val color: Color? = null,
    @JsonProperty("file_name")
    val fileName: String? = null,
    val place: Place? = null,
    val event: Event? = null,
    val track: Track? = null,
    val caravan: Caravan? = null,
    @JsonProperty("pp_file_name")
    val ppFileName: String? = null,
    @JsonProperty("pp_description")
    val ppDescription: String? = null,
    val distance: Long? = null,
    @JsonProperty("poi_minis")
    val poiMinis: List<PoiMini>? = null,
    val blocks: List<PoiBlock>? = null
) : Model<Int>, TeaserItem {

    companion object {
        private const val serialVersionUID = -8425912843185489043L
    }

    /**
     * Jackson writes each colour as its hex string through the annotated getter, and fromColor
     * turns the string back into a constant.
     */
    enum class Color(@get:JsonValue val color: String ) {
        BLUE("#5a5afc"),
        BROWN("#9c642e"),
        DARK_YELLOW("#c78e23"),
        DARK_GREEN("#00631c"),
        GREY("#858380"),
        LIGHT_BLUE("#29a3c0"),
        LIGHT_GREEN("#7aca00"),
        ORANGE("#f8562b"),
        PINK("#c639aa"),
        PURPLE("#9c50ed"),
        RED("#960c37");

        companion object {
            /**
             * The match is exact and case-sensitive, so "#9c642e" gives BROWN, while "#9C642E" or
             * any unlisted string gives null.
             */
            @JsonCreator @JvmStatic
            fun fromColor(color: String) = values().find { color == it.color }
        }
    }

    // Without an id, a random negative one is used
    override val teaserId get() = id ?: (Random.nextInt() or Int.MIN_VALUE)

    /**
     * A sub-object that exists but returns null does not stop the search: the chain goes on to the
     * next one, and gives null if all four do.
     */
    override fun getTeaserTitle(context: Context) =
        place?.getTeaserTitle(context)
            ?: event?.getTeaserTitle(context)
            ?: track?.getTeaserTitle(context)
            ?: caravan?.getTeaserTitle(context)

    override fun getTeaserSubtitleStart1(context: Context) =
        place?.getTeaserSubtitleStart1(context)
            ?: event?.getTeaserSubtitleStart1(context)
            ?: track?.getTeaserSubtitleStart1(context)
            ?: caravan?.getTeaserSubtitleStart1(context)

    /**
     * Falls back to 0 when none of the four sub-objects gives a rating; teaserVotes below uses the
     * same fallback.
     */
    override val teaserRating get() =
        place?.teaserRating
            ?: event?.teaserRating
            ?: track?.teaserRating
            ?: caravan?.teaserRating ?: 0

    override val teaserVotes get() =
        place?.teaserVotes
            ?: event?.teaserVotes
            ?: track?.teaserVotes
            ?: caravan?.teaserVotes ?: 0

    override val teaserImageUri get() =
        place?.teaserImageUri
            ?: event?.teaserImageUri
            ?: track?.teaserImageUri
            ?: caravan?.teaserImageUri

    override val teaserCategoryIcon get() =
        place?.teaserCategoryIcon
            ?: event?.teaserCategoryIcon
            ?: track?.teaserCategoryIcon
            ?: caravan?.teaserCategoryIcon

    override val teaserPoiSign get() = PoiSign.from(color)

    /**
     * A missing poiId shows as 0.
     */
    override val teaserPoiNumber get() = poiId ?: 0

    override fun getTeaserBadgesStart(context: Context): List<Badge.Content> {
        val badges = mutableListOf<Badge.Content>()
        // "New" badge for items created within the last two weeks
        createdAt?.let {
            // The cutoff is now minus 14 calendar days in the device's default time zone, so it
            // keeps the current time of day.
            val twoWeeks = Calendar.getInstance(TimeZone.getDefault())
            twoWeeks.add(Calendar.DATE, -14)
            // The check is inclusive. If now is the 20th at 10:00, the cutoff is the 6th at 10:00,
            // and an item created on the 6th at 09:59 gets no badge.
            if (it >= twoWeeks.time) {
                badges.add(
                    Badge.TextContent(
                        ContextCompat.getColor(context, R.color.orange),
                        context.getString(R.string.label_new_short)
                    )
                )
            }
        }
        (poiMinis ?: listOf()).size.let {
            // A null list counts as empty. Three minis give a badge formatted with the number 3,
            // and zero gives no badge.
            if (it > 0) {
                badges.add(
                    Badge.TextContent(
                        ContextCompat.getColor(context, R.color.primary),
                        context.getString(R.string.label_mini_poi_count, it)
                    )
                )
            }
        }
        // The "new" badge always comes before the mini-count badge, and the list is empty if
        // neither applies.
        return badges
    }

    /**
     * These are stored values, not getters, so they are read once when the object is built.
     */
    val latitude: Double? = place?.latitude ?: event?.latitude ?: caravan?.latitude
    val longitude: Double? = place?.longitude ?: event?.longitude ?: caravan?.longitude
    /**
     * The list is rebuilt on every access and keeps only blocks whose name matches exactly.
     */
    val gameBlocks: List<PoiBlock> get() = blocks?.filter { it.name == "PoiGame" } ?: listOf()

}
