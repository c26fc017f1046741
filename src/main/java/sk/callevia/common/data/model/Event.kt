/*
 * Describes one event: Jackson fills it from snake_case JSON, and it feeds a teaser list item and
 * a detail view. The TeaserItem members turn the raw fields into display text. The title has its
 * HTML stripped, dates are formatted in a fixed Bratislava zone, and the place line is built from
 * the village and its region. Badges come from the creation time, the ticket id, countdowns to the
 * start or end, and the mini POI count. The POI-derived properties at the end all start from the
 * same first POI that has a positive id, and the teaser getters read them.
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
import sk.callevia.common.data.model.enums.Accommodation
import sk.callevia.common.data.model.enums.Food
import sk.callevia.common.data.model.enums.Parking
import sk.callevia.common.data.model.enums.Payment
import sk.callevia.common.data.model.enums.SuitableFor
import sk.callevia.common.data.model.enums.Transport
import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.util.from
import sk.callevia.common.ui.util.isSameDay
import sk.callevia.common.ui.util.clearTime
import sk.callevia.common.ui.widget.Badge
import sk.callevia.common.util.TicketUrl
import sk.callevia.common.util.kebabCase

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and every field defaults to
 * null, so a missing key simply leaves that property null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Event(
    override val id: Int? = null,
    @JsonProperty("modified_at")
    val modifiedAt: Date? = null,
    @JsonProperty("is_deleted")
    val isDeleted: Boolean? = null,
    @JsonProperty("user_id")
    val userId: Long? = null,
    @JsonProperty("organizer_id")
    val organizerId: Int? = null,
    @JsonProperty("village_id")
    val villageId: Int? = null,
    val name: String? = null,
    val perex: String? = null,
    @JsonProperty("start_at")
    val startAt: Date? = null,
    @JsonProperty("end_at")
    val endAt: Date? = null,
    @JsonProperty("event_end_at")
    val eventEndAt: Date? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val phone: String? = null,
    val email: String? = null,
    val website: String? = null,
    val facebook: String? = null,
    @JsonProperty("other_url")
    val otherUrl: String? = null,
    @JsonProperty("is_approved")
    val isApproved: Boolean? = null,
    val admission: String? = null,
    val street: String? = null,
    @JsonProperty("postal_code")
    val postalCode: String? = null,
    val location: String? = null,
    val points: Int? = null,
    val votes: Int? = null,
    val rating: Float? = null,
    @JsonProperty("created_at")
    val createdAt: Date? = null,
    @JsonProperty("ticket_purchase_terms")
    val ticketPurchaseTerms: String? = null,
    @JsonProperty("ticket_event_id")
    val ticketEventId: Int? = null,
    @JsonProperty("is_exhibition")
    val isExhibition: Boolean? = null,
    @JsonProperty("category_icon")
    val categoryIcon: String? = null,
    val distance: Long? = null,
    val village: Village? = null,
    @JsonProperty("event_times")
    val eventTimes: List<EventTime>? = null,
    val categories: List<Category>? = null,
    val tags: List<Tag>? = null,
    val photo: TypedPhoto? = null,
    val photos: List<TypedPhoto>? = null,
    val pois: List<Poi>? = null,
    val transport: List<Transport>? = null,
    val parking: List<Parking>? = null,
    val payments: List<Payment>? = null,
    val accommodation: List<Accommodation>? = null,
    val food: List<Food>? = null,
    @JsonProperty("suitable_for")
    val suitableFor: List<SuitableFor>? = null,
    val source: Source? = null,
    val blocks: List<EventBlock>? = null,
    val places: List<Place>? = null,
    val tracks: List<Track>? = null,
    val ratings: List<Rating>? = null
) : Model<Int>, TeaserItem {
    // Without an id, a random int is OR-ed with the sign bit so the result is always negative and
    // cannot equal a positive server id. For example, 5 becomes -2147483643. A new value is drawn
    // on every read.
    override val teaserId: Int get() {
        return id ?: Random.nextInt() or Integer.MIN_VALUE
    }

    // Rounds to the nearest int, with ties going up: 3.5 gives 4 and 3.4 gives 3. A missing rating
    // shows as 0.
    override val teaserRating: Int get() {
        return rating?.roundToInt() ?: 0
    }

    override val teaserVotes: Int get() {
        return votes ?: 0
    }

    // The name may contain HTML markup and entities. Legacy-mode parsing followed by toString
    // keeps only the plain text.
    override fun getTeaserTitle(context: Context): String? {
        return name?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }?.toString()
    }

    // Returns null unless both bounds are known, and builds one of three shapes with
    // locale-dependent date and time formats.
    override fun getTeaserSubtitleStart1(context: Context): String? {
        if (startAt == null || endAt == null) {
            return null
        }

        val locale = Locale.getDefault()

        // Both calendars use the fixed zone, so the day comparison below checks local days in that
        // zone, not in the device zone.
        val startDate = Calendar.getInstance(TIME_ZONE, locale).apply { time = startAt }
        val endDate = Calendar.getInstance(TIME_ZONE, locale).apply { time = endAt }

        val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale).apply { timeZone = TIME_ZONE }
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale).apply { timeZone = TIME_ZONE }

        // Identical instants print a single date and time. The same local day prints the date once
        // with a time range, for example "date, 10:00 - 18:00". Otherwise the full date and time
        // are printed on both sides.
        return if (startDate == endDate)
            "${dateFormat.format(startDate.time)}, ${timeFormat.format(startDate.time)}"
        else if (startDate[Calendar.YEAR] == endDate[Calendar.YEAR]
            && startDate[Calendar.MONTH] == endDate[Calendar.MONTH]
            && startDate[Calendar.DAY_OF_MONTH] == endDate[Calendar.DAY_OF_MONTH]
        ) "${dateFormat.format(startDate.time)}, ${timeFormat.format(startDate.time)} - ${timeFormat.format(endDate.time)}"
        else "${dateFormat.format(startDate.time)}, ${timeFormat.format(startDate.time)} - ${
            dateFormat.format(
                endDate.time
            )
        }, ${timeFormat.format(endDate.time)}"
    }

    // Yields null when there is no village or its name is blank. A non-blank region name is
    // appended with the region suffix, and the parts are joined with ", ".
    override fun getTeaserSubtitleStart2(context: Context): String? {
        return village?.let { v ->
            v.name?.takeIf { it.isNotBlank() }?.let { villageName ->
                val addressLines = mutableListOf<String>()
                addressLines += villageName
                v.district?.region?.name?.takeIf{it.isNotBlank()}?.let { regionName ->
                    addressLines += context.getString(R.string.label_region_suffix, regionName)
                }
                addressLines.joinToString()
            }
        }    }

    override fun getTeaserSubtitleEnd(context: Context): String? {
        return null
    }

    // Prefers the main photo's teaser and falls back to the first listed photo that has one. A
    // teaser with an explicit src uses its own uri; otherwise the uri is built from the
    // events/teaser path.
    override val teaserImageUri: URI? get() {
        val eventPhoto = (photo?.teaser ?: photos?.firstOrNull { it.teaser != null }?.teaser)
        return when {
            eventPhoto == null -> null
            eventPhoto.src != null -> eventPhoto.uri
            else -> eventPhoto.getUri("events", "teaser")
        }
    }

    // Badges are added in a fixed order: new, tickets on sale, one start-or-end countdown, then
    // the mini POI count.
    override fun getTeaserBadgesStart(context: Context): List<Badge.Content> {
        val badgeContents = ArrayList<Badge.Content>()

        // new event
        createdAt?.let { c ->
            val threeDaysAgo = Calendar.getInstance(TimeZone.getDefault()).apply { add(Calendar.DAY_OF_MONTH, -3) }.time
            // Marks the event as new when it was created within the last three days, counted as a
            // 72-hour window back from now.
            if (c >= threeDaysAgo) {
                val color = ContextCompat.getColor(context, R.color.orange)
                badgeContents.add(Badge.TextContent(color, context.getString(R.string.label_new_short)))
            }
        }

        // ticket on sale
        if (ticketEventId != null) {
            val color = ContextCompat.getColor(context, R.color.green)
            badgeContents.add(Badge.TextContent(color, context.getString(R.string.label_tickets_on_sale)))
        }

        // event start
        val utcCalendarNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // A future start takes precedence, so the end countdown is shown only once the start has
        // passed or is unknown.
        if (startAt != null && startAt >= utcCalendarNow.time) {
            val startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = startAt }

            // Same UTC calendar day: the minutes are truncated, and whole hours win over minutes.
            // For example, 125 minutes shows "2 hours", 45 shows "45 minutes", and under one
            // minute adds no badge.
            if (utcCalendarNow.isSameDay(startDate)) {
                val minutesToStart =
                    ((startAt.time - utcCalendarNow.time.time) / (60 * 1000))
                        .toInt()
                val hoursToStart = minutesToStart / 60
                var name: String? = null
                if (hoursToStart > 0) {
                    name = context.resources.getQuantityString(R.plurals.starts_in_hours, hoursToStart, hoursToStart)
                } else if (minutesToStart > 0) {
                    name = context.resources.getQuantityString(R.plurals.starts_in_minutes, minutesToStart, minutesToStart)
                }
                if (name != null) {
                    val color = ContextCompat.getColor(context, R.color.green)
                    badgeContents.add(Badge.TextContent(color, name))
                }
            } else {
                // Both calendars are cut to UTC midnight before subtracting, so the result counts
                // calendar days. For example, now at 23:00 on day 1 and a start at 01:00 on day 3
                // gives 2.
                utcCalendarNow.clearTime()
                startDate.clearTime()

                val daysToStart =
                    ((startDate.time.time - utcCalendarNow.time.time) / (24 * 60 * 60 * 1000))
                        .toInt()
                // Only starts within a week get a badge. Because the start is on a later day, the
                // count here is at least 1.
                if (daysToStart <= 7) {
                    val name = context.resources.getQuantityString(R.plurals.starts_in_days, daysToStart, daysToStart)
                    val color = ContextCompat.getColor(context, R.color.green)
                    badgeContents.add(Badge.TextContent(color, name))
                }
            }
        } else if (eventEndAt != null && eventEndAt >= utcCalendarNow.time) {
            // event end
            val endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = eventEndAt }

            // Mirrors the start logic, but counts down to the event end and uses red badges.
            if (utcCalendarNow.isSameDay(endDate)) {
                val minutesToEnd =
                    ((eventEndAt.time - utcCalendarNow.time.time) / (60 * 1000))
                        .toInt()
                val hoursToEnd = minutesToEnd / 60
                var name: String? = null
                if (hoursToEnd > 0) {
                    name = context.resources.getQuantityString(R.plurals.ends_in_hours, hoursToEnd, hoursToEnd)
                } else if (minutesToEnd > 0) {
                    name = context.resources.getQuantityString(R.plurals.ends_in_minutes, minutesToEnd, minutesToEnd)
                }
                if (name != null) {
                    val color = ContextCompat.getColor(context, R.color.red)
                    badgeContents.add(Badge.TextContent(color, name))
                }
            } else {
                // Whole UTC days until the end, found the same way as for the start and likewise
                // shown only up to 7.
                utcCalendarNow.clearTime()
                endDate.clearTime()

                val daysToEnd =
                    ((endDate.time.time - utcCalendarNow.time.time) / (24 * 60 * 60 * 1000))
                        .toInt()
                if (daysToEnd <= 7) {
                    val name = context.resources.getQuantityString(R.plurals.ends_in_days, daysToEnd, daysToEnd)
                    val color = ContextCompat.getColor(context, R.color.red)
                    badgeContents.add(Badge.TextContent(color, name))
                }
            }
        }

        // mini pois
        val miniPoiCount = miniPois.size
        // The count comes from the mini POIs of the primary POI.
        if (miniPoiCount > 0) {
            val color = ContextCompat.getColor(context, R.color.primary)
            badgeContents.add(Badge.TextContent(color, context.getString(R.string.label_mini_poi_count, miniPoiCount)))
        }

        return badgeContents
    }

    override val teaserPoiNumber: Int get() {
        return poiId
    }

    override val teaserPoiSign: PoiSign get() {
        return poiSign
    }

    // Fills the detail URL template with the id and the kebab-case name. A template result that is
    // not a valid URI is logged and yields null.
    fun getPublicUri(context: Context): URI? {
        if (id == null || name == null) return null
        return try {
            URI(context.getString(R.string.url_event_detail, id, name.kebabCase()))
        } catch (e: URISyntaxException) {
            Log.d(TAG, "Exception while parsing uri", e)
            null
        }
    }

    // A predefined ticket URL registered for this id wins over the template, and a syntax error in
    // it propagates to the caller. Only the template path catches the error and returns null.
    @Throws(URISyntaxException::class)
    fun getTicketPublicUri(context: Context): URI? {
        if (id == null || name == null) return null
        val ticketUrl = TicketUrl.findEvent(id)
        if (ticketUrl != null) return URI(context.getString(ticketUrl.stringRes))
        return try {
            URI(context.getString(R.string.url_event_detail_tickets, id, name.kebabCase()))
        } catch (e: URISyntaxException) {
            Log.d(TAG, "Exception while parsing uri", e)
            null
        }
    }

    // Joins the location, village name and suffixed region name with ", ", skipping any that are
    // null or blank. If all are missing the result is an empty string.
    fun getFullLocation(context: Context): String {
        val location = ArrayList<String>()
        if (this.location != null && this.location.isNotBlank()) {
            location.add(this.location)
        }
        if (this.village != null && village.name != null && village.name.isNotBlank()) {
            location.add(village.name)
        }
        if (this.village != null && village.district != null && village.district.region != null
            && village.district.region.name != null && village.district.region.name.isNotBlank()
        ) {
            location.add(context.getString(R.string.label_region_suffix, village.district.region.name))
        }
        return location.joinToString()
    }

    // Evaluated once at construction, unlike the getters below. Photos without a gallery variant
    // are dropped.
    val fullResPhotoUris: List<URI> =
        when(photos) {
            null -> emptyList()
            else -> photos.mapNotNull { it.gallery?.getFullResUri("events") }
        }

    // poi and its mini pois
    val poi: Poi? get() = pois?.firstOrNull { (it.poiId ?: 0) > 0 }
    // The primary POI is the first one whose id is positive, with a null id counted as 0. When
    // there is none this returns 0.
    val poiId: Int get() = poi?.poiId ?: 0
    // Derives the sign from the primary POI's color, or from null when there is no POI.
    val poiSign: PoiSign get() = PoiSign.from(poi?.color)
    // Empty when there is no primary POI or it has no mini POIs.
    val miniPois: List<PoiMini> get() = poi?.poiMinis ?: emptyList()

    companion object {
        const val TAG = "Event"
        private const val serialVersionUID = 3935144250539796284L
        // Zone used only for the date subtitle. The badge countdowns work in UTC.
        val TIME_ZONE: TimeZone = TimeZone.getTimeZone("Europe/Bratislava")
    }
}
