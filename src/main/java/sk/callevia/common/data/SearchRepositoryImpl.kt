/*
 * Fetches search results and search history from the CalleVia API through api.v1. Each request is
 * built as a QueryParameters object that carries either a text query or id lists, plus a nested
 * tree of field names. All three methods run on Dispatchers.IO and follow one pattern: call
 * ApiTokenManager.refresh, send the request, wrap the response in Resource.Success, and turn any
 * throwable into a Resource.Error. When isForbidden accepts that error, the method calls refresh
 * again with force = true and repeats the same request exactly once; any other error is returned
 * without a retry. search and history ask for the same field tree over six collections, while
 * mapSearch asks for three collections with a different field set.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.api.v1.inout.SearchHistoryRequest
import sk.callevia.common.api.v1.inout.SearchRequest
import sk.callevia.common.data.model.Search
import sk.callevia.common.data.model.SearchHistory

/**
 * The class keeps no state besides the api it is given. Each call builds its own query, so calls
 * do not depend on one another. The one thing they have in common is ApiTokenManager, which is
 * reached statically and is passed this same api on every call.
 */
class SearchRepositoryImpl(override val api: CalleViaApi) : SearchRepository {
    /**
     * Returns Resource<Search> for the text in request.query. withContext moves the work onto
     * Dispatchers.IO, and the last expression of its block, the result of the try/catch, becomes
     * the method's return value.
     */
    override suspend fun search(request: SearchRequest): Resource<Search> = withContext(Dispatchers.IO) {
        // Builds the query. The pair sets "query" to request.query, and setProperties receives six
        // maps, one per collection key: caravans, places, events, pois, tracks and articles. In
        // each list a plain string names a field, and a nested map names a related object with its
        // own list. At the top level, village → district → region asks for the region's name and
        // no district fields. Under pois, the place, event and caravan entries also ask for the
        // district's name. history repeats this tree, so both must be edited together if Search
        // and SearchHistory are to keep the same fields.
        val query = QueryParameters(
                "query" to request.query
        ).setProperties(
                mapOf(
                        "caravans" to listOf(
                                "id",
                                "name",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "is_camping",
                                "is_stellplatz",
                                "is_shop",
                                "is_service",
                                "is_rental",
                                "distance",
                                "season_start",
                                "season_end",
                                "is_open_yearly",
                                "is_closed",
                                "is_sacc_member",
                                "photo",
                                "created_at",
                                "stars",
                                mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                        )
                ),
                mapOf(
                        "places" to listOf(
                                "id",
                                "name",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "distance",
                                "created_at",
                                "photo",
                                "stars",
                                mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                        )
                ),
                mapOf(
                        "events" to listOf(
                                "id",
                                "name",
                                "start_at",
                                "end_at",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "not_provided_end_time",
                                "created_at",
                                "distance",
                                "photo",
                                mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                        )
                ),
                mapOf(
                        "pois" to listOf(
                                "id",
                                "poi_id",
                                "color",
                                "created_at",
                                mapOf(
                                        "place" to listOf(
                                                "id",
                                                "name",
                                                "latitude",
                                                "longitude",
                                                "rating",
                                                "votes",
                                                "distance",
                                                "created_at",
                                                "photo",
                                                "stars",
                                                mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))),
                                        )
                                ),
                                mapOf(
                                        "event" to listOf(
                                                "id",
                                                "name",
                                                "start_at",
                                                "end_at",
                                                "latitude",
                                                "longitude",
                                                "rating",
                                                "votes",
                                                "not_provided_end_time",
                                                "created_at",
                                                "distance",
                                                "photo",
                                                "ticket_event_id",
                                                mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))),
                                        )
                                ),
                                mapOf("track" to listOf("id", "name", "length", "rating", "votes", "photo", "created_at")),
                                mapOf(
                                        "caravan" to listOf(
                                                "id",
                                                "name",
                                                "latitude",
                                                "longitude",
                                                "rating",
                                                "votes",
                                                "is_camping",
                                                "is_stellplatz",
                                                "is_shop",
                                                "is_service",
                                                "is_rental",
                                                "distance",
                                                "photo",
                                                "is_sacc_member",
                                                "is_open_yearly",
                                                "is_closed",
                                                "season_start",
                                                "season_end",
                                                "created_at",
                                                "stars",
                                                mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))),
                                        )
                                )
                        )
                ),
                mapOf(
                        "tracks" to listOf(
                                "id",
                                "name",
                                "length",
                                "rating",
                                "votes",
                                "photo",
                                "created_at",
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                        )
                ),
                mapOf(
                        "articles" to listOf(
                                "id",
                                "name",
                                "rating",
                                "votes",
                                "created_at",
                                "photo",
                                mapOf("authors" to listOf("full_name")),
                                mapOf("tags" to listOf("id")),
                        )
                )
        )

        // First attempt. refresh is called without force, and then the request is sent. Anything
        // thrown by either call lands in the same catch.
        try {
            // If refresh itself throws, the catch below treats that throwable like a failed
            // request. It can then still lead to a forced refresh and a retry when isForbidden
            // accepts the converted error.
            ApiTokenManager.refresh(api)
            // The value returned by api.v1.search is wrapped in Resource.Success. This is the
            // result of the try when nothing throws.
            Resource.Success(api.v1.search(parameters = query))
        } catch (cause: Throwable) {
            // The throwable is converted with Resource.Error.from, and the let then decides what
            // happens. If isForbidden accepts the error, it becomes the subject of when; otherwise
            // return@withContext ends the whole method with that error. The when has only an else
            // branch, so it runs for every error that gets this far. For example, an error that
            // isForbidden rejects is returned at once, after a single refresh and a single
            // request.
            when (Resource.Error.from(cause).let { error -> if (isForbidden(error)) error else return@withContext error }) {
                else -> {
                    // The only difference from the first refresh call is force = true. It runs
                    // once, right before the single retry.
                    ApiTokenManager.refresh(api, force = true)
                    // The inner try keeps a failed retry from escaping as an exception. A second
                    // throwable, whatever its kind, becomes the result instead of starting another
                    // retry, so each call makes at most two requests and at most two refresh
                    // calls.
                    try {
                        // The same query object is sent again. It was built once before the first
                        // try and is reused unchanged, so the retry asks for exactly the same
                        // fields.
                        Resource.Success(api.v1.search(parameters = query))
                    } catch (cause: Throwable) {
                        // This error is returned as is, without an isForbidden check. A second
                        // rejection therefore ends the method here.
                        Resource.Error.from(cause)
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as search, including the one forced retry, and returns
     * Resource<Search> from the same api.v1.search endpoint. Only the property tree sent with the
     * query is different.
     */
    override suspend fun mapSearch(request: SearchRequest): Resource<Search> = withContext(Dispatchers.IO) {
        // Only caravans, places and events are named, so this tree selects no pois, tracks or
        // articles fields. Compared with search, it adds perex for caravans, category_icon for
        // places and events, and categories and tags with id and name. village is cut down to
        // name, or to id and name for places and events. distance is requested for none of the
        // three, and caravans leave out the season, yearly-open, closed, member and created_at
        // fields.
        val query = QueryParameters(
                "query" to request.query
        ).setProperties(
                mapOf(
                        "caravans" to listOf(
                                "id",
                                "name",
                                "perex",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "is_camping",
                                "is_stellplatz",
                                "is_shop",
                                "is_service",
                                "is_rental",
                                "photo",
                                "stars",
                                mapOf("village" to listOf("name")),
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                        )
                ),
                mapOf(
                        "places" to listOf(
                                "id",
                                "name",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "created_at",
                                "photo",
                                "category_icon",
                                "stars",
                                mapOf("village" to listOf("id", "name")),
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                                mapOf("categories" to listOf("id", "name")),
                                mapOf("tags" to listOf("id", "name")),
                        )
                ),
                mapOf(
                        "events" to listOf(
                                "id",
                                "name",
                                "start_at",
                                "end_at",
                                "latitude",
                                "longitude",
                                "rating",
                                "votes",
                                "not_provided_end_time",
                                "created_at",
                                "photo",
                                "category_icon",
                                mapOf("village" to listOf("id", "name")),
                                mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                                mapOf("categories" to listOf("id", "name")),
                                mapOf("tags" to listOf("id", "name")),
                        )
                )
        )

        // Uses the same two-attempt scheme as search: refresh, send the request, and on failure
        // either return the error or make one forced retry.
        try {
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.search(parameters = query))
        } catch (cause: Throwable) {
            // Here too, an error that isForbidden rejects leaves through return@withContext with
            // no second refresh. Only an accepted error reaches the else branch.
            when (Resource.Error.from(cause).let { error -> if (isForbidden(error)) error else return@withContext error }) {
                else -> {
                    // This forced refresh runs only on the path where isForbidden accepted the
                    // first error.
                    ApiTokenManager.refresh(api, force = true)
                    try {
                        // Resends the query built above without rebuilding it.
                        Resource.Success(api.v1.search(parameters = query))
                    } catch (cause: Throwable) {
                        // A failed retry is converted and returned. No third attempt is made.
                        Resource.Error.from(cause)
                    }
                }
            }
        }
    }

    /**
     * Loads records for item ids that the caller already holds and returns Resource<SearchHistory>
     * from api.v1.searchHistory. No text query is sent.
     */
    override suspend fun history(request: SearchHistoryRequest): Resource<SearchHistory> = withContext(Dispatchers.IO) {
        // Starts from an empty QueryParameters and adds one entry per collection. Each id list
        // from the request goes through toQueryParameter and then setIfNotNull. The six keys are
        // the same ones the property tree below uses, so the ids sent for a collection and the
        // fields selected for it share a key. The property tree matches the one in search field
        // for field, including the extra district name under pois.
        val query = QueryParameters()
                .setIfNotNull(
                        "caravans" to request.caravanIds.toQueryParameter(),
                        "places" to request.placeIds.toQueryParameter(),
                        "events" to request.eventIds.toQueryParameter(),
                        "tracks" to request.trackIds.toQueryParameter(),
                        "pois" to request.poiIds.toQueryParameter(),
                        "articles" to request.articleIds.toQueryParameter()
                ).setProperties(
                        mapOf(
                                "caravans" to listOf(
                                        "id",
                                        "name",
                                        "latitude",
                                        "longitude",
                                        "rating",
                                        "votes",
                                        "is_camping",
                                        "is_stellplatz",
                                        "is_shop",
                                        "is_service",
                                        "is_rental",
                                        "distance",
                                        "season_start",
                                        "season_end",
                                        "is_open_yearly",
                                        "is_closed",
                                        "is_sacc_member",
                                        "photo",
                                        "created_at",
                                        "stars",
                                        mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                                        mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                                )
                        ),
                        mapOf(
                                "places" to listOf(
                                        "id",
                                        "name",
                                        "latitude",
                                        "longitude",
                                        "rating",
                                        "votes",
                                        "distance",
                                        "created_at",
                                        "photo",
                                        "stars",
                                        mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                                        mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                                )
                        ),
                        mapOf(
                                "events" to listOf(
                                        "id",
                                        "name",
                                        "start_at",
                                        "end_at",
                                        "latitude",
                                        "longitude",
                                        "rating",
                                        "votes",
                                        "not_provided_end_time",
                                        "created_at",
                                        "distance",
                                        "photo",
                                        mapOf("village" to listOf("name", mapOf("district" to listOf(mapOf("region" to listOf("name")))))),
                                        mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                                )
                        ),
                        mapOf(
                                "pois" to listOf(
                                        "id",
                                        "poi_id",
                                        "color",
                                        "created_at",
                                        mapOf(
                                                "place" to listOf(
                                                        "id",
                                                        "name",
                                                        "latitude",
                                                        "longitude",
                                                        "rating",
                                                        "votes",
                                                        "distance",
                                                        "created_at",
                                                        "photo",
                                                        "stars",
                                                        mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))),
                                                )
                                        ),
                                        mapOf(
                                                "event" to listOf(
                                                        "id",
                                                        "name",
                                                        "start_at",
                                                        "end_at",
                                                        "latitude",
                                                        "longitude",
                                                        "rating",
                                                        "votes",
                                                        "not_provided_end_time",
                                                        "created_at",
                                                        "distance",
                                                        "photo",
                                                        "ticket_event_id",
                                                        mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))),
                                                )
                                        ),
                                        mapOf("track" to listOf("id", "name", "length", "rating", "votes", "photo", "created_at")),
                                        mapOf(
                                                "caravan" to listOf(
                                                        "id",
                                                        "name",
                                                        "latitude",
                                                        "longitude",
                                                        "rating",
                                                        "votes",
                                                        "is_camping",
                                                        "is_stellplatz",
                                                        "is_shop",
                                                        "is_service",
                                                        "is_rental",
                                                        "distance",
                                                        "photo",
                                                        "is_sacc_member",
                                                        "is_open_yearly",
                                                        "is_closed",
                                                        "season_start",
                                                        "season_end",
                                                        "created_at",
                                                        "stars",
                                                        mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))),
                                                )
                                        )
                                )
                        ),
                        mapOf(
                                "tracks" to listOf(
                                        "id",
                                        "name",
                                        "length",
                                        "rating",
                                        "votes",
                                        "photo",
                                        "created_at",
                                        mapOf("pois" to listOf("is_deleted", "poi_id", "color"))
                                )
                        ),
                        mapOf(
                                "articles" to listOf(
                                        "id",
                                        "name",
                                        "rating",
                                        "votes",
                                        "created_at",
                                        "photo",
                                        mapOf("authors" to listOf("full_name")),
                                        mapOf("tags" to listOf("id")),
                                )
                        )
                )

        // Error handling is the same as in search and mapSearch. The only difference is the
        // endpoint: searchHistory instead of search.
        try {
            // The unforced refresh runs before every first attempt, so it happens once per history
            // call, whatever the outcome.
            ApiTokenManager.refresh(api)
            Resource.Success(api.v1.searchHistory(parameters = query))
        } catch (cause: Throwable) {
            // Errors that isForbidden rejects are returned directly from withContext. Only the
            // others go on to the forced refresh and the retry below.
            when (Resource.Error.from(cause).let { error -> if (isForbidden(error)) error else return@withContext error }) {
                else -> {
                    // Forcing the refresh is the only change made before the second request. The
                    // query and endpoint stay the same.
                    ApiTokenManager.refresh(api, force = true)
                    try {
                        // Retries with the same id lists and field tree, so a success here has the
                        // same shape as a first-attempt success.
                        Resource.Success(api.v1.searchHistory(parameters = query))
                    } catch (cause: Throwable) {
                        // The retry's failure is converted into the returned error. At most two
                        // searchHistory requests are made per call.
                        Resource.Error.from(cause)
                    }
                }
            }
        }
    }
}
