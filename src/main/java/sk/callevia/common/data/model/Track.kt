/*
 * Holds a track deserialized by Jackson, which skips unknown JSON keys, and also serves as a
 * teaser list item. The teaser id, rating, image, POI sign and badges are all derived from its
 * nullable fields, and it also builds detail badges, a display color and a public URI. The
 * POI-related properties form a chain: poi picks the first entry with a positive poiId, and poiId,
 * poiSign and miniPois read from that entry. Badge and color methods need a Context for strings,
 * colors and drawables.
 */
package sk.callevia.common.data.model

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import java.net.URISyntaxException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.util.from
import sk.callevia.common.ui.widget.Badge
import sk.callevia.common.util.kebabCase

@JsonIgnoreProperties(ignoreUnknown = true)
data class Track(
    override val id: Int? = null,

    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @JsonProperty("modified_at") val modifiedAt: Date? = null,
    val points: Int? = null,
    val votes: Int? = null,
    @JsonProperty("is_approved") val isApproved: Boolean? = null,
    @JsonProperty("is_standard") val isStandard: Boolean? = null,
    val name: String? = null,
    val perex: String? = null,
    val description: String? = null,
    val color: Color? = null,
    val length: Float? = null,
    val difficulty: Difficulty? = null,
    val bikes: List<Bike>? = null,
    val rating: Float? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    val photo: TypedPhoto? = null,
    val photos: List<TypedPhoto>? = null,
    val pois: List<Poi>? = null,
    @JsonProperty("file_name") val fileName: String? = null,
    @JsonProperty("start_locality") val startLocality: String? = null,
    @JsonProperty("end_locality") val endLocality: String? = null,
    val source: Source? = null,
    val distance: Long? = null,
    @JsonProperty("color_hex") val colorHex: String? = null,
    @JsonProperty("track_type") val trackType: TrackType? = null,
    val blocks: List<TrackBlock>? = null,
    val ratings: List<Rating>? = null,
    @JsonProperty("place_start") val placeStart: Place? = null,
    @JsonProperty("place_end") val placeEnd: Place? = null,
    @JsonProperty("weather_latitude") val weatherLatitude: Double? = null,
    @JsonProperty("weather_longitude") val weatherLongitude: Double? = null,
    @JsonProperty("places_on_track") val placesOnTrack: List<Place>? = null,
    val places: List<Place>? = null
) : Model<Int?>, TeaserItem {

    // Declared in the body, so it is computed once per instance and left out of equals, hashCode
    // and toString. Photos without a gallery or a resolvable URI are dropped, and a null photos
    // list gives an empty list.
    val fullResPhotoUris: List<URI> = photos?.mapNotNull { it.gallery?.getFullResUri("tracks") } ?: emptyList()

    // A track without an id gets a random int with the sign bit forced on, so the value is always
    // negative and never clashes with a positive server id. For example, nextInt 5 becomes
    // -2147483643. A new value is drawn on every read.
    override val teaserId: Int
        get() = id ?: (Random.nextInt() or Int.MIN_VALUE)
    // Rounds to the nearest int, so 3.4 gives 3 and 3.5 gives 4. A missing rating gives 0.
    override val teaserRating: Int
        get() = rating?.roundToInt() ?: 0
    override val teaserVotes: Int
        get() = votes ?: 0

    override val teaserImageUri: URI? get() {
        // The main photo's teaser wins. Otherwise the first photo in the list that has a teaser is
        // used.
        val teaserImage = (photo?.teaser ?: photos?.find { it.teaser != null }?.teaser)
        // An explicit src uses the teaser's own uri. Otherwise the URI is built from the "tracks"
        // and "teaser" segments. The result is null when no teaser exists.
        return teaserImage?.let { if (it.src != null) it.uri else it.getUri("tracks", "teaser") }
    }

    // Is 0 when no POI with a positive id is attached.
    override val teaserPoiNumber: Int
        get() = poiId

    override val teaserPoiSign: PoiSign
        get() = poiSign

    // The name may carry HTML, so it is parsed and flattened to plain text. The context is not
    // used.
    override fun getTeaserTitle(context: Context) = name?.parseAsHtml()?.toString()

    // Returns at most two badges, in this order: "new", then the mini POI count.
    override fun getTeaserBadgesStart(context: Context): List<Badge.Content> {
        val result = mutableListOf<Badge.Content>()
        if (createdAt != null) {
            // The cutoff is now minus 14 days in the default time zone. A track created 10 days
            // ago gets the badge; one created 20 days ago does not.
            val dateNew = Calendar.getInstance(TimeZone.getDefault())
            dateNew.add(Calendar.DAY_OF_MONTH, -14)
            if (createdAt >= dateNew.time) {
                result.add(Badge.TextContent(ContextCompat.getColor(context, R.color.orange),
                    context.getString(R.string.label_new_short)))
            }
        }

        // MINI sígne na začiatku
        val miniPoisCount = miniPois.size
        // The count comes from the selected poi's minis, so no badge is added when there is no
        // poi.
        if (miniPoisCount > 0) {
            result.add(Badge.TextContent(ContextCompat.getColor(context, R.color.primary),
                context.getString(R.string.label_mini_poi_count, miniPoisCount)))
        }

        return result
    }

    override fun getTeaserBadgesBottom(context: Context): List<Badge.Content> {
        // Falls back to orange when colorHex is null or parseColor rejects it with
        // IllegalArgumentException.
        val parsedColorHex = if (colorHex != null) {
            try {
                android.graphics.Color.parseColor(colorHex)
            } catch (ex: IllegalArgumentException) {
                Log.e(TAG, "Invalid colorHex for track")
                ContextCompat.getColor(context, R.color.orange)
            }
        } else ContextCompat.getColor(context, R.color.orange)

        val result = mutableListOf<Badge.Content>()
        // The bike icon is always the first bottom badge. The !! throws if the drawable cannot be
        // loaded.
        result.add(Badge.DrawableContent(parsedColorHex,
            ContextCompat.getDrawable(context, R.drawable.ic_baseline_pedal_bike_24)!!))

        // A null difficulty, whether missing or unmatched by fromName, adds no label.
        val difficultyLabel = when (difficulty) {
            Difficulty.EXPERT -> context.getString(R.string.label_expert_cycling_track)
            Difficulty.SPORT -> context.getString(R.string.label_sport_cycling_track)
            Difficulty.REKREA -> context.getString(R.string.label_recreational_cycling_track)
            else -> null
        }
        if (difficultyLabel != null) {
            result.add(Badge.TextContent(ContextCompat.getColor(context, R.color.green), difficultyLabel))
        }

        return result
    }

    // Builds one icon-with-text badge per bike type and then the difficulty label. It uses the
    // same orange fallback for a bad colorHex as the bottom badges.
    fun getDetailBadges(context: Context): List<Badge.Content> {
        val parsedColorHex = if (colorHex != null) {
            try {
                android.graphics.Color.parseColor(colorHex)
            } catch (ex: IllegalArgumentException) {
                Log.e(TAG, "Invalid colorHex for track")
                ContextCompat.getColor(context, R.color.orange)
            }
        } else ContextCompat.getColor(context, R.color.orange)

        val result = mutableListOf<Badge.Content>()

        // Names that Bike.fromName cannot match deserialize as null entries, which are removed
        // here. CITY is shown with the road bike label.
        val bikeNames = bikes?.filterNotNull()?.mapNotNull {
            when (it) {
                Bike.CITY -> context.getString(R.string.label_road_bike)
                Bike.MTB -> context.getString(R.string.label_mtb)
                Bike.CROSS -> context.getString(R.string.label_cross_bike)
            }
        } ?: emptyList()

        bikeNames.mapTo(result) { Badge.DrawableTextContent(parsedColorHex, ContextCompat.getDrawable(context, R.drawable.ic_baseline_pedal_bike_24)!!, it) }
        // without a known bike type, a plain bike icon is shown
        if (result.isEmpty()) {
            result += Badge.DrawableContent(parsedColorHex, ContextCompat.getDrawable(context, R.drawable.ic_baseline_pedal_bike_24)!!)
        }

        val difficultyLabel = when (difficulty) {
            Difficulty.EXPERT -> context.getString(R.string.label_expert_cycling_track)
            Difficulty.SPORT -> context.getString(R.string.label_sport_cycling_track)
            Difficulty.REKREA -> context.getString(R.string.label_recreational_cycling_track)
            else -> null
        }
        if (difficultyLabel != null) {
            result.add(Badge.TextContent(ContextCompat.getColor(context, R.color.green), difficultyLabel))
        }

        return result
    }

    // Resolution order is a parsable colorHex first, then the color enum mapped to a track color
    // resource, then track_default. Unlike the badges, an invalid hex falls through to the enum
    // rather than to orange.
    fun getParsedColor(context: Context): Int {
        if (colorHex != null) {
            try {
                return android.graphics.Color.parseColor(colorHex)
            } catch (ex: IllegalArgumentException) {
                Log.e(TAG, "Invalid colorHex for track")
            }
        }
        val colorResId = when (color) {
            Color.RED -> R.color.track_red
            Color.BLUE -> R.color.track_blue
            Color.GREEN -> R.color.track_green
            Color.YELLOW -> R.color.track_yellow
            else -> R.color.track_default
        }
        return ContextCompat.getColor(context, colorResId)
    }

    fun getPublicUri(context: Context): URI? {
        var uri: URI? = null

        // Both id and name are required. The kebab-cased name and the id fill the url_track_detail
        // template, and a result that is not a valid URI is logged and returns null.
        if (id != null && name != null) {
            try {
                uri = URI(context.getString(R.string.url_track_detail, id, name.kebabCase()))
            } catch (ex: URISyntaxException) {
                Log.d(TAG, "Exception while parsing uri", ex)
            }
        }

        return uri
    }

    val poi: Poi?
        get() = pois?.find { it.poiId?.let { id -> id > 0 } ?: false }
    val poiId: Int
        get() = poi?.poiId ?: 0
    val poiSign: PoiSign
        get() = PoiSign.from(poi?.color)
    val miniPois: List<PoiMini>
        get() = poi?.poiMinis ?: emptyList()

    enum class Difficulty {
        REKREA,
        SPORT,
        EXPERT;

        companion object {
            /**
             * Matching ignores case because the input is uppercased, so "sport" maps to SPORT. An
             * unmatched name returns null instead of throwing.
             */
            @JsonCreator
            @JvmStatic
            fun fromName(name: String): Difficulty? {
                return values().find { it.name == name.uppercase() }
            }
        }
    }

    enum class Bike {
        CITY,
        MTB,
        CROSS;

        companion object {
            /**
             * Uses the same case-insensitive lookup as Difficulty, returning null for unknown
             * names.
             */
            @JsonCreator
            @JvmStatic
            fun fromName(name: String): Bike? {
                return values().find { it.name == name.uppercase() }
            }
        }
    }

    enum class Color {
        RED,
        YELLOW,
        BLUE,
        GREEN;

        companion object {
            /**
             * Uses the same case-insensitive lookup, and an unmatched name leaves getParsedColor
             * on track_default.
             */
            @JsonCreator
            @JvmStatic
            fun fromName(name: String): Color? {
                return values().find { it.name == name.uppercase() }
            }
        }
    }

    enum class TrackType {
        OFFICIAL,
        LOOP,
        SIGHTSEEING;

        companion object {
            /**
             * Uses the same case-insensitive lookup, and an unknown type deserializes as null.
             */
            @JsonCreator
            @JvmStatic
            fun fromName(name: String): TrackType? {
                return values().find { it.name == name.uppercase() }
            }
        }
    }

    companion object {
        private const val TAG = "Track"
        private const val serialVersionUID = 7607687880305848662L
    }
}
