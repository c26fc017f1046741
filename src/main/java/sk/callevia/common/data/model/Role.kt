/*
 * Jackson maps JSON into this role record with a nullable Int id and name; unknown fields are
 * ignored.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Role(override val id: Int? = null,
                val name: String? = null) : Model<Int>
{
    companion object
    {
        private const val serialVersionUID: Long = -9032371923776822946L
    }

}
