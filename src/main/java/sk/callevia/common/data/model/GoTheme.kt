/*
 * Maps a JSON theme record onto nullable properties through Jackson, with each snake_case key
 * bound to its camelCase property. The preferred_type string is turned into a PreferredType by a
 * lenient factory. fileUri derives an image address from the shared static-content prefix and
 * fileName.
 */
package sk.callevia.common.data.model

import android.util.Log
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.net.URI
import java.net.URISyntaxException
import java.util.Date
import sk.callevia.common.Config

/**
 * Unknown JSON keys are skipped rather than failing deserialization, and since every property
 * defaults to null, a missing key simply leaves that property null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GoTheme(
    override val id: Int? = null,
    @JsonProperty("is_published") val isPublished: Boolean? = null,
    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    @JsonProperty("modified_at") val modifiedAt: Date? = null,
    @JsonProperty("show_on_homepage") val showOnHomepage: Boolean? = null,
    @JsonProperty("is_top") val isTop: Boolean? = null,
    @JsonProperty("start_at") val startAt: Date? = null,
    @JsonProperty("end_at") val endAt: Date? = null,
    @JsonProperty("preferred_type") val preferredType: PreferredType? = null,
    val name: String? = null,
    val color: String? = null,
    @JsonProperty("file_name") val fileName: String? = null,
    @JsonProperty("sort_order") val sortOrder: Int? = null,
    val places: List<Place>? = null,
    val events: List<sk.callevia.common.data.model.Event>? = null,
    val tracks: List<Track>? = null,
    val categories: List<Category>? = null,
    val tags: List<Tag>? = null,
) : Model<Int> {
    companion object {
        const val TAG = "GoTheme"

        private val serialVersionUID = 1615505533132791791L
    }

    enum class PreferredType {
        EVENTS,
        PLACES,
        TRACKS,
        PRODUCTS;

        companion object {
            // Case-insensitive lookup; unknown names map to null
            @JsonCreator
            @JvmStatic
            fun fromName(name: String): PreferredType? {
                // Kotlin's uppercase() uses the root locale, so matching doesn't depend on the
                // device language; for example "tracks" becomes "TRACKS" and matches TRACKS.
                return values().firstOrNull { it.name == name.uppercase() }
            }
        }
    }

    val fileUri: URI?
        get() {
            // Copying the property into a local lets the compiler smart-cast it to non-null in the
            // else branch.
            val fileName = fileName
            if (fileName == null) {
                return null
            } else {
                var r: URI? = null
                try {
                    // fileName is appended without encoding, so a name containing, say, a space
                    // makes the URI constructor throw.
                    r =
                        URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}go_themes/" + fileName)
                } catch (e: URISyntaxException) {
                    // A parse failure is only logged, and r stays null, so callers see the same
                    // result as when fileName is absent.
                    Log.d(TAG, "Exception while parsing uri", e)
                }
                return r
            }
        }

}
