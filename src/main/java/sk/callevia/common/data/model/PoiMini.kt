/*
 * Holds a compact poi record parsed from JSON and adapts it to TeaserItem. Photo URI lists are
 * built once at construction, while teaserImageUri and teaserId are worked out again on each read,
 * so a record without an id gets a new negative teaserId on every read.
 */
package sk.callevia.common.data.model

import android.content.Context
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import kotlin.random.Random

@JsonIgnoreProperties(ignoreUnknown = true)
data class PoiMini(
    override val id: Int? = null,
    @JsonProperty("poi_id")
    val poiId: Int? = null,
    val name: String? = null,
    val description: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val photo: TypedPhoto? = null,
    val photos: List<TypedPhoto>? = null,
    val websites: List<PoiMiniUrl>? = null,
    val videos: List<PoiMiniUrl>? = null,
) : Model<Int>, TeaserItem {
    /**
     * Photos without a teaser, or whose getUri gives null, are dropped, so this list can be
     * shorter than photos.
     */
    val teaserPhotoUris: List<URI> = if (photos == null) emptyList() else photos.mapNotNull {
        it.teaser?.getUri("poi-mini", "teaser")
    }
    val fullResPhotoUris: List<URI> = if (photos == null) emptyList() else photos.mapNotNull {
        it.gallery?.getFullResUri("poi-mini")
    }

    // Without an id a random negative number is used
    override val teaserId: Int
        get() = id ?: (Random.nextInt() or Int.MIN_VALUE)

    override fun getTeaserTitle(context: Context): String? = name

    override val teaserImageUri: URI?
        get() {
            // The single photo's teaser wins; otherwise the first listed photo that has a teaser
            // is used.
            val teaser = photo?.teaser ?: photos?.firstOrNull { it.teaser != null }?.teaser
            return if (teaser != null) {
                // A teaser with src uses its own uri; otherwise one is built with the same
                // arguments as teaserPhotoUris.
                if (teaser.src != null) teaser.uri else teaser.getUri("poi-mini", "teaser")
            } else {
                null
            }
        }

    override val teaserRating: Int
        get() = 0

    override val teaserVotes: Int
        get() = 0

    companion object {
        private const val serialVersionUID = 6563033673419204689L
    }
}
