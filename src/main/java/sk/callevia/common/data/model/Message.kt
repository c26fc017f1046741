/*
 * Models a message mapped to and from JSON, with snake_case keys such as start_at bound to
 * camelCase properties; entityType and entityId together pair it with one item of the kinds the
 * nested enum lists.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class Message(
        override val id: Int? = null,
        val title: String? = null,
        val content: String? = null,
        @JsonProperty("start_at")
        val startAt: Date? = null,
        @JsonProperty("entity_type")
        val entityType: EntityType? = null,
        @JsonProperty("entity_id")
        val entityId: Int? = null
) : Model<Int> {

    enum class EntityType {
        ARTICLE,
        EVENT,
        PLACE,
        TRACK,
        CARAVAN;

        /**
         * Jackson writes the lowercase constant name instead of the name itself, so CARAVAN
         * becomes "caravan".
         */
        @get:JsonValue
        val value: String
            get() = this.name.lowercase(Locale.ROOT)

        companion object {
            @JvmStatic
            @JsonCreator
            fun fromString(str: String): EntityType? {
                for (entityType in values()) {
                    if (entityType.value == str) {
                        return entityType
                    }
                }

                return null
            }
        }
    }

    companion object {
        private const val serialVersionUID = 248815017870792011L
    }
}
