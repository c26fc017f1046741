/*
 * Photo metadata read from JSON, with helpers that turn it into absolute URIs under the static
 * image base in Config. Both fileName methods insert a model type directory, and getUri also an
 * image type directory, before the name; the uri property appends src directly. Each helper
 * returns null when its source field is null or the built string fails to parse, logging the parse
 * error at debug level.
 */
package sk.callevia.common.data.model

import android.util.Log

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException
import sk.callevia.common.Config

/**
 * Model of photo
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Photo(
        @JsonProperty("file_name")
        val fileName: String? = null,

        val src: String? = null,

        val description: String? = null
) : Serializable {

        fun getUri(modelType: String, imageType: String): URI? {
                fileName?.let {
                        return try {
                                // No separator is added after the base, e.g. modelType place,
                                // imageType thumb and fileName a.jpg give base followed by
                                // place/thumb/a.jpg.
                                URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}$modelType/$imageType/$fileName")
                        } catch (e: URISyntaxException) {
                                Log.d(TAG, "Exception while parsing uri", e)
                                null
                        }
                } ?: return null
        }

        fun getFullResUri(modelType: String): URI? {
                fileName?.let {
                        return try {
                                // Same path as getUri without the image type segment, e.g. base
                                // followed by place/a.jpg.
                                URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}$modelType/$fileName")
                        } catch (e: URISyntaxException) {
                                Log.d(TAG, "Exception while parsing uri", e)
                                null
                        }
                } ?: return null
        }

        val uri: URI?
                get() {
                        src?.let {
                                return try {
                                        // Recomputed on each read; src is appended to the base
                                        // unchanged.
                                        URI("${Config.StaticContent.STATIC_CONTENT_IMAGES}$src")
                                } catch (e: URISyntaxException) {
                                        Log.d(TAG, "Exception while parsing uri", e)
                                        null
                                }
                        } ?: return null
                }

        companion object {
                const val TAG = "Photo"
                private const val serialVersionUID = -1484769045898200671L
        }
}
