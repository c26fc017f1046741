/*
 * Tag record with nullable id, name and identifier. Every property defaults to null, so Jackson
 * can build it from partial JSON.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Tag(
        override val id: Int? = null,
        val name: String? = null,
        val identifier: String? = null,
) : Model<Int?> {
    companion object {
        private const val serialVersionUID = 8208117856578165269L
    }
}
