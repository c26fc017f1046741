/*
 * Holds one place as read from JSON and derives from it the values its teaser card and detail
 * screens show. Raw fields stay nullable, and the getters below fill in defaults such as 0, empty
 * lists or null. Most teaser values are getters that are recomputed on each access, while
 * fullResPhotoUris is computed once at construction. Several of them (poiId, poiSign, miniPois,
 * teaser badges) go through getPoi.
 */
package sk.callevia.common.data.model

import android.content.Context
import android.util.Log
import android.util.Patterns

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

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
import sk.callevia.common.data.model.enums.Accommodation
import sk.callevia.common.data.model.enums.Food
import sk.callevia.common.data.model.enums.Language
import sk.callevia.common.data.model.enums.Parking
import sk.callevia.common.data.model.enums.Payment
import sk.callevia.common.data.model.enums.Season
import sk.callevia.common.data.model.enums.SuitableFor
import sk.callevia.common.data.model.enums.Transport
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.util.from
import sk.callevia.common.ui.widget.Badge
import sk.callevia.common.util.kebabCase

@JsonIgnoreProperties(ignoreUnknown = true)
data class Place(
    override val id: Int? = null,
    @param:JsonProperty("modified_at") val modifiedAt: Date? = null,
    @param:JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @param:JsonProperty("village_id") val villageId: Int? = null,
    val name: String? = null,
    val logo: String? = null,
    val perex: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val street: String? = null,
    @param:JsonProperty("postal_code") val postalCode: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val website: String? = null,
    val facebook: String? = null,
    @param:JsonProperty("other_url") val otherUrl: String? = null,
    @param:JsonProperty("is_approved") val isApproved: Boolean? = null,
    @param:JsonProperty("num_members") val numMembers: Int? = null,
    @param:JsonProperty("num_employees") val numEmployees: Int? = null,
    @param:JsonProperty("num_clients") val numClients: Int? = null,
    @param:JsonProperty("num_students") val numStudents: Int? = null,
    @param:JsonProperty("established_on") val establishedOn: String? = null,
    val location: String? = null,
    @param:JsonProperty("place_type") val placeType: PlaceType? = null,
    @param:JsonProperty("external_partner") val externalPartner: String? = null,
    @param:JsonProperty("external_url") val externalUrl: String? = null,
    val points: Int? = null,
    val votes: Int? = null,
    val rating: Float? = null,
    @param:JsonProperty("created_at") val createdAt: Date? = null,
    @param:JsonProperty("category_icon") val categoryIcon: String? = null,
    val distance: Long? = null,
    val village: Village? = null,
    val area: Area? = null,
    val photo: TypedPhoto? = null,
    val photos: List<TypedPhoto>? = null,
    val pois: List<Poi>? = null,
    val categories: List<Category>? = null,
    val tags: List<Tag>? = null,
    @param:JsonProperty("opening_hours") val openingHours: List<PlaceOpeningHour>? = null,
    val transport: List<Transport>? = null,
    val parking: List<Parking>? = null,
    val payments: List<Payment>? = null,
    val languages: List<Language>? = null,
    val seasons: List<Season>? = null,
    val accommodation: List<Accommodation>? = null,
    val food: List<Food>? = null,
    @param:JsonProperty("suitable_for") val suitableFor: List<SuitableFor>? = null,
    val source: Source? = null,
    val blocks: List<PlaceBlock>? = null,
    val ratings: List<Rating>? = null,
    val events: List<Event>? = null,
    @param:JsonProperty("tracks_start") val tracksStart: List<Track>? = null,
    @param:JsonProperty("photo_stories") val photostories: List<Photostory>? = null,
    val stars: Int? = null
) : Model<Int?>, TeaserItem {

    // Computed once when the object is built, so later access does no work. A photo with no
    // gallery, or whose gallery yields no URI, is dropped.
    val fullResPhotoUris: List<URI> =
        (photos ?: emptyList()).mapNotNull { it.gallery?.getFullResUri("places") }

    // roundToInt rounds ties upward, so a rating of 3.5 becomes 4. A null rating becomes 0.
    override val teaserRating get() = rating?.roundToInt() ?: 0
    override val teaserVotes get() = votes ?: 0
    // Without an id, setting the sign bit makes the value negative, so it cannot clash with
    // positive ids. For example, if Random gives 5, the result is -2147483643. A new value is
    // drawn on each access.
    override val teaserId get() = id ?: (Int.MIN_VALUE or Random.nextInt())
    override fun getTeaserTitle(context: Context) = nameWithStars
    // Returns null when there is no village or its name is blank. Otherwise it joins the village
    // name and the formatted region label with ", ", for example "Village, <region label>".
    override fun getTeaserSubtitleStart1(context: Context) = village
        ?.run {
            if (name.isNullOrBlank()) return@run null

            mutableListOf(name).apply {
                district?.region?.name?.takeIf { it.isNotBlank() }?.let {
                    add(context.getString(R.string.label_region_suffix, it))
                }
            }.let { it.joinToString { it } }
        }

    // Teaser of the main photo, otherwise the first gallery photo that has a teaser
    override val teaserImageUri get() = (
            photo?.teaser ?: photos?.firstNotNullOfOrNull { p -> p.teaser }
            )?.let {
        // A teaser with its own src uses its URI directly, and otherwise the URI is built from the
        // "places" folder and "teaser" size.
        if (it.src != null) it.uri
        else it.getUri("places", "teaser")
    }

    override val teaserCategoryIcon get() = categoryIcon
    // Badges are added in a fixed order: new, then online reservation, then mini POI count. A
    // place can get none, some or all three.
    override fun getTeaserBadgesStart(context: Context): List<Badge.Content> {
        val result = mutableListOf<Badge.Content>()

        // If new, show badge
        if (createdAt != null) {
            val today = Calendar.getInstance(TimeZone.getDefault())
            // Moves the current time back 14 days, so a place created 10 days ago counts as new
            // and one created 15 days ago does not.
            today.add(Calendar.DATE, -14)

            if (createdAt >= today.time) {
                result.add(
                    Badge.TextContent(
                        ContextCompat.getColor(context, R.color.orange),
                        context.getString(R.string.label_new_short)
                    )
                )
            }
        }

        // If external place and online reservation available, show badge
        if (hasExternalOnlineReservation) {
            result.add(
                Badge.TextContent(
                    ContextCompat.getColor(context, R.color.orange),
                    context.getString(R.string.label_online_reservation)
                )
            )
        }

        // The mini POIs come from the first POI found by getPoi, and an empty list adds no badge.
        val poiMinis = miniPois.size
        if (poiMinis > 0) {
            result.add(
                Badge.TextContent(
                    ContextCompat.getColor(context, R.color.primary),
                    context.getString(R.string.label_mini_poi_count, poiMinis)
                )
            )
        }
        return result
    }

    override val teaserPoiNumber get() = poiId

    override val teaserPoiSign get() = poiSign

    // Formats the detail URL resource with the id and kebab-cased name. It returns null if either
    // is missing or the result is not a valid URI.
    fun getPublicUri(context: Context): URI? {
        return if (id != null && name != null) {
            try {
                URI(
                    context.getString(
                        R.string.url_place_detail,
                        id,
                        name.kebabCase(),
                    )
                )
            } catch (e: URISyntaxException) {
                Log.d(TAG, "Exception while parsing uri", e)
                null
            }
        } else null
    }

    // Joins location, village name and region label with ", ", skipping blank or null parts. It
    // gives an empty string when all are missing.
    fun getFullLocation(context: Context): String = mutableListOf<String>().apply {
        if (!location.isNullOrBlank()) {
            add(location)
        }

        village?.name?.takeIf { it.isNotBlank() }?.let { add(it) }
        village?.district?.region?.name?.takeIf { it.isNotBlank() }?.let {
            add(context.getString(R.string.label_region_suffix, it))
        }
    }.joinToString { it }


    // Same as getFullLocation but without the place's own location.
    fun getFullVillage(context: Context): String = mutableListOf<String>().apply {
        village?.name?.takeIf { it.isNotBlank() }?.let { add(it) }
        village?.district?.region?.name?.takeIf { it.isNotBlank() }?.let {
            add(context.getString(R.string.label_region_suffix, it))
        }
    }.joinToString { it }

    // Picks the first POI with a positive poiId, and a null poiId counts as 0, so that POI is
    // skipped. Each dependent getter below repeats this linear search.
    fun getPoi(): Poi? = pois?.find {
        val poiId = it.poiId ?: 0
        poiId > 0
    }

    val poiId
        get() = getPoi()?.poiId ?: 0

    val poiSign
        get() = PoiSign.from(getPoi()?.color)

    val miniPois: List<PoiMini>
        get() = getPoi()?.poiMinis ?: emptyList()

    /**
     * Returns list of all game blocks of this place's POI.
     */
    val poiGameBlocks: List<PoiBlock>
        get() = getPoi()?.gameBlocks ?: emptyList()

    /**
     * Flag if place has external online reservation available to user
     */
    val hasExternalOnlineReservation
        get() = externalPartner in EXTERNAL_PARTNERS && externalUrl?.let {
            Patterns.WEB_URL.matcher(it).matches()
        } ?: false

    val nameWithStars: String?
        get() {
            val numStars = stars ?: 0
            // Strips HTML markup from the name so only plain text is shown.
            val plainName = name?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
            // With name "Inn" and 3 stars, this gives "Inn ***". A blank name or 0 stars returns
            // the plain name unchanged, which can be null.
            return if (plainName.isNullOrBlank() || numStars == 0) plainName
            else "$plainName ${"*".repeat(numStars)}"
        }

    enum class PlaceType {
        EDUCATION,
        POI,
        MICROREGION,
        COMPANY,
        VILLAGE;

        companion object {
            @JvmStatic
            @JsonCreator
            fun fromName(name: String): PlaceType? = values()
                .find { it.name == name.uppercase() }
        }
    }

    companion object {
        private const val serialVersionUID = -7686705621717955102L
        /**
         * Tag used for the debug log in getPublicUri.
         */
        const val TAG = "Place"

        // External partners whose external URL offers online reservation
        val EXTERNAL_PARTNERS = listOf("booking.com", "hauzi.sk")
    }
}
