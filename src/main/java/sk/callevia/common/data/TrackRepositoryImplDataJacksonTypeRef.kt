/*
 * Captures the full generic type so Jackson can deserialize a nullable nested list of doubles.
 */
package sk.callevia.common.data

import com.fasterxml.jackson.core.type.TypeReference

class TrackRepositoryImplDataJacksonTypeRef : TypeReference<List<List<Double>>?>()
