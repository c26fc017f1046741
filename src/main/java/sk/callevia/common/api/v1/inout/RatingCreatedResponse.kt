/*
 * Models the JSON reply to creating a rating as an optional image holding optional gallery and
 * teaser URL strings; every level ignores unknown fields and defaults to null, so a partial reply
 * still deserializes.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Returned response after created a rating
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RatingCreatedResponse(
    val image: Image? = null
) : Serializable {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Image(
        val urls: ImageURL? = null
    ) : Serializable {

        companion object {

            private const val serialVersionUID = 4282556214341985650L
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ImageURL(
        val gallery: String? = null,
        val teaser: String? = null
    ) : Serializable {

        companion object {

            private const val serialVersionUID = -8222794890817053959L
        }
    }

    companion object {

        /**
         * A fixed id keeps Java-serialized instances readable after recompiling.
         */
        private const val serialVersionUID = 3427269283942428506L
    }
}
