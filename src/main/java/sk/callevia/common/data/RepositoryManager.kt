/*
 * Builds and holds one process-wide manager over a shared CalleVia API client, with an optional
 * Google client and track cache. getInstance creates the manager on its first call. Each
 * repository property builds its implementation on first access and reuses it after that, so
 * callers go through getInstance and then read the properties.
 */
package sk.callevia.common.data

import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.GoogleApi
import sk.callevia.common.util.cache.TrackDataCache

class RepositoryManager private constructor(
    private val api: CalleViaApi,
    private val googleApi: GoogleApi?,
    private val trackDataCache: TrackDataCache?
) {

    /**
     * Each repository below uses Kotlin's default synchronized lazy, so at most one instance is
     * built per manager, and only when its property is first read.
     */
    val area: AreaRepository by lazy { AreaRepositoryImpl(api) }
    val article: ArticleRepository by lazy { ArticleRepositoryImpl(api) }
    val brand: BrandRepository by lazy { BrandRepositoryImpl(api) }
    val caravan: CaravanRepository by lazy { CaravanRepositoryImpl(api) }
    val category: CategoryRepository by lazy { CategoryRepositoryImpl(api) }
    val credit: CreditRepository by lazy { CreditRepositoryImpl(api) }
    val event: EventRepository by lazy { EventRepositoryImpl(api) }
    val favoriteCard: FavoriteCardRepository by lazy { FavoriteCardRepositoryImpl(api) }
    /**
     * With a null googleApi, reading this property throws IllegalStateException; lazy stores no
     * value after a throw, so each later read throws again.
     */
    val google: GoogleRepository by lazy {
        if (googleApi != null) {
            GoogleRepositoryImpl(googleApi)
        } else {
            throw IllegalStateException("Google api was not enabled for this Repository Manager")
        }
    }
    val goTheme: GoThemeRepository by lazy { GoThemeRepositoryImpl(api) }
    val language: LanguageRepository by lazy { LanguageRepositoryImpl(api) }
    val photostory: PhotostoryRepository by lazy { PhotostoryRepositoryImpl(api) }
    val place: PlaceRepository by lazy { PlaceRepositoryImpl(api) }
    val poi: PoiRepository by lazy { PoiRepositoryImpl(api) }
    val search: SearchRepository by lazy { SearchRepositoryImpl(api) }
    val tag: TagRepository by lazy { TagRepositoryImpl(api) }
    /**
     * Only the track repository gets the cache, and it is passed through even when null.
     */
    val track: TrackRepository by lazy { TrackRepositoryImpl(api, trackDataCache) }
    val user: UserRepository by lazy { UserRepositoryImpl(api) }
    val village: VillageRepository by lazy { VillageRepositoryImpl(api) }
    val mobileLog: MobileLogRepository by lazy { MobileLogRepositoryImpl(api) }
    val mobileVisit: MobileVisitRepository by lazy { MobileVisitRepositoryImpl(api) }
    val rating: RatingRepository by lazy { RatingRepositoryImpl(api) }
    val weather: WeatherRepository by lazy { WeatherRepositoryImpl(api) }
    val mobileToken: MobileTokenRepository by lazy { MobileTokenRepositoryImpl(api) }
    val photo: PhotoRepository by lazy { PhotoRepositoryImpl(api) }
    val ticket: TicketRepository by lazy { TicketRepositoryImpl(api) }
    val message: MessageRepository by lazy { MessageRepositoryImpl(api) }

    companion object {
        private var instance: RepositoryManager? = null

        @JvmStatic
        fun getInstance(callevia: CalleViaApi, api: GoogleApi?, trackDataCache: TrackDataCache?): RepositoryManager {
            // The first call fixes the clients and cache. Later calls return that same manager and
            // ignore their arguments, so passing a non-null GoogleApi later does not enable
            // google.
            if (instance == null) {
                synchronized(RepositoryManager::class) {
                    // Checked again inside the lock so two threads that both saw null do not build
                    // two managers.
                    if (instance == null) {
                        instance = RepositoryManager(callevia, api, trackDataCache)
                    }
                }
            }

            return instance!!
        }
    }

}
