/*
 * Exercises each filter screen by launching it with a current and a default filter, changing
 * inputs, and answering the picker activities it starts. The test then leaves with back and reads
 * the filter the screen returns. The helpers share one pattern. A picker start is checked by class
 * and answered with RESULT_OK, subtitles show the picked counts or names, and back() requires
 * RESULT_OK with the filter under FilterActivity.EXTRA_FILTER. Two tests go through the
 * ChangePoisFilter and ChangeTracksFilter contracts, which covers each contract's intent and its
 * result parsing. Filters are compared with equals, so every field an expectation leaves out must
 * be at its default.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import java.io.Serializable
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.callevia.StandIn
import sk.callevia.common.R
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.contract.ChangeFilter
import sk.callevia.common.ui.contract.ChangePoisFilter
import sk.callevia.common.ui.contract.ChangeTracksFilter
import sk.callevia.common.ui.filter.ArticlesFilter
import sk.callevia.common.ui.filter.CaravansFilter
import sk.callevia.common.ui.filter.EventsFilter
import sk.callevia.common.ui.filter.GoThemeFilter
import sk.callevia.common.ui.filter.PhotostoriesFilter
import sk.callevia.common.ui.filter.PlacesFilter
import sk.callevia.common.ui.filter.PoisFilter
import sk.callevia.common.ui.filter.TracksFilter
import sk.callevia.common.ui.fragment.dialog.DatePickerDialogFragment

@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    @get:Rule
    val standIn = StandIn()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The default filter falls back to the current one, so only the reset test needs to pass a
     * separate default.
     */
    private fun <A : Activity> open(cls: Class<A>, filter: Serializable, default: Serializable = filter): A =
        launch(cls, Intent(context, cls).putExtra(FilterActivity.EXTRA_DEFAULT_FILTER, default).putExtra(FilterActivity.EXTRA_FILTER, filter)).get()

    /** Checks that the screen started [picker] and hands it [data] as the picker's answer. */
    private fun Activity.answer(picker: Class<out Activity>, data: Intent): Intent {
        // Returns the intent the screen started, so a test can also check the extras sent to the
        // picker.
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(picker.name, started.intent.component?.className)
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, data)
        return started.intent
    }

    @Suppress("UNCHECKED_CAST")
    private fun <F> Activity.back(): F {
        onBackPressed()
        val (code, data) = result()
        assertEquals(Activity.RESULT_OK, code)
        return data!!.getSerializableExtra(FilterActivity.EXTRA_FILTER) as F
    }

    /**
     * The subtitle id differs between NavButton and the count button widget, so the view's type
     * decides which child id to read.
     */
    private fun Activity.subtitle(id: Int): String = findViewById<View>(id).findViewById<TextView>(
        if (findViewById<View>(id) is sk.callevia.common.ui.widget.NavButton) R.id.widget_nav_button_subtitle else R.id.widget_nav_count_button_subtitle
    ).text.toString()

    /**
     * Calls the spinner's listener directly, with the position also used as the id, so the
     * selection is handled at once without waiting for layout. Positions are enum ordinals, so the
     * spinner entries must follow enum order.
     */
    private fun Spinner.choose(position: Int) = onItemSelectedListener!!.onItemSelected(this, null, position, position.toLong())

    @Test
    fun articlesFilterTakesSearchTextAndThePickedArticleCategories() {
        val activity = open(ArticlesFilterActivity::class.java, ArticlesFilter())

        activity.findViewById<EditText>(R.id.activity_articles_filter_name).setText("castle")
        activity.findViewById<View>(R.id.activity_articles_filter_categories).performClick()
        // The picker answers with one category id, 20, which the subtitle shows as "1 selected".
        // The started intent must ask for ARTICLE categories.
        val started = activity.answer(CategoryPickActivity::class.java, Intent().putExtra(CategoryPickActivity.EXTRA_CATEGORY_IDS, intArrayOf(20)))
        assertEquals(CategoryPickActivity.CategoryType.ARTICLE, started.getSerializableExtra(CategoryPickActivity.EXTRA_CATEGORY_TYPE))
        assertEquals("1 selected", activity.subtitle(R.id.activity_articles_filter_categories))

        assertEquals(ArticlesFilter(search = "castle", categories = setOf(20)), activity.back<ArticlesFilter>())
    }

    @Test
    fun eventsFilterTakesADateFromItsPickerAndResetGivesTheDefault() {
        val default = EventsFilter(defaultCategories = setOf(10))
        // The screen opens with an extra tag on top of the default, so the reset later has
        // something to drop.
        val activity = open(EventsFilterActivity::class.java, default.copy(tags = setOf(1)), default) as AppCompatActivity

        activity.findViewById<View>(R.id.activity_events_filter_start_at).performClick()
        // The date picker fragment appears only after the click is processed, so the test waits
        // until the fragment manager holds it, then expects it to be the only fragment.
        StandIn.await { activity.supportFragmentManager.fragments.isNotEmpty() }
        val dialog = (activity.supportFragmentManager.fragments.single() as DatePickerDialogFragment).dialog as DatePickerDialog
        dialog.updateDate(2030, Calendar.MARCH, 15)
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        StandIn.await { activity.subtitle(R.id.activity_events_filter_start_at).isNotEmpty() }
        // The picked day is expected in the short numeric date form of the test locale.
        assertEquals("3/15/30", activity.subtitle(R.id.activity_events_filter_start_at))

        // Reset returns at once with RESULT_OK and exactly the default filter, dropping both the
        // extra tag and the picked date.
        shadowOf(activity).clickMenuItem(R.id.menu_reset)
        val (code, data) = activity.result()
        assertEquals(Activity.RESULT_OK, code)
        assertEquals(default, data!!.getSerializableExtra(FilterActivity.EXTRA_FILTER))
    }

    @Test
    fun goThemeFilterTakesThePickedVillage() {
        val activity = open(GoThemeFilterActivity::class.java, GoThemeFilter())

        activity.findViewById<View>(R.id.activity_go_theme_filter_position).performClick()
        // The picked village's id, name and coordinates become the four position fields of
        // GoThemeFilter, in that order.
        val village = Village(id = 2, name = "Pezinok", latitude = 48.2892, longitude = 17.2664)
        activity.answer(SelectVillageActivity::class.java, Intent().putExtra(SelectVillageActivity.EXTRA_VILLAGE, village))
        assertEquals("Pezinok", activity.subtitle(R.id.activity_go_theme_filter_position))

        assertEquals(GoThemeFilter(2, "Pezinok", 48.2892, 17.2664), activity.back<GoThemeFilter>())
    }

    @Test
    fun photostoriesFilterTakesTheChosenSeason() {
        val activity = open(PhotostoriesFilterActivity::class.java, PhotostoriesFilter())

        activity.findViewById<Spinner>(R.id.activity_photostories_filter_season).choose(PhotostoriesFilter.Season.WINTER.ordinal)

        assertEquals(PhotostoriesFilter(season = PhotostoriesFilter.Season.WINTER), activity.back<PhotostoriesFilter>())
    }

    @Test
    fun placesFilterShowsThePickedTagsAndBackGivesTheCurrentFilter() {
        val activity = open(PlacesFilterActivity::class.java, PlacesFilter(areas = setOf(1)))
        // An area preselected in the incoming filter is counted in the regions subtitle before
        // anything changes.
        assertEquals("1 selected", activity.subtitle(R.id.activity_places_filter_regions))

        activity.findViewById<View>(R.id.activity_places_filter_tags).performClick()
        activity.answer(TagPickActivity::class.java, Intent().putExtra(TagPickActivity.EXTRA_SELECTED_IDS, intArrayOf(1, 5)))
        assertEquals("2 selected", activity.subtitle(R.id.activity_places_filter_tags))

        assertEquals(PlacesFilter(areas = setOf(1), tags = setOf(1, 5)), activity.back<PlacesFilter>())
    }

    @Test
    fun poisFilterComesBackThroughItsContractWithTheAreasThatReplaceThePosition() {
        val contract = ChangePoisFilter()
        val filter = PoisFilter(villageId = 1, villageName = "Bratislava")
        // The request carries PoisFilter() as the default and a village-1 filter as the current
        // one. The village name shows as the position subtitle, and the sort section stays hidden.
        val activity = launch(PoisFilterActivity::class.java, contract.createIntent(context, ChangeFilter.Request(PoisFilter(), filter))).get()
        assertEquals("Bratislava", activity.subtitle(R.id.activity_pois_filter_position))
        assertFalse(activity.findViewById<View>(R.id.activity_pois_filter_sort_container).isShown)

        activity.findViewById<View>(R.id.activity_pois_filter_regions).performClick()
        activity.answer(AreaPickActivity::class.java, Intent().putExtra(AreaPickActivity.EXTRA_AREA_IDS, intArrayOf(3, 4)))
        // After areas 3 and 4 are picked, back returns a filter holding only those areas: the
        // village id and name are cleared.
        activity.onBackPressed()

        val (code, data) = activity.result()
        assertEquals(PoisFilter(areas = setOf(3, 4)), contract.parseResult(code, data))
    }

    @Test
    fun tracksFilterComesBackThroughItsContractAndHidesWhatDoesNotApply() {
        val contract = ChangeTracksFilter()
        // With enableSort = false the sort section is hidden. The colour set in the current filter
        // keeps the colour section shown.
        val activity = launch(
            TracksFilterActivity::class.java,
            contract.createIntent(context, ChangeTracksFilter.Request(TracksFilter(), TracksFilter(color = TracksFilter.Color.RED), enableSort = false))
        ).get()
        assertFalse(activity.findViewById<View>(R.id.activity_tracks_filter_sort_container).isShown)
        assertTrue(activity.findViewById<View>(R.id.activity_tracks_filter_track_color_container).isShown)

        // Choosing the LOOP track type hides the colour section, and the returned filter carries
        // the colour back at its default.
        activity.findViewById<Spinner>(R.id.activity_tracks_filter_track_type).choose(TracksFilter.TrackType.LOOP.ordinal)
        assertFalse(activity.findViewById<View>(R.id.activity_tracks_filter_track_color_container).isShown)
        activity.onBackPressed()

        val (code, data) = activity.result()
        assertEquals(TracksFilter(trackType = TracksFilter.TrackType.LOOP), contract.parseResult(code, data))
    }

    @Test
    fun campingFilterOptionsSetTheirAttributes() {
        val activity = open(CaravansCampingFilterActivity::class.java, CaravansFilter(isCamping = true))

        // The bike rental option stands for two attributes, so checking it adds both
        // BICYCLE_RENTAL and E_BICYCLE_RENTAL. The is_open option sets isOpen rather than adding
        // an attribute.
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_camping_filter_attr_bike_rental).isChecked = true
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_camping_filter_is_open).isChecked = true

        val filter = activity.back<CaravansFilter>()
        assertEquals(setOf(CaravansFilter.Attribute.BICYCLE_RENTAL, CaravansFilter.Attribute.E_BICYCLE_RENTAL), filter.attributes)
        assertEquals(true, filter.isOpen)
    }

    @Test
    fun rentalFilterCountsThePickedBrandsOfEachVehicleType() {
        val activity = open(CaravansRentalFilterActivity::class.java, CaravansFilter(isRental = true))

        activity.findViewById<View>(R.id.activity_caravans_rental_filter_vehicle_type_caravans).performClick()
        // The answer repeats the brand type alongside the ids. Caravan ids 5 and 6 must land in
        // caravanBrands and show as "2 selected".
        val started = activity.answer(
            BrandPickActivity::class.java,
            Intent().putExtra(BrandPickActivity.EXTRA_BRAND_TYPE, "caravan").putExtra(BrandPickActivity.EXTRA_BRAND_IDS, intArrayOf(5, 6))
        )
        assertEquals("caravan", started.getStringExtra(BrandPickActivity.EXTRA_BRAND_TYPE))
        assertEquals("2 selected", activity.subtitle(R.id.activity_caravans_rental_filter_vehicle_type_caravans))
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_rental_filter_attr_satellite).isChecked = true

        val filter = activity.back<CaravansFilter>()
        assertEquals(setOf(5, 6), filter.caravanBrands)
        assertEquals(setOf(CaravansFilter.Attribute.SATELLITE), filter.attributes)
    }

    @Test
    fun serviceFilterCountsServicePointBrandsAndSetsServices() {
        // chassisBrands from the incoming filter show as "1 selected" at once. The equipment pick
        // must fill equipmentBrands only.
        val activity = open(CaravansServiceFilterActivity::class.java, CaravansFilter(isService = true, chassisBrands = setOf(1)))
        assertEquals("1 selected", activity.subtitle(R.id.activity_caravans_service_filter_service_points_chassis))

        activity.findViewById<View>(R.id.activity_caravans_service_filter_service_points_equipment).performClick()
        activity.answer(
            BrandPickActivity::class.java,
            Intent().putExtra(BrandPickActivity.EXTRA_BRAND_TYPE, "equipment").putExtra(BrandPickActivity.EXTRA_BRAND_IDS, intArrayOf(4))
        )
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_service_filter_attr_stk).isChecked = true

        val filter = activity.back<CaravansFilter>()
        assertEquals(setOf(4), filter.equipmentBrands)
        assertEquals(setOf(CaravansFilter.Attribute.STK), filter.attributes)
    }

    @Test
    fun shopFilterCountsGoodsBrandsAndSetsFuels() {
        val activity = open(CaravansShopFilterActivity::class.java, CaravansFilter(isShop = true, attributes = setOf(CaravansFilter.Attribute.LPG)))
        // An incoming LPG attribute shows as a checked option. Unchecking it and checking diesel
        // leaves DIESEL as the only attribute.
        assertTrue(activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_shop_filter_attr_lpg).isChecked)

        activity.findViewById<View>(R.id.activity_caravans_shop_filter_items_for_sale_goods).performClick()
        activity.answer(
            BrandPickActivity::class.java,
            Intent().putExtra(BrandPickActivity.EXTRA_BRAND_TYPE, "goods").putExtra(BrandPickActivity.EXTRA_BRAND_IDS, intArrayOf(9))
        )
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_shop_filter_attr_lpg).isChecked = false
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_shop_filter_attr_diesel).isChecked = true

        val filter = activity.back<CaravansFilter>()
        assertEquals(setOf(9), filter.goodBrands)
        assertEquals(setOf(CaravansFilter.Attribute.DIESEL), filter.attributes)
    }

    @Test
    fun parkingFilterTakesTheLanguagesAndTheOptionsOfTheBase() {
        val activity = open(CaravansParkingFilterActivity::class.java, CaravansFilter(isParking = true))

        activity.findViewById<View>(R.id.activity_caravans_filter_languages).performClick()
        // One language id from the picker shows as "1 selected" and must end up in languages.
        activity.answer(LanguagePickActivity::class.java, Intent().putExtra(LanguagePickActivity.EXTRA_LANGUAGE_IDS, intArrayOf(2)))
        assertEquals("1 selected", activity.subtitle(R.id.activity_caravans_filter_languages))
        activity.findViewById<sk.callevia.common.ui.widget.Option>(R.id.activity_caravans_parking_filter_attr_wc).isChecked = true

        val filter = activity.back<CaravansFilter>()
        assertEquals(setOf(2), filter.languages)
        assertEquals(setOf(CaravansFilter.Attribute.WC), filter.attributes)
        // No position was picked on this screen, so villageId stays null.
        assertNull(filter.villageId)
    }
}
