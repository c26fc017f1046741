/*
 * Maps a favourite-card JSON record onto a Jackson data class, with snake_case keys bound through
 * JsonProperty. Every field is nullable and defaults to null, so a partial payload still
 * deserializes, and isSomeEntityPresent sums up the five presence flags.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Keys with no matching property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FavoriteCard(
  override val id: Int? = null,
  @JsonProperty("created_at") val createdAt: Date? = null,
  @JsonProperty("modified_at") val modifiedAt: Date? = null,
  @JsonProperty("user_id") val userId: Int? = null,

  val name: String? = null,
  @JsonProperty("count_events") val countEvents: Int? = null,
  @JsonProperty("count_places") val countPlaces: Int? = null,
  @JsonProperty("count_articles") val countArticles: Int? = null,
  @JsonProperty("count_tracks") val countTracks: Int? = null,
  @JsonProperty("is_default") val isDefault: Boolean? = null,
  val count: Int? = null,
  @JsonProperty("is_event_present") val isEventPresent: Boolean? = null,
  @JsonProperty("is_place_present") val isPlacePresent: Boolean? = null,
  @JsonProperty("is_track_present") val isTrackPresent: Boolean? = null,
  @JsonProperty("is_article_present") val isArticlePresent: Boolean? = null,
  @JsonProperty("is_caravan_present") val isCaravanPresent: Boolean? = null
) : Model<Int> {

  companion object {
    /**
     * Java serialization compares this constant when reading saved instances, so changing it
     * breaks compatibility with earlier serialized objects.
     */
    private const val serialVersionUID = 5373969226915750342L
  }
  /**
   * Computed once at construction and, as a body property, left out of equals, hashCode and copy
   * parameters. A null flag counts as false, so isPlacePresent=true with the others null gives
   * true, and all null gives false.
   */
  val isSomeEntityPresent: Boolean =
    isEventPresent == true ||
      isPlacePresent == true ||
        isTrackPresent == true ||
          isArticlePresent == true ||
            isCaravanPresent == true
}
