/*
 * Describes a rating submission. points, locale and session_id are always present, while the
 * nullable ids (article, caravan, event, photo story, place, tip, track, village) name the rated
 * item. On writing, each null field is left out, so a rating of place 3 with no comment serializes
 * place_id but no other id, user_id or comment. source defaults to "android".
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Incoming JSON with extra keys is still read, with those keys skipped rather than raising an
 * error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CreateRatingRequest(

    var points: Int,

    var locale: String,

    @JsonProperty("session_id")
    var sessionId: String,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("user_id")
    var userId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    var comment: String? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("article_id")
    var articleId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("caravan_id")
    var caravanId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("event_id")
    var eventId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("photo_story_id")
    var photoStoryId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("place_id")
    var placeId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("tip_id")
    var tipId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("track_id")
    var trackId: Int? = null,

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("village_id")
    var villageId: Int? = null,

    var source: String = "android"

) : Serializable {
    companion object {
        /**
         * Pins the serialized form's version. Changing this number makes previously serialized
         * instances fail to deserialize.
         */
        private const val serialVersionUID = 7436494739046041452L
    }
}
