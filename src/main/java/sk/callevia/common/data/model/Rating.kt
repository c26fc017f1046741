/*
 * Maps a rating JSON object onto an immutable Model: optional ids naming the rated item and rater,
 * points, comment, timestamps, and embedded entity, photos and user. Photo URIs are derived from
 * photos when the object is built, and the nested Entity carries aggregate scores.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.net.URI
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class Rating(
    override val id: Int? = null,
    @JsonProperty("article_id") val articleId: Int? = null,
    @JsonProperty("caravan_id") val caravanId: Int? = null,
    @JsonProperty("event_id") val eventId: Int? = null,
    @JsonProperty("photo_story_id") val photoStoryId: Int? = null,
    @JsonProperty("place_id") val placeId: Int? = null,
    @JsonProperty("tip_id") val tipId: Int? = null,
    @JsonProperty("track_id") val trackId: Int? = null,
    @JsonProperty("village_id") val villageId: Int? = null,
    @JsonProperty("session_id") val sessionId: String? = null,
    @JsonProperty("user_id") val userId: Int? = null,
    val points: Int? = null,
    val comment: String? = null,
    val locale: String? = null,
    val source: String? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    @JsonProperty("modified_at") val modifiedAt: Date? = null,
    val entity: Entity? = null,
    val photos: List<TypedPhoto>? = null,
    val user: User? = null
) : Model<Int?> {
    // Convenience: photo URIs, skipping photos without one
    val teaserPhotoUris: List<URI> = photos?.mapNotNull { it.teaser?.uri } ?: listOf()
    /**
     * Both lists are evaluated once at construction and, as body properties, sit outside equals,
     * hashCode, toString and copy. Null photos give an empty list, and photos lacking a URI are
     * dropped.
     */
    val fullResPhotoUris: List<URI> = photos?.mapNotNull { it.gallery?.getFullResUri("ratings") } ?: listOf()

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Entity(
        val id: Int? = null,
        val points: Int? = null,
        val votes: Int? = null,
        val rating: Float? = null
    ) : Serializable {
        companion object {
            /**
             * This fixed Java serialization id must stay unchanged, or previously stored Entity
             * instances can no longer be read.
             */
            private const val serialVersionUID = -9192372682382813697L
        }
    }

    companion object {
        private const val serialVersionUID = -1143600336701232516L
    }
}
