/*
 * Jackson maps JSON into this region record; the full_name field fills fullName, unknown fields
 * are ignored, and every property defaults to null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Region(override val id: Int? = null,
                  val name: String? = null,
                  @JsonProperty("full_name") val fullName: String? = null) : Model<Int>
{
    companion object
    {
        private const val serialVersionUID: Long = 7577776970847947208L
    }
}
