/*
 * Holds an article read from JSON by Jackson and adapts it to TeaserItem for teaser rows. The
 * title's HTML is reduced to plain text, the subtitle joins author names and a short creation
 * date, and the image comes from the main photo or else a gallery photo. Recent articles get an
 * orange "new" badge. A public detail URI can also be built from a string resource, but only when
 * both the id and the name are present.
 */
package sk.callevia.common.data.model

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import java.net.URISyntaxException
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random
import sk.callevia.common.R
import sk.callevia.common.ui.widget.Badge
import sk.callevia.common.util.kebabCase

@JsonIgnoreProperties(ignoreUnknown = true)
public data class Article(
  override val id: Int? = null,
  @JsonProperty("modified_at")
  val modifiedAt: Date? = null,
  @JsonProperty("is_published")
  val isPublished: Boolean? = null,
  @JsonProperty("is_deleted")
  val isDeleted: Boolean? = null,
  val name: String? = null,
  val perex: String? = null,
  val source: Source? = null,
  @JsonProperty("user_id")
  val userId: Int? = null,
  val points: Int? = null,
  val votes: Int? = null,
  val rating: Float? = null,
  @JsonProperty("created_at")
  val createdAt: Date? = null,
  val photo: TypedPhoto? = null,
  val categories: List<Category>? = null,
  val tags: List<Tag>? = null,
  val photos: List<TypedPhoto>? = null,
  val authors: List<Author>? = null,
  val blocks: List<ArticleBlock>? = null,
  val ratings: List<Rating>? = null
) : Model<Int>,
  TeaserItem {

  public companion object {
    public const val TAG: String = "Article"
    private const val serialVersionUID: Long = 8870941018475241272

    /**
     * Dates are displayed in this fixed zone, so the shown day does not depend on the device's own
     * zone.
     */
    public val TIME_ZONE: TimeZone = TimeZone.getTimeZone("Europe/Bratislava")
  }

  /**
   * Computed once when the object is built. Photos with no gallery, or whose getFullResUri gives
   * null, are left out.
   */
  public val fullResPhotoUris: List<URI> = photos?.mapNotNull {
    it.gallery?.getFullResUri("articles")
  } ?: emptyList()

  // region Teaser

  // Without an id, a random negative number is used so it can't collide with real ids
  override val teaserId: Int
    get() = id ?: Random.nextInt() or Int.MIN_VALUE

  /**
   * A missing vote count is shown as zero.
   */
  override val teaserVotes: Int
    get() = votes ?: 0

  override fun getTeaserTitle(context: Context): String? =
    name?.parseAsHtml()?.toString()

  override fun getTeaserSubtitleStart1(context: Context): String? =
    authors?.mapNotNull { it.fullName }?.joinToString()

  override fun getTeaserSubtitleStart2(context: Context): String? {
    return createdAt?.let {
      DateFormat
          .getDateInstance(DateFormat.SHORT, Locale.getDefault())
          .apply { timeZone = TIME_ZONE }
          .format(it)
    }
  }

  /**
   * Always 1, whatever the rating and ratings fields hold.
   */
  override val teaserRating: Int
    get() = 1

  override val teaserStarCount: Int
    get() = 1

  override val teaserImageUri: URI? get() {
    // The main photo's teaser wins; otherwise the first entry in photos that has a teaser is used.
    val photo = photo?.teaser
        ?: photos?.firstOrNull { it.teaser != null }?.teaser

    return photo?.let {
      // A teaser with its own src uses its uri as given; otherwise getUri builds one from the
      // "articles" and "teaser" arguments.
      if (it.src != null) {
        it.uri
      } else {
        it.getUri("articles", "teaser")
      }
    }
  }

  override fun getTeaserBadgesStart(context: Context): List<Badge.Content> {
    return createdAt?.let {
      // The cutoff is now minus three calendar days in the device's zone. For example, at 14:00 on
      // the 10th, anything created since 14:00 on the 7th counts as new.
      val lastCheckedDate = Calendar.getInstance(TimeZone.getDefault()).apply {
        add(Calendar.DATE, -3)
      }.time

      if (it >= lastCheckedDate) {
        listOf(
            Badge.TextContent(
                ContextCompat.getColor(context, R.color.orange),
                context.getString(R.string.label_new_short)
            )
        )
      } else {
        emptyList()
      }
    } ?: emptyList()
  }

  // endregion

  public fun getPublicUri(context: Context): URI? {
    // Both values go into the URL, so neither may be null.
    if (id == null || name == null) {
      return null
    }

    return try {
      // The resource is a format string that takes the id and the kebab-cased name.
      URI(context.getString(R.string.url_article_detail, id, name.kebabCase()))
    } catch (e: URISyntaxException) {
      // A malformed result is logged at debug level and returned as null instead of being thrown.
      Log.d(TAG, "Exception while parsing uri", e)
      null
    }
  }
}
