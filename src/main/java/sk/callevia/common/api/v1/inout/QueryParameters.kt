/*
 * Builds a mutable map of query values from the constructor pairs, where a later pair with a
 * repeated key wins; each setter changes this same map and returns it, so calls can be chained.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Query parameters
 */
class QueryParameters(vararg pairs: Pair<String, Any?>) : HashMap<String, Any?>(pairs.size) {

    init {
        putAll(pairs)
    }

    fun setProperties(vararg properties: Any?): QueryParameters {
        // Stores all arguments as one JSON array string under the properties key, replacing any
        // earlier value.
        this[PROPERTIES_KEY] = jacksonObjectMapper().writeValueAsString(properties)
        return this
    }

    fun setIfNotNull(key: String, value: Any?): QueryParameters {
        if (value != null) {
            this[key] = value
        }
        return this
    }

    fun setIfNotNull(vararg pairs: Pair<String, Any?>): QueryParameters {
        for (pair in pairs) {
            if (pair.second != null) {
                this[pair.first] = pair.second
            }
        }
        return this
    }

    companion object {

        private const val serialVersionUID = 3377483740864412142L

        private const val PROPERTIES_KEY = "properties"
    }
}
