/*
 * Holds one user's recorded point of interest: who recorded it, which full or mini POI it refers
 * to, where it was recorded with altitude and accuracy, plus timestamps and a deleted flag. Every
 * field is nullable with a null default, so JSON missing any key still binds.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Extra keys in incoming JSON are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserPoi(
    override val id: Int? = null,
    @JsonProperty("created_at") val createdAt: Date? = null,
    @JsonProperty("modified_at") val modifiedAt: Date? = null,
    @JsonProperty("is_deleted") val isDeleted: Boolean? = null,
    @JsonProperty("user_id") val userId: Int? = null,
    @JsonProperty("poi_id") val poiId: Int? = null,
    @JsonProperty("poi_mini_id") val poiMiniId: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val altitude: Int? = null,
    val accuracy: Int? = null,
    val source: String? = null,
    val user: User? = null,
    val poi: Poi? = null,
    @JsonProperty("poi_mini") val poiMini: PoiMini? = null
) : Model<Int?> {
    companion object {
        private const val serialVersionUID = -4544601768526809211L
    }
}
