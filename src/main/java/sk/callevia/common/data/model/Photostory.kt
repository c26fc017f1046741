/*
 * Models a photostory and its photo records as Jackson-deserialized data classes that ignore
 * unknown JSON fields. Photostory supplies teaser values from its nullable properties, using
 * fallbacks when a value is missing, and builds full-resolution and public detail URIs.
 * PhotostoryPhoto builds a static-content image URI from its file name and an image type. A URI
 * that fails to parse is logged and yields null instead of throwing.
 */
package sk.callevia.common.data.model

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import java.net.URISyntaxException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlin.random.Random
import sk.callevia.common.Config
import sk.callevia.common.R
import sk.callevia.common.util.kebabCase

@JsonIgnoreProperties(ignoreUnknown = true)
data class Photostory(
    override val id: Int? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    @JsonProperty("modified_at") val modifiedAt: Date? = null,
    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @JsonProperty("is_published") val isPublished: Boolean? = null,
    @JsonProperty("user_id") val userId: Int? = null,
    val name: String? = null,
    val points: Int? = null,
    val votes: Int? = null,
    val rating: Float? = null,
    @JsonProperty("author_name") val authorName: String? = null,
    val location: String? = null,
    val place: Place? = null,
    val user: User? = null,
    val photo: TypedPhoto? = null,
    val photos: List<TypedPhoto>? = null,
    val ratings: List<Rating>? = null
) : Model<Int>, TeaserItem {

    companion object {
        private const val serialVersionUID = -2152659791529618729L
        private const val TAG = "Photostory"
        val TIME_ZONE: TimeZone = TimeZone.getTimeZone("Europe/Bratislava")
    }

    /**
     * Computed once at construction; photos with no gallery, or whose full-res URI is null, are
     * dropped, and a null photos list gives an empty list.
     */
    val fullResPhotoUris: List<URI> = photos?.mapNotNull { it.gallery?.getFullResUri("photo-stories") } ?: emptyList()

    // Items without an id get a random negative teaser id
    override val teaserId get() = id ?: (Random.nextInt() or Int.MIN_VALUE)
    /**
     * A missing rating counts as 0; otherwise halves round up, e.g. 3.5 becomes 4 and 3.4 becomes
     * 3.
     */
    override val teaserRating get() = rating?.roundToInt() ?: 0
    override val teaserVotes get() = votes ?: 0

    override fun getTeaserTitle(context: Context) = name

    override fun getTeaserSubtitleStart1(context: Context) = location

    override fun getTeaserSubtitleEnd(context: Context): String? {
        return if (createdAt != null) {
            // Uses the short date style of the device's default locale.
            DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(createdAt)
        } else {
            null
        }
    }

    /**
     * Prefers the dedicated photo's teaser, else the first listed photo that has one; a teaser
     * with its own src uses its uri, otherwise the URI is built from the photo-stories category
     * and teaser type.
     */
    override val teaserImageUri get() = (photo?.teaser ?: photos?.firstOrNull { it.teaser != null }?.teaser)?.let {
        if (it.src != null) it.uri else it.getUri("photo-stories", "teaser")
    }

    fun getPublicUri(context: Context): URI? {
        return if (id != null && name != null) {
            try {
                // The kebab-cased name and the id are substituted into the detail URL resource;
                // text that is not a valid URI is logged and gives null.
                URI(context.getString(R.string.url_photostory_detail, id, name.kebabCase()))
            } catch (e: URISyntaxException) {
                Log.d(TAG, "Exception while parsing uri", e)
                null
            }
        } else {
            null
        }
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class PhotostoryPhoto(
    override val id: Int? = null,
    @JsonProperty("photostory_id") val photostoryId: Int? = null,
    @JsonProperty("file_name") val fileName: String? = null,
    val description: String? = null,
    @JsonProperty("sort_order") val sortOrder: Int? = null
) : Model<Int> {

    companion object {
        private const val serialVersionUID = -938769012430485589L
        const val TAG = "PhotostoryPhoto"
    }

    fun getUri(imageType: String): URI? {
        return if (fileName != null) {
            try {
                // For imageType "teaser" and fileName "a.jpg" this is the images base followed by
                // photo-stories/teaser/a.jpg; the file name is inserted unescaped, so a name with
                // a space makes URI throw and the method return null.
                URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}photo-stories/$imageType/$fileName")
            } catch (e: URISyntaxException) {
                Log.d(TAG, "Exception while parsing uri", e)
                null
            }
        } else {
            null
        }
    }
}
