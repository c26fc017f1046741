/*
 * Holds the user, favorite card and article ids read from JSON under snake_case keys. It can also
 * be sent through Java serialization.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serial
import java.io.Serializable

/**
 * Unknown JSON keys are skipped rather than failing, and an absent article_id leaves articleId at
 * its null default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AddArticleToFavoriteCardRequest(
    @JsonProperty("user_id")
    var userId: Int,
    @JsonProperty("favorite_card_id")
    var favoriteCardId: Int,
    @JsonProperty("article_id")
    var articleId: Int? = null,
) : Serializable {

    companion object {
        /**
         * Fixed so that serialized instances stay readable after recompiling; changing it breaks
         * reading of older ones.
         */
        @Serial
        private const val serialVersionUID = -992211840574238068L
    }
}
