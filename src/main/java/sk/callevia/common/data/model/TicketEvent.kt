/*
 * Holds one ticketed event as read from JSON, with snake_case keys mapped to Kotlin properties by
 * @JsonProperty and the id supplied for Model<Long>. Every property is nullable and defaults to
 * null, so a payload that lacks any key still deserializes.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Keys with no matching property are skipped rather than failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TicketEvent(

        override val id: Long? = null,

        @JsonProperty("user_id")
        val userId: Long? = null,

        val name: String? = null,
        val perex: String? = null,
        val description: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val website: String? = null,
        val facebook: String? = null,

        @JsonProperty("is_draft")
        val isDraft: Boolean? = null,

        @JsonProperty("created_at")
        val createdAt: Date? = null,

        @JsonProperty("updated_at")
        val updatedAt: Date? = null,

        @JsonProperty("published_at")
        val publishedAt: Date? = null,

        @JsonProperty("deleted_at")
        val deletedAt: Date? = null,

        @JsonProperty("organizer_id")
        val organizerId: Long? = null,

        @JsonProperty("venues_start_at")
        val venuesStartAt: Date? = null,

        @JsonProperty("venues_end_at")
        val venuesEndAt: Date? = null

): Model<Long> {
    companion object {
        /**
         * As a const in the companion, this compiles to a static field of TicketEvent, where Java
         * serialization looks for the version it compares.
         */
        private const val serialVersionUID = -2607435034461743601L
    }
}
