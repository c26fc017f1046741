/*
 * Drives each picker and selector screen through its contract. createIntent starts the activity,
 * the test ticks or taps rows, and parseResult reads back what the finished activity set. The
 * StandIn rule supplies the backend whose data fills the lists, so the list sizes and names in the
 * assertions come from that data. The same backend records visits and logs and can be told to fail
 * a call. Rows are found and read with the launch, texts, row and result helpers, which lay the
 * RecyclerView out first.
 */
package sk.callevia.common.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import sk.callevia.common.ui.contract.PickAreas
import sk.callevia.common.ui.contract.PickBrands
import sk.callevia.common.ui.contract.PickCategories
import sk.callevia.common.ui.contract.PickLanguages
import sk.callevia.common.ui.contract.PickTags
import sk.callevia.common.ui.contract.SelectPlace
import sk.callevia.common.ui.contract.SelectVillage
import sk.callevia.common.ui.viewmodel.SelectVillageActivityViewModel

@RunWith(RobolectricTestRunner::class)
class PickersTest {

    @get:Rule
    val standIn = StandIn()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * A row counts as ticked only when its check view is VISIBLE, so GONE and INVISIBLE both count
     * as unticked.
     */
    private fun View.isTicked(checkId: Int) = findViewById<View>(checkId).visibility == View.VISIBLE

    @Test
    fun areasShowUnderTheirRegionsAndTheTickedOnesComeBack() {
        val contract = PickAreas()
        val activity = launch(AreaPickActivity::class.java, contract.createIntent(context, PickAreas.Request(setOf(3)))).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_area_pick_list)

        // Waits for the backend load to finish. The six rows are two regions, each followed by its
        // two areas, so regions and areas share one flat list.
        StandIn.await { list.adapter!!.itemCount == 6 }
        assertEquals(
            listOf("Bratislavský kraj", "Malé Karpaty", "Podunajsko", "Žilinský kraj", "Kysuce", "Liptov"),
            list.texts(R.id.item_area_name)
        )
        assertTrue(list.row("Liptov").isTicked(R.id.item_area_check))
        assertFalse(list.row("Kysuce").isTicked(R.id.item_area_check))

        // The request held {3}. Tapping Podunajsko adds its id, and pressing back finishes with
        // the ticked set, expected to be {2, 3}.
        list.row("Podunajsko").performClick()
        activity.onBackPressed()

        val (code, data) = activity.result()
        assertEquals(setOf(2, 3), contract.parseResult(code, data))
        // The screen reports its visit to the backend.
        StandIn.await { standIn.backend.store("mobile-visits").any { it.path("activity_name").asText() == "AreaPickActivity" } }
    }

    @Test
    fun brandsOfOneTypeAreListedAndClearGivesNoneOfThatType() {
        val contract = PickBrands()
        // Only brands of the type caravan are listed, and id 6 from the request shows up as the
        // ticked Adria row.
        val activity = launch(BrandPickActivity::class.java, contract.createIntent(context, PickBrands.Request("caravan", setOf(6)))).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_brand_pick_list)

        StandIn.await { list.adapter!!.itemCount == 2 }
        assertTrue(list.row("Adria").isTicked(R.id.item_brand_check))
        assertFalse(list.row("Knaus").isTicked(R.id.item_brand_check))

        // Clear finishes the screen with an empty set that still carries the type, so the caller
        // knows which type to reset.
        shadowOf(activity).clickMenuItem(R.id.menu_clear)

        val (code, data) = activity.result()
        assertEquals(PickBrands.Result("caravan", emptySet()), contract.parseResult(code, data))
    }

    @Test
    fun placeCategoriesShowAsATreeAndEventCategoriesAsAList() {
        val contract = PickCategories()
        // With POI, categories come as a tree flattened into one list, where each parent row comes
        // before its children.
        val places = launch(
            CategoryPickActivity::class.java,
            contract.createIntent(context, PickCategories.Request(emptySet(), CategoryPickActivity.CategoryType.POI))
        ).get()
        val tree = places.findViewById<RecyclerView>(R.id.activity_category_pick_list)

        StandIn.await { tree.adapter!!.itemCount == 6 }
        assertEquals(listOf("Nature", "Caves", "Waterfalls", "Culture", "Castles", "Museums"), tree.texts(R.id.item_category_name))
        // Ticking only the child row Castles comes back as {5}.
        tree.row("Castles").performClick()
        places.onBackPressed()
        assertEquals(setOf(5), places.result().let { (code, data) -> contract.parseResult(code, data) })

        // The same contract with EVENT gives a flat list of three, and the requested id 11 shows
        // up as the ticked Festivals row.
        val events = launch(
            CategoryPickActivity::class.java,
            contract.createIntent(context, PickCategories.Request(setOf(11), CategoryPickActivity.CategoryType.EVENT))
        ).get()
        val list = events.findViewById<RecyclerView>(R.id.activity_category_pick_list)

        StandIn.await { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Concerts", "Festivals", "Sports"), list.texts(R.id.item_category_name))
        assertTrue(list.row("Festivals").isTicked(R.id.item_category_check))
    }

    @Test
    fun tickedLanguagesComeBack() {
        val contract = PickLanguages()
        val activity = launch(LanguagePickActivity::class.java, contract.createIntent(context, setOf(1))).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_language_pick_list)

        StandIn.await { list.adapter!!.itemCount == 4 }
        // Each tap toggles a row. Three taps turn {1} into {2, 4}, so one of these rows is the
        // preselected one and gets unticked.
        list.row("Slovenčina").performClick()
        list.row("English").performClick()
        list.row("Magyar").performClick()
        activity.onBackPressed()

        val (code, data) = activity.result()
        assertEquals(setOf(2, 4), contract.parseResult(code, data))
    }

    @Test
    fun aFailedLoadShowsAnErrorAndIsLoggedToTheBackend() {
        // failNext makes the next v1/languages call fail. The view model then logs the error to
        // the backend with its class name as a prefix, and the user sees error_api in a snackbar.
        standIn.backend.failNext("v1/languages")
        val activity = launch(LanguagePickActivity::class.java, PickLanguages().createIntent(context, emptySet())).get()

        StandIn.await { standIn.backend.store("mobile-logs").any { it.path("message").asText().startsWith("LanguagePickActivityViewModel: ") } }
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.error_api), snackbar.text.toString())
    }

    @Test
    fun excludedTagsAreHiddenAndClearGivesNoTags() {
        val contract = PickTags()
        val activity = launch(TagPickActivity::class.java, contract.createIntent(context, PickTags.Request(setOf(1), setOf(2, 3)))).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_tag_pick_list)

        StandIn.await { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Family friendly", "Outdoor", "Wheelchair access"), list.texts(R.id.item_tag_name))
        assertTrue(list.row("Family friendly").isTicked(R.id.item_tag_check))

        shadowOf(activity).clickMenuItem(R.id.menu_clear)

        val (code, data) = activity.result()
        assertEquals(emptySet<Int>(), contract.parseResult(code, data))
    }

    @Test
    fun aVillageIsFoundByItsNameAndTheWholeCountryGivesNone() {
        val contract = SelectVillage()
        val activity = launch(SelectVillageActivity::class.java, contract.createIntent(context, SelectVillage.Request())).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_select_village_recycler)

        activity.findViewById<EditText>(R.id.activity_select_village_input).setText("Pezin")
        // The query runs only after a debounce, so the looper clock is moved on 400 ms before
        // waiting for the one match.
        waitMillis(400)
        StandIn.await { list.adapter!!.itemCount == 1 }
        list.row("Pezinok").performClick()

        // Tapping a village finishes with RESULT_OK and that village, here id 2.
        val village = activity.result().let { (code, data) -> contract.parseResult(code, data) }
        assertEquals(Activity.RESULT_OK, village.resultCode)
        assertEquals(2, village.village?.id)

        val again = launch(SelectVillageActivity::class.java, contract.createIntent(context, SelectVillage.Request(2))).get()
        // The whole-country choice also finishes with RESULT_OK, but with a null village. A caller
        // therefore tells it apart from a cancel by the result code, not by the village.
        again.findViewById<View>(R.id.activity_select_village_whole_slovakia).performClick()

        val none = again.result().let { (code, data) -> contract.parseResult(code, data) }
        assertEquals(Activity.RESULT_OK, none.resultCode)
        assertNull(none.village)
    }

    @Test
    fun villagesNearAFoundPositionComeNearestFirst() {
        val activity = launch(SelectVillageActivity::class.java, SelectVillage().createIntent(context, SelectVillage.Request())).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_select_village_recycler)

        // Where the fused location hands its fix: the device itself is not here.
        ViewModelProvider(activity)[SelectVillageActivityViewModel::class.java].search(48.2892, 17.2664)

        // Rows come back ordered nearest first, and each one carries a distance label, as Modra's
        // "5 km" shows.
        StandIn.await { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Pezinok", "Modra", "Bratislava"), list.texts(R.id.item_village_name))
        assertEquals("5 km", list.row("Modra").findViewById<TextView>(R.id.item_village_distance).text.toString())
    }

    @Test
    fun aPlaceIsFoundByItsName() {
        val contract = SelectPlace()
        val activity = launch(SelectPlaceActivity::class.java, contract.createIntent(context, SelectPlace.Request())).get()
        val list = activity.findViewById<RecyclerView>(R.id.activity_select_place_recycler)

        activity.findViewById<EditText>(R.id.activity_select_place_input).setText("Castle")
        // Uses the same debounce as the village search. Two places match "Castle", and tapping
        // Devín Castle returns id 1.
        waitMillis(400)
        StandIn.await { list.adapter!!.itemCount == 2 }
        list.row("Devín Castle").performClick()

        val place = activity.result().let { (code, data) -> contract.parseResult(code, data) }
        assertEquals(Activity.RESULT_OK, place.resultCode)
        assertEquals(1, place.place?.id)
    }
}
