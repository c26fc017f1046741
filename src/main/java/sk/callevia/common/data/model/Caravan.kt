/*
 * Models one campsite, stellplatz, service, shop or rental place as read from JSON by Jackson,
 * with snake_case keys mapped by JsonProperty and every field nullable. A few derived values
 * (full-resolution photo URIs, parking flag) are computed once when the object is built. The
 * TeaserItem members turn the raw fields into list-card data such as title, subtitle, image,
 * rating and badges, reading strings and colors from the given Context. Several teaser members and
 * the badge builder go through getPoi, so the POI chosen there decides the POI number, sign and
 * mini-POI badge.
 */
package sk.callevia.common.data.model

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import java.net.URISyntaxException
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.util.from
import sk.callevia.common.ui.widget.Badge
import sk.callevia.common.util.DateUtils
import sk.callevia.common.util.kebabCase

/**
 * All properties default to null so Jackson can build an object from any subset of keys, and
 * ignoreUnknown makes it skip keys that have no matching property instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Caravan(
    override val id: Int? = null,
    @JsonProperty("is_camping")
    val isCamping: Boolean? = null,
    @JsonProperty("is_stellplatz")
    val isStellplatz: Boolean? = null,
    @JsonProperty("is_service")
    val isService: Boolean? = null,
    @JsonProperty("is_shop")
    val isShop: Boolean? = null,
    @JsonProperty("is_rental")
    val isRental: Boolean? = null,
    val name: String? = null,
    val perex: String? = null,
    val address: String? = null,
    @JsonProperty("postal_code")
    val postalCode: String? = null,
    val village: Village? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val phone: String? = null,
    val email: String? = null,
    val website: String? = null,
    val rating: Float? = null,
    val points: Int? = null,
    val votes: Int? = null,
    @JsonProperty("long_term_parking")
    val longTermParking: Int? = null,
    @JsonProperty("number_of_seats")
    val numberOfSeats: Int? = null,
    @JsonProperty("max_days")
    val maxDays: Int? = null,
    @JsonProperty("green_zone")
    val greenZone: Boolean? = null,
    @JsonProperty("season_start")
    val seasonStart: String? = null,
    @JsonProperty("season_end")
    val seasonEnd: String? = null,
    @JsonProperty("arrival_from")
    val arrivalFrom: String? = null,
    @JsonProperty("arrival_to")
    val arrivalTo: String? = null,
    @JsonProperty("near_city_center")
    val nearCityCenter: Boolean? = null,
    @JsonProperty("near_bus_stop")
    val nearBusStop: Boolean? = null,
    @JsonProperty("environment_pollution_charge")
    val environmentPollutionCharge: Boolean? = null,
    @JsonProperty("eshop_url")
    val eshopUrl: String? = null,
    @JsonProperty("rental_url")
    val rentalUrl: String? = null,
    @JsonProperty("stellplatz_url")
    val stellplatzUrl: String? = null,
    @JsonProperty("service_url")
    val serviceUrl: String? = null,
    @JsonProperty("motor_home_price_day_season_main_from")
    val motorHomePriceDaySeasonMainFrom: Double? = null,
    @JsonProperty("motor_home_price_day_season_main_to")
    val motorHomePriceDaySeasonMainTo: Double? = null,
    @JsonProperty("motor_home_price_day_season_low_from")
    val motorHomePriceDaySeasonLowFrom: Double? = null,
    @JsonProperty("motor_home_price_day_season_low_to")
    val motorHomePriceDaySeasonLowTo: Double? = null,
    @JsonProperty("motor_home_min_days_season_main")
    val motorHomeMinDaysSeasonMain: Int? = null,
    @JsonProperty("motor_home_min_days_season_low")
    val motorHomeMinDaysSeasonLow: Int? = null,
    @JsonProperty("motor_home_deposit")
    val motorHomeDeposit: Double? = null,
    @JsonProperty("motor_home_weight_3_5_under")
    val motorHomeWeight35Under: Boolean? = null,
    @JsonProperty("motor_home_weight_3_5_over")
    val motorHomeWeight35Over: Boolean? = null,
    @JsonProperty("caravan_price_day_season_main_from")
    val caravanPriceDaySeasonMainFrom: Double? = null,
    @JsonProperty("caravan_price_day_season_main_to")
    val caravanPriceDaySeasonMainTo: Double? = null,
    @JsonProperty("caravan_price_day_season_low_from")
    val caravanPriceDaySeasonLowFrom: Double? = null,
    @JsonProperty("caravan_price_day_season_low_to")
    val caravanPriceDaySeasonLowTo: Double? = null,
    @JsonProperty("caravan_min_days_season_main")
    val caravanMinDaysSeasonMain: Int? = null,
    @JsonProperty("caravan_min_days_season_low")
    val caravanMinDaysSeasonLow: Int? = null,
    @JsonProperty("caravan_deposit")
    val caravanDeposit: Double? = null,
    @JsonProperty("van_price_day_season_main_from")
    val vanPriceDaySeasonMainFrom: Double? = null,
    @JsonProperty("van_price_day_season_main_to")
    val vanPriceDaySeasonMainTo: Double? = null,
    @JsonProperty("van_price_day_season_low_from")
    val vanPriceDaySeasonLowFrom: Double? = null,
    @JsonProperty("van_price_day_season_low_to")
    val vanPriceDaySeasonLowTo: Double? = null,
    @JsonProperty("van_min_days_season_main")
    val vanMinDaysSeasonMain: Int? = null,
    @JsonProperty("van_min_days_season_low")
    val vanMinDaysSeasonLow: Int? = null,
    @JsonProperty("van_deposit")
    val vanDeposit: Double? = null,
    @JsonProperty("van_weight_3_5_under")
    val vanWeight35Under: Boolean? = null,
    @JsonProperty("van_weight_3_5_over")
    val vanWeightOver35: Boolean? = null,
    val logo: String? = null,
    @JsonProperty("created_at")
    val createdAt: Date? = null,
    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,
    val distance: Long? = null,
    @JsonProperty("is_closed")
    val isClosed: Boolean? = null,
    @JsonProperty("is_open_yearly")
    val isOpenYearly: Boolean? = null,
    @JsonProperty("is_sacc_member")
    val isSaccMember: Boolean? = null,
    val photo: TypedPhoto? = null,
    val photos: List<TypedPhoto>? = null,
    val pois: List<Poi>? = null,
    val blocks: List<CaravanBlock>? = null,
    val brands: List<CaravanBrand>? = null,
    val languages: List<CaravanLanguage>? = null,
    @JsonProperty("opening_hours")
    val openingHours: List<CaravanOpeningHour>? = null,
    val attributes: List<CaravanAttribute>? = null,
    val ratings: List<Rating>? = null,
    val stars: Int? = null,
) : Model<Int>, TeaserItem {
    // Photos with no gallery, or whose getFullResUri gives null, are dropped, and a null photo
    // list gives an empty list; as a body property it is left out of equals, hashCode and
    // toString, but copy runs the constructor and so recomputes it.
    val fullResPhotoUris: List<URI> = photos?.mapNotNull { it.gallery?.getFullResUri("caravans") }
        ?: listOf()

    // Parking places are marked by attribute 262
    val isParking: Boolean = attributes?.any { it.contains(262) } ?: false

    // Items without an id get a random negative teaser id
    override val teaserId: Int get() = id ?: Random.nextInt().or(Int.MIN_VALUE)

    // Rounds half up through roundToInt, so 3.5 becomes 4 and 3.49 becomes 3; a missing rating
    // shows as 0.
    override val teaserRating: Int get() = rating?.roundToInt() ?: 0

    override val teaserVotes: Int get() = votes ?: 0

    // Goes through getNameWithStars, so the title has HTML removed and any star marks appended;
    // the context is not needed for it.
    override fun getTeaserTitle(context: Context): String? = getNameWithStars()

    // Gives the village name, then the region suffix when the region name is not blank, joined
    // with ", "; a missing or blank village name yields null even if a region exists, unlike
    // getFullLocation.
    override fun getTeaserSubtitleStart1(context: Context): String? {
        return village?.let { village ->
            village.name?.let { villageName ->
                if (villageName.isNotBlank()) {
                    val tokens = mutableListOf<String>()
                    tokens.add(villageName)
                    village.district?.region?.name?.let { regionName ->
                        if (regionName.isNotBlank()) {
                            tokens.add(context.getString(R.string.label_region_suffix, regionName))
                        }
                    }
                    // joinToString with no arguments uses ", " as separator, so one token comes
                    // back unchanged.
                    tokens.joinToString()
                } else {
                    null
                }
            }
        }
    }

    // The main photo's teaser wins, else the first gallery photo that has one; a teaser with src
    // set gives its own uri, otherwise getUri is called with "caravans" and "teaser", and with no
    // teaser at all the result is null.
    override val teaserImageUri: URI? get() = (photo?.teaser ?: photos?.find { it.teaser != null }?.teaser)?.let { teaser ->
        if (teaser.src != null) {
            teaser.uri
        } else {
            teaser.getUri("caravans", "teaser")
        }
    }

    // Badges come in a fixed order: new, then at most one of open-all-year, closed or season
    // range, then member, then mini-POI count.
    override fun getTeaserBadgesStart(context: Context): List<Badge.Content> {
        val newTeases = mutableListOf<Badge.Content>()
        // The cutoff is now minus 14 days in the device zone, at the current time of day; at 10:00
        // on the 20th the cutoff is 10:00 on the 6th, and anything created at or after it gets the
        // new badge.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.add(Calendar.DATE, -14)
        if (createdAt != null && createdAt >= calendar.time) {
            newTeases.add(
                Badge.TextContent(ContextCompat.getColor(context, R.color.orange), context.getString(R.string.label_new_short))
            )
        }
        // Open-all-year is checked first, so it wins when isClosed is also true; the season range
        // is only tried when neither flag is true.
        if (isOpenYearly == true) {
            newTeases.add(
                Badge.TextContent(ContextCompat.getColor(context, R.color.green), context.getString(R.string.label_opened_all_year))
            )
        } else if (isClosed == true) {
            newTeases.add(
                Badge.TextContent(ContextCompat.getColor(context, R.color.red), context.getString(R.string.label_closed))
            )
        } else {
            // Both season strings must be present and parse to non-null dates, otherwise no season
            // badge is added.
            val startDate = seasonStart?.let { DateUtils.parse(it) }
            val endDate = seasonEnd?.let { DateUtils.parse(it) }
            if (startDate != null && endDate != null) {
                // Short date style in the device locale, so the range text follows the user's
                // regional format.
                val dateFormatter = DateFormat.getDateInstance(
                    DateFormat.SHORT,
                    Locale.getDefault()
                )
                newTeases.add(
                    Badge.TextContent(
                        ContextCompat.getColor(context, R.color.green),
                        context.getString(
                            R.string.label_opened_date_range,
                            dateFormatter.format(startDate),
                            dateFormatter.format(endDate),
                        )
                    )
                )
            }
        }
        if (isSaccMember == true) {
            newTeases.add(Badge.TextContent(ContextCompat.getColor(context, R.color.blue), context.getString(R.string.label_sacc_member)))
        }
        // The count comes from the POI picked by getPoi; with no such POI or no minis the badge is
        // skipped.
        val miniPoisCount = getMiniPois().size
        if (miniPoisCount > 0) {
            newTeases.add(
                Badge.TextContent(
                    ContextCompat.getColor(context, R.color.primary),
                    context.getString(R.string.label_mini_poi_count, miniPoisCount),
                )
            )
        }
        return newTeases
    }

    // 0 stands for no POI with a positive id.
    override val teaserPoiNumber: Int get() = getPoiId()

    override val teaserPoiSign: PoiSign get() = getPoiSign()

    // Both id and name are needed; the name is kebab-cased and formatted together with the id into
    // the url_caravan_detail string, and a string that does not parse as a URI is logged at debug
    // level and gives null.
    fun getPublicUri(context: Context): URI? = if (id != null && name != null) {
        try {
            URI(context.getString(R.string.url_caravan_detail, id, name.kebabCase()))
        } catch (e: URISyntaxException) {
            Log.d(TAG, "Exception while parsing uri", e)
            null
        }
    } else {
        null
    }

    // The return@let null only leaves the lambda, so a blank village name is skipped while the
    // region is still added; the result can be just the region text or an empty string.
    fun getFullLocation(context: Context): String {
        val tokens = mutableListOf<String>()
        village?.name?.let { tokens.add(it.takeIf { it.isNotBlank() } ?: return@let null) }
        village?.district?.region?.name?.let {
            tokens.add(context.getString(R.string.label_region_suffix, it.takeIf { it.isNotBlank() } ?: return@let null))
        }
        return tokens.joinToString()
    }

    // Takes the first POI in list order whose poiId is present and greater than zero; null or
    // non-positive ids are passed over.
    fun getPoi(): Poi? = pois?.find { it.poiId?.let { id -> id > 0 } == true }

    fun getPoiId(): Int = getPoi()?.poiId ?: 0

    // When no POI qualifies, PoiSign.from receives a null color.
    fun getPoiSign(): PoiSign = PoiSign.from(getPoi()?.color)

    // An empty list rather than null, so callers can read size directly.
    fun getMiniPois(): List<PoiMini> = getPoi()?.poiMinis ?: listOf()

    // The name is decoded with legacy HTML mode to drop tags and entities, then a space and one
    // asterisk per star are appended; name "Camp Tatra" with stars 3 gives "Camp Tatra ***", while
    // a blank name or 0 stars returns the decoded name alone.
    fun getNameWithStars(): String? {
        val starsCount = stars ?: 0
        val name = name?.let { htmlName ->
            HtmlCompat.fromHtml(htmlName, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
        return if (!name.isNullOrBlank() && starsCount != 0) {
            buildString {
                append(name)
                append(" ")
                append("*".repeat(starsCount))
            }
        } else {
            name
        }
    }

    companion object {
        private const val TAG = "Caravan"
        private const val serialVersionUID = 2196106808908599219L
        /**
         * A fixed zone for other code to use; the new-badge cutoff in this class uses the device
         * default zone.
         */
        val TIME_ZONE: TimeZone = TimeZone.getTimeZone("Europe/Bratislava")
    }
}
