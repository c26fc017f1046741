/*
 * Fetches article data through CalleViaApi and returns each response as a Resource. Every method
 * switches to Dispatchers.IO, builds QueryParameters or a CreateRatingRequest, and runs the API
 * call inside withRetryEffect. The ratings method reuses the single-article endpoint with a
 * narrower property list and then unwraps the ratings. The only state is the api reference, so the
 * methods can be called in any order.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.UUID
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.v1.inout.ArticlesRequest
import sk.callevia.common.api.v1.inout.CreateRatingRequest
import sk.callevia.common.api.v1.inout.QueryParameters
import sk.callevia.common.data.model.Article
import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.Rating
import sk.callevia.common.data.model.Relations

/**
 * Each method returns the Resource produced by withRetryEffect, either directly or after mapping
 * it as ratings does.
 */
internal class ArticleRepositoryImpl(override val api: CalleViaApi) : ArticleRepository {

    override suspend fun all(page: Int, size: Int, request: ArticlesRequest): Resource<Pagination<Article>> =
        withContext(Dispatchers.IO) {
            // The fixed filters limit the list to approved, non-deleted articles. page and size
            // are sent as given, with no range check. The optional search, sort and id-list
            // filters go through setIfNotNull. The id lists are converted with toQueryParameter
            // before they are sent.
            val params: QueryParameters = QueryParameters(
                "is_approved" to true,
                "is_deleted" to false,
                "page" to page,
                "records_per_page" to size,
            ).setIfNotNull(
                "search" to request.search,
                "sort" to request.sort,
                "tag_ids" to request.tagIds?.toQueryParameter(),
                "exclude_tag_ids" to request.excludeTagIds?.toQueryParameter(),
                "category_ids" to request.categoryIds?.toQueryParameter(),
            ).setProperties(
                "id",
                "name",
                "rating",
                "votes",
                "created_at",
                "photo",
                mapOf("authors" to listOf("full_name")),
                mapOf("tags" to listOf("id")),
            )
            // The nested maps in setProperties select fields of related entities. For example,
            // authors contributes only full_name and tags only id, which keeps list rows smaller
            // than the detail view.
            withRetryEffect {
                api.v1.articles(params)
            }
        }

    override suspend fun get(id: Int): Resource<Article> =
        withContext(Dispatchers.IO) {
            // Only a property list is sent here. The id travels as a path argument of
            // api.v1.article instead of a query filter. Blocks nest a further params map of name
            // and value.
            val params: QueryParameters = QueryParameters()
                .setProperties(
                    "id",
                    "created_at",
                    "modified_at",
                    "name",
                    "perex",
                    "rating",
                    "votes",
                    mapOf("authors" to listOf("full_name")),
                    mapOf("photos" to listOf("*")),
                    mapOf("blocks" to listOf("id", "name", "is_published", mapOf("params" to listOf("name", "value")))),
                    mapOf("source" to listOf("name", "url")),
                    mapOf("categories" to listOf("id", "name")),
                    mapOf("tags" to listOf("id", "name")),
                )
            withRetryEffect {
                api.v1.article(id, params)
            }
        }

    override suspend fun rate(id: Int, points: Int, sessionId: UUID): Resource<Rating> =
        withContext(Dispatchers.IO) {
            // The rating carries the device's default locale as a language tag, for example
            // "sk-SK".
            val locale = Locale.getDefault().toLanguageTag()
            val sessionIdText = sessionId.toString()
            // The session UUID is sent in its hyphenated string form. articleId is passed by name
            // to bind the id to the right constructor parameter.
            val request = CreateRatingRequest(points, locale, sessionIdText, articleId = id)
            withRetryEffect {
                api.v1.createRating(request)
            }
        }

    override suspend fun ratings(id: Int): Resource<List<Rating>> =
        withContext(Dispatchers.IO) {
            // The top-level "id" is requested alongside the nested ratings tree. The user and
            // photos of each rating are nested one level deeper.
            val params: QueryParameters = QueryParameters().setProperties(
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
                    )
                ),
            )
            // The when must cover both Success and Error to be used as the result. On success a
            // missing ratings list becomes an empty list. On error the fields are copied into a
            // new Error with data set to null, because the payload type changes from Article to
            // List<Rating>.
            when (val result = withRetryEffect { api.v1.article(id, params) }) {
                is Resource.Success -> Resource.Success(result.data.ratings ?: emptyList())
                is Resource.Error -> Resource.Error(data = null, errors = result.errors, code = result.code, message = result.message, cause = result.cause)
            }
        }

    override suspend fun relations(id: Int): Resource<Relations> =
        withContext(Dispatchers.IO) {
            // The relations query is keyed by entity_type and entity_id. Each status is wrapped in
            // double quotes before joining, so approved is sent as "approved" with quotes. The
            // nested village, district and region maps pull the location names for every related
            // caravan, place and event.
            val params: QueryParameters = QueryParameters(
                "entity_type" to "article",
                "entity_id" to id,
                "statuses" to listOf("approved").toQueryParameter { "\"$it\"" },
            ).setProperties(
                mapOf("caravans" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "stars", "is_camping", "is_stellplatz", "is_shop", "is_service", "is_rental", "season_start", "season_end", "is_open_yearly", "is_closed", "is_sacc_member", "photo", "created_at", mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))), mapOf("pois" to listOf("is_deleted", "poi_id", "color")))),
                mapOf("places" to listOf("id", "name", "latitude", "longitude", "rating", "votes", "created_at", "photo", "external_partner", "stars", mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))), mapOf("pois" to listOf("is_deleted", "poi_id", "color")))),
                mapOf("events" to listOf("id", "name", "start_at", "end_at", "latitude", "longitude", "rating", "votes", "not_provided_end_time", "allow_registration", "ticket_event_id", "photo", "created_at", "is_exhibition", mapOf("village" to listOf("name", mapOf("district" to listOf("name", mapOf("region" to listOf("name")))))), mapOf("pois" to listOf("is_deleted", "poi_id", "color")))),
                mapOf("articles" to listOf("id", "name", "rating", "votes", "created_at", "photo", mapOf("authors" to listOf("first_name")))),
            )
            // The result of api.v1.relations is returned unchanged, apart from whatever
            // withRetryEffect does.
            withRetryEffect {
                api.v1.relations(params)
            }
        }
}
