/*
 * Describes a geographic area read from JSON by Jackson. Unknown keys are ignored, the snake_case
 * region_id key maps onto regionId, and every field may be null.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
public data class Area(
  override val id: Int? = null,
  val name: String? = null,
  @JsonProperty("region_id")
  val regionId: Int? = null,
  val latitude: Double? = null,
  val longitude: Double? = null,
  val region: Region? = null
) : Model<Int> {
  public companion object {
    private const val serialVersionUID: Long = 3008374052090300533
  }
}
