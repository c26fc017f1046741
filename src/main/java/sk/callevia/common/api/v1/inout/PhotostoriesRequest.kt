/*
 * Holds optional request parameters in a mutable, Java-serializable data class; each property
 * defaults to null except sort, which starts as "-created_at".
 */
package sk.callevia.common.api.v1.inout

import java.io.Serializable

data class PhotostoriesRequest(
    var search: String? = null,
    var radius: Int? = null,
    var sort: String? = "-created_at",
    var userId: Int? = null,
    var host: String? = null,
    var isAuthorized: Boolean? = null,
    var seasonTypes: Set<String>? = null,
    var currentSeason: Boolean? = null
) : Serializable {

    companion object {
        /**
         * Fixed explicitly, so serialized forms stay compatible when the class is recompiled.
         */
        private const val serialVersionUID = 2552878803612487767L
    }
}
