/*
 * Holds immutable article query parameters: a search text, tag, excluded-tag and category id sets,
 * and a sort key.
 */
package sk.callevia.common.api.v1.inout

import java.io.Serial
import java.io.Serializable

/**
 * Every field is nullable and has a default, so each one can be left out. Sort alone defaults to
 * "-created_at" rather than null.
 */
data class ArticlesRequest(
    val search: String? = null,
    val tagIds: Set<Int>? = null,
    val excludeTagIds: Set<Int>? = null,
    val categoryIds: Set<Int>? = null,
    val sort: String? = "-created_at",
) : Serializable {

    companion object {
        /**
         * Fixed so that serialized instances stay readable after recompiling.
         */
        @Serial
        private const val serialVersionUID = -1545462468686200779L
    }
}
