/*
 * Fetches event lists, single event details, ratings and related items from the v1 endpoints of
 * the injected api, and submits ratings. Each method builds a QueryParameters object with filter
 * values and, through setProperties, the fields to return, including nested related objects. All
 * of the work runs inside withContext(Dispatchers.IO). Every call follows one pattern: a first
 * attempt through safeCallWithAuth, then, if that yields a Resource.Error whose isForbidden is
 * true, a forced ApiTokenManager.refresh and exactly one repeat of the same call through safeCall,
 * whose outcome is final. map alone loops over pages and merges them into one list.
 */
package sk.callevia.common.data

import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.ApiTokenManager
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.EventsRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Event
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations
import sk.callevia.common.util.DateUtils

/**
 * Holds no state of its own beyond api, so each call builds fresh parameters and independent calls
 * share nothing except whatever ApiTokenManager keeps for the token.
 */
internal class EventRepositoryImpl(override val api: CalleViaApi) : EventRepository {
    /**
     * Returns one page of approved, non-deleted events; page and size go straight into the query,
     * so their range and base are whatever the server accepts.
     */
    override suspend fun all(page: Int, size: Int, request: EventsRequest): Resource<Pagination<Event>> = withContext(Dispatchers.IO) {
        // The field list pulls the village name and, through the nested maps, the village's
        // district and that district's region name, plus each poi with its poi_minis ids, so one
        // request carries everything a list row needs.
        val params = QueryParameters(
            "is_approved" to true,
            "is_deleted" to false,
            "page" to page,
            "records_per_page" to size,
        ).setProperties(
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
            "category_icon",
            "ticket_event_id",
            mapOf(
                "village" to listOf(
                    "name",
                    mapOf(
                        "district" to listOf(
                            mapOf(
                                "region" to listOf(
                                    "name",
                                ),
                            ),
                        ),
                    ),
                ),
            ),
            mapOf(
                "pois" to listOf(
                    "id",
                    "is_deleted",
                    "poi_id",
                    "color",
                    mapOf("poi_minis" to listOf("id", "poi_id")),
                ),
            ),
        ).setIfNotNull(
            "search" to request.search,
            "sort" to request.sort,
            "category_ids" to request.categoryIds?.toQueryParameter(),
            "area_ids" to request.areaIds?.toQueryParameter(),
            "village_id" to request.villageId,
            "latitude" to request.latitude,
            "longitude" to request.longitude,
            "radius" to request.radius,
            "date_from" to request.dateFrom?.let { DateUtils.format(it, true, TimeZone.getDefault()) },
            "date_to" to request.dateTo?.let { DateUtils.format(it, true, TimeZone.getDefault()) },
            "duration_type" to request.durationType,
            "tag_ids" to request.tagIds?.toQueryParameter(),
            "company_ids" to request.companyIds?.toQueryParameter(),
            "exclude_ids" to request.excludeIds?.toQueryParameter(),
            "has_poi" to request.hasPoi,
            "promotions" to request.promotions?.toQueryParameter { "\"$it\"" },
        )
        // The params object is built once and reused for the retry, so the second attempt asks for
        // exactly the same page and filters.
        val result = safeCallWithAuth { api.v1.events(params) }
        // Only a forbidden error triggers the retry; any other error, and any success, is returned
        // as it stands from the first attempt.
        if (result is Resource.Error && result.isForbidden) {
            // force = true makes the refresh happen even if the manager would otherwise keep its
            // current token; it runs before the repeat so the repeat can use the new token.
            ApiTokenManager.refresh(api, force = true)
            // The retry goes through safeCall rather than safeCallWithAuth, and its result is
            // returned even if it fails again, so there is never a second refresh or a loop.
            safeCall { api.v1.events(params) }
        } else {
            result
        }
    }

    /**
     * Collects every matching event across all pages into one list, for showing them together
     * rather than page by page.
     */
    override suspend fun map(request: EventsRequest): Resource<List<Event>> = withContext(Dispatchers.IO) {
        // Unlike all, this asks for 300 records per page with no page set yet, leaves out distance
        // and ticket_event_id, and adds the village id plus category and tag ids and names; the
        // filters below are the same as in all.
        var params = QueryParameters(
            "is_approved" to true,
            "is_deleted" to false,
            "records_per_page" to 300,
        ).setProperties(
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
            mapOf(
                "village" to listOf(
                    "id",
                    "name",
                ),
            ),
            mapOf(
                "pois" to listOf(
                    "id",
                    "is_deleted",
                    "poi_id",
                    "color",
                    mapOf("poi_minis" to listOf("id", "poi_id")),
                ),
            ),
            mapOf(
                "categories" to listOf(
                    "id",
                    "name",
                ),
            ),
            mapOf(
                "tags" to listOf(
                    "id",
                    "name",
                ),
            ),
        ).setIfNotNull(
            "search" to request.search,
            "sort" to request.sort,
            "category_ids" to request.categoryIds?.toQueryParameter(),
            "area_ids" to request.areaIds?.toQueryParameter(),
            "village_id" to request.villageId,
            "latitude" to request.latitude,
            "longitude" to request.longitude,
            "radius" to request.radius,
            "date_from" to request.dateFrom?.let { DateUtils.format(it, true, TimeZone.getDefault()) },
            "date_to" to request.dateTo?.let { DateUtils.format(it, true, TimeZone.getDefault()) },
            "duration_type" to request.durationType,
            "tag_ids" to request.tagIds?.toQueryParameter(),
            "company_ids" to request.companyIds?.toQueryParameter(),
            "exclude_ids" to request.excludeIds?.toQueryParameter(),
            "has_poi" to request.hasPoi,
            "promotions" to request.promotions?.toQueryParameter { "\"$it\"" },
        )
        // Accumulates events from each successful page in server order; nothing is deduplicated,
        // so an event that appears on two pages is added twice.
        val events = mutableListOf<Event>()
        // Pages are requested starting at 1.
        var page = 1
        // Starts at 1 so that the loop condition holds after the first page even before any
        // response has reported a page count.
        var pages = 1
        // A do-while, so at least one request is always made, even when the filter matches
        // nothing.
        do {
            // Overwrites the page entry on the same params object before every request, so each
            // attempt, including a retry, asks for the current page.
            params["page"] = page
            val result = safeCallWithAuth { api.v1.events(params) }
            // The same refresh-and-retry-once rule as the other methods applies to each page on
            // its own, so a long walk may refresh the token more than once.
            val pagination = if (result is Resource.Error && result.isForbidden) {
                ApiTokenManager.refresh(api, force = true)
                safeCall { api.v1.events(params) }
            } else {
                result
            }

            when (pagination) {
                is Resource.Success -> {
                    page += 1
                    // The page count is taken from the latest response each time, and a missing
                    // count is read as 1. Example: if the first response reports pages = 3, pages
                    // 1, 2 and 3 are fetched; after the third, page becomes 4, and 4 <= 3 is
                    // false, so the loop ends. If pages is null, page becomes 2 and the loop stops
                    // after one request.
                    pages = pagination.data.pages ?: 1
                    events.addAll(pagination.data.data)
                }

                is Resource.Error -> return@withContext Resource.Error(
                    errors = pagination.errors,
                    code = pagination.code,
                    message = pagination.message,
                    cause = pagination.cause,
                )
            }
        } while (page <= pages)
        // Reached only when every page succeeded; an error on any page returns early with that
        // error's errors, code, message and cause, and the events gathered so far are dropped.
        return@withContext Resource.Success(events)
    }

    /**
     * Loads the full detail of one event by id, with all the nested data a detail screen draws on.
     */
    override suspend fun get(id: Int): Resource<Event> = withContext(Dispatchers.IO) {
        // No filter entries are set here; the id goes into the path call below. The field tree
        // covers contacts, address, times, blocks with their params, pois with poi_minis media,
        // nearby places with their categories, tracks and rating comments, and photos are
        // requested with "*" as the field list.
        val params = QueryParameters().setProperties(
            "id",
            "name",
            "perex",
            "start_at",
            "end_at",
            "admission",
            "phone",
            "email",
            "website",
            "facebook",
            "other_url",
            "location",
            "street",
            "postal_code",
            "rating",
            "votes",
            "latitude",
            "longitude",
            "modified_at",
            "transport",
            "parking",
            "payments",
            "accommodation",
            "food",
            "suitable_for",
            "ticket_purchase_terms",
            "ticket_event_id",
            "is_exhibition",
            mapOf(
                "village" to listOf(
                    "id",
                    "name",
                    mapOf(
                        "district" to listOf(
                            "name",
                            mapOf("region" to listOf("name")),
                        ),
                    ),
                ),
            ),
            mapOf(
                "photos" to listOf("*"),
            ),
            mapOf(
                "blocks" to listOf(
                    "id",
                    "name",
                    "is_published",
                    mapOf(
                        "params" to listOf(
                            "name",
                            "value",
                        ),
                    ),
                ),
            ),
            mapOf(
                "event_times" to listOf(
                    "id",
                    "start_at",
                    "end_at",
                    "description",
                ),
            ),
            mapOf(
                "source" to listOf(
                    "name",
                    "url",
                ),
            ),
            mapOf(
                "pois" to listOf(
                    "id",
                    "is_deleted",
                    "poi_id",
                    "color",
                    mapOf(
                        "poi_minis" to listOf(
                            "id",
                            "poi_id",
                            "name",
                            "description",
                            "latitude",
                            "longitude",
                            "photo",
                            mapOf("photos" to listOf("*")),
                            mapOf("websites" to listOf("id", "url")),
                            mapOf("videos" to listOf("id", "url")),
                        ),
                    ),
                ),
            ),
            mapOf("categories" to listOf("id", "name")),
            mapOf("tags" to listOf("id", "name")),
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
                    mapOf(
                        "village" to listOf(
                            "name",
                            mapOf(
                                "district" to listOf(
                                    mapOf(
                                        "region" to listOf(
                                            "name",
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                    mapOf(
                        "categories" to listOf(
                            "id",
                            "path",
                            "icon",
                        ),
                    ),
                ),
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
                    "difficulty",
                    "color",
                    "color_hex",
                    "file_name",
                    "start_locality",
                    "end_locality",
                    "bike",
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                ),
            ),
            mapOf(
                "ratings" to listOf(
                    "id",
                    "comment",
                ),
            ),
        )

        // Same first-attempt-then-forced-refresh-and-one-retry pattern as all, with the same id
        // and params on both attempts.
        val result = safeCallWithAuth { api.v1.event(id, params) }
        if (result is Resource.Error && result.isForbidden) {
            ApiTokenManager.refresh(api, force = true)
            safeCall { api.v1.event(id, params) }
        } else {
            result
        }
    }

    /**
     * Submits a rating of points for the event id, tagged with the caller's session and the device
     * language.
     */
    override suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating> = withContext(Dispatchers.IO) {
        // The default locale's BCP 47 tag, for example "sk-SK" for a Slovak device, is sent so the
        // rating records the user's language.
        val language = Locale.getDefault().toLanguageTag()
        // The request is built once and reused for the retry, so both attempts send the same
        // points, locale and session id; sessionId.toString() gives the standard 36-character UUID
        // form.
        val request = CreateRatingRequest(
            points = points,
            locale = language,
            sessionId = sessionId.toString(),
            eventId = id,
        )

        // A forbidden first attempt leads to a forced token refresh and one more submission; any
        // other error is returned unchanged.
        val result = safeCallWithAuth { api.v1.createRating(request) }
        if (result is Resource.Error && result.isForbidden) {
            ApiTokenManager.refresh(api, force = true)
            safeCall { api.v1.createRating(request) }
        } else {
            result
        }
    }

    /**
     * Reads the ratings of one event through the single-event endpoint rather than a separate
     * ratings call.
     */
    override suspend fun ratings(id: Int): Resource<List<Rating>> = withContext(Dispatchers.IO) {
        // Requests only the event id and its ratings, each with points, comment, timestamps,
        // author name fields and photos, so the response stays small compared with get.
        val params = QueryParameters().setProperties(
            "id",
            mapOf(
                "ratings" to listOf(
                    "id",
                    "points",
                    "comment",
                    "created_at",
                    "modified_at",
                    mapOf("user" to listOf("id", "first_name", "nick_name", "last_name", "photo_file_name")),
                    mapOf("photos" to listOf("*")),
                ),
            ),
        )
        // Uses the same event call as get, with the same forbidden-then-refresh-and-retry-once
        // handling.
        val result = safeCallWithAuth { api.v1.event(id, params) }
        val item = if (result is Resource.Error && result.isForbidden) {
            ApiTokenManager.refresh(api, force = true)
            safeCall { api.v1.event(id, params) }
        } else {
            result
        }
        // On success a null ratings field is turned into an empty list, so callers never see null.
        // On error the errors, code, message and cause are copied into a new Resource.Error for
        // the list result.
        when (item) {
            is Resource.Success -> Resource.Success(item.data.ratings ?: listOf())
            is Resource.Error -> Resource.Error(
                errors = item.errors,
                code = item.code,
                message = item.message,
                cause = item.cause,
            )
        }
    }

    /**
     * Fetches the caravans, places, events and articles linked to one event, each with the fields
     * a list card needs.
     */
    override suspend fun relations(id: Int): Resource<Relations> = withContext(Dispatchers.IO) {
        // entity_type and entity_id point the query at this event, and statuses lists only
        // "approved", each value wrapped in double quotes by the lambda passed to
        // toQueryParameter, the same as promotions in the list queries.
        val params = QueryParameters(
            "entity_type" to "event",
            "entity_id" to id,
            "statuses" to listOf("approved").toQueryParameter { "\"$it\"" },
        ).setProperties(
            mapOf(
                "caravans" to listOf(
                    "id",
                    "name",
                    "latitude",
                    "longitude",
                    "rating",
                    "votes",
                    "stars",
                    "is_camping",
                    "is_stellplatz",
                    "is_shop",
                    "is_service",
                    "is_rental",
                    "season_start",
                    "season_end",
                    "is_open_yearly",
                    "is_closed",
                    "is_sacc_member",
                    "photo",
                    "created_at",
                    mapOf(
                        "village" to listOf(
                            "name",
                            mapOf(
                                "district" to listOf(
                                    "name",
                                    mapOf(
                                        "region" to listOf(
                                            "name",
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                ),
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
                    "external_partner",
                    "stars",
                    mapOf(
                        "village" to listOf(
                            "name",
                            mapOf(
                                "district" to listOf(
                                    "name",
                                    mapOf(
                                        "region" to listOf(
                                            "name",
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                ),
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
                    "allow_registration",
                    "ticket_event_id",
                    "photo",
                    "created_at",
                    "is_exhibition",
                    mapOf(
                        "village" to listOf(
                            "name",
                            mapOf(
                                "district" to listOf(
                                    "name",
                                    mapOf(
                                        "region" to listOf(
                                            "name",
                                        ),
                                    ),
                                ),
                            ),
                        ),
                    ),
                    mapOf("pois" to listOf("is_deleted", "poi_id", "color")),
                ),
            ),
            mapOf(
                "articles" to listOf(
                    "id",
                    "name",
                    "rating",
                    "votes",
                    "created_at",
                    "photo",
                    mapOf("authors" to listOf("first_name")),
                ),
            ),
        )

        // A var so that the retry can replace the first result in place instead of branching into
        // an if expression.
        var relations = safeCallWithAuth { api.v1.relations(params) }

        // Only a forbidden error is retried, once and after a forced refresh; any other error or
        // success skips this block.
        if (relations is Resource.Error && relations.isForbidden) {
            ApiTokenManager.refresh(api, force = true)
            relations = safeCall { api.v1.relations(params) }
        }

        // Returns either the first result or, after a forbidden error, the result of the single
        // retry, whatever that turned out to be.
        return@withContext relations
    }
}
