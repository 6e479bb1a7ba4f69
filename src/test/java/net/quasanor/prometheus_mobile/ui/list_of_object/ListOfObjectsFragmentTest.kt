/*
 * Robolectric tests for the units tab of the main screen. Each test goes through openUnits, which
 * blocks tile downloads, signs in through standIn, sets the UIPrefs grouping and single-mode
 * values, starts MainActivity and switches to ListOfObjectsFragment. The rows come from the JSON
 * held by standIn.server, so a test can edit that data and then trigger a sync to see the change.
 * waitForMarkers connects the list to the map: it switches to the map tab, waits until the marker
 * titles match, then switches back, so row lookups that follow run on the units tab again.
 */
package net.quasanor.prometheus_mobile.ui.list_of_object

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.MainActivity
import net.quasanor.prometheus_mobile.ui.MainTabs
import net.quasanor.prometheus_mobile.ui.add_unit.AddUnitActivity
import net.quasanor.prometheus_mobile.ui.add_unit.AddUnitActivityTest.Companion.accept
import net.quasanor.prometheus_mobile.ui.add_unit.AddUnitActivityTest.Companion.fill
import net.quasanor.prometheus_mobile.ui.add_unit.ListItemType
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.main_map.MainMapFragment
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.AnimatedMarkerLayer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

// A screen tall enough for every row of the grouped list
@RobolectricConfig(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class ListOfObjectsFragmentTest : MainTabs {
    @get:Rule
    override val standIn = StandInRule()
    /**
     * A fresh directory for each test, handed to noTileDownloads as the tile location.
     */
    @get:Rule
    val tiles = TemporaryFolder()

    /**
     * openUnits assigns this, so reading it before openUnits has run throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var main: MainActivity

    /** Signs in, starts the main screen and opens its units tab, with the given Settings. */
    private fun openUnits(grouped: Boolean = false, singleMode: Boolean = true) {
        // The tile folder, the sign-in and the preferences are all set before the activity is
        // built, so its first setup already sees them.
        standIn.noTileDownloads(tiles.root)
        standIn.signIn()
        UIPrefs.displayGroup = grouped
        UIPrefs.singleMode = singleMode
        // setup() takes the activity through create, start and resume. visible() attaches its
        // window, so views get laid out and can be clicked.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        tab(R.id.navigation_units)
    }

    /**
     * Gives the shared tab helper the fragment it should expect for each navigation id. The units
     * id maps to ListOfObjectsFragment, and every other id, here only the map, maps to
     * MainMapFragment.
     */
    private fun tab(id: Int) =
        tab(id, if (id == R.id.navigation_units) ListOfObjectsFragment::class.java else MainMapFragment::class.java)

    /**
     * Waits until the map tab shows markers for these units (and, with [fit], zooms in on them), then
     * goes back to the units tab.
     */
    private fun waitForMarkers(vararg names: String, fit: Boolean = false) {
        tab(R.id.navigation_map)
        standIn.waitFor {
            val map = view<MyMapView>(R.id.mapView)
            // single() throws unless the map holds exactly one AnimatedMarkerLayer.
            val markers = map.overlays.filterIsInstance<AnimatedMarkerLayer>().single().items
            // The titles are sorted before the comparison, so callers must pass names in
            // alphabetical order. With no names, this waits for an empty map. With fit, the
            // visible box must also span less than one degree of latitude and contain every
            // marker.
            markers.map { it.title }.sorted() == names.toList() &&
                (!fit || map.boundingBox.latitudeSpan < 1 && markers.all { map.boundingBox.contains(it.position) })
        }
        // Going back to the units tab lets the caller keep working with rows.
        tab(R.id.navigation_units)
    }

    @Test
    fun listsTheUnitsByNameFlatOrUnderTheirGroups() {
        openUnits()
        // With grouping off, the rows are the unit names in alphabetical order.
        waitForRows("Sedan 7", "Truck 12", "Van 3")

        // Settings' grouping switch, then back to the list
        UIPrefs.displayGroup = true
        tab(R.id.navigation_map)
        tab(R.id.navigation_units)
        // Units without a group sit in the unnamed group 0, which starts expanded.
        waitForRows("", "Sedan 7", "Trucks", "Vans")
        // The count is read while Trucks is still collapsed.
        assertEquals("1", row("Trucks").findViewById<TextView>(R.id.countTextView).text)
        // Clicking the group row itself expands it, so its one unit appears right under it.
        row("Trucks").performClick()
        waitForRows("", "Sedan 7", "Trucks", "Truck 12", "Vans")
    }

    @Test
    fun searchingLeavesOnlyTheUnitsWhoseNameHasTheText() {
        openUnits()
        waitForRows("Sedan 7", "Truck 12", "Van 3")
        // The mixed-case "tRu" still matches "Truck 12", which shows the filter ignores case.
        // Neither "Sedan 7" nor "Van 3" contains "tru".
        view<EditText>(R.id.searchText).setText("tRu")
        waitForRows("Truck 12")
    }

    @Test
    fun tickingAUnitAGroupOrAllChoosesWhatTheMapShows() {
        // Van 3 is in both groups: the Trucks group holds two units
        standIn.server.data.getAsJsonArray("unit_groups")[0].asJsonObject.getAsJsonArray("units").add(1002)
        // Single mode hides the tick indicators, as the single-mode test checks, so this test
        // turns it off.
        openUnits(grouped = true, singleMode = false)
        Config.unitCheckChanged = false
        waitForRows("", "Sedan 7", "Trucks", "Vans")
        // Called with no names, this first confirms that nothing is on the map.
        waitForMarkers()

        // The child indicator toggles one unit's tick, and the second click clears it again.
        row("Sedan 7").findViewById<View>(R.id.childIndicatorView).performClick()
        waitForMarkers("Sedan 7")
        row("Sedan 7").findViewById<View>(R.id.childIndicatorView).performClick()
        waitForMarkers()

        // Ticking the group shows both of its units, including Van 3, which also sits in Vans. fit
        // = true also requires the map to have zoomed in on the pair.
        row("Trucks").findViewById<View>(R.id.groupIndicatorView).performClick()
        waitForMarkers("Truck 12", "Van 3", fit = true)
        row("Trucks").findViewById<View>(R.id.groupIndicatorView).performClick()
        waitForMarkers()

        // selectAll ticks every unit, and a second click unticks them all.
        view<View>(R.id.selectAll).performClick()
        waitForMarkers("Sedan 7", "Truck 12", "Van 3")
        view<View>(R.id.selectAll).performClick()
        waitForMarkers()
    }

    @Test
    fun inSingleModeTappingAUnitOpensItAloneOnTheMap() {
        openUnits()
        waitForRows("Sedan 7", "Truck 12", "Van 3")
        // Single mode hides both the footer and the per-row tick indicators.
        assertEquals(View.GONE, view<View>(R.id.footer).visibility)
        assertEquals(View.GONE, row("Van 3").findViewById<View>(R.id.childIndicatorView).visibility)
        // Ticked before single mode was switched on
        GlobalContext.get().koin.get<ObjectsUseCase>().setGroupCheckedAll("").blockingGet()
        // At this point all three units are ticked and on the map.
        waitForMarkers("Sedan 7", "Truck 12", "Van 3")

        // Tapping the row, not an indicator, switches to the map tab and selects Van 3 (1002). The
        // map then shows it alone, even though all three are ticked.
        row("Van 3").performClick()
        standIn.waitFor { main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId == R.id.navigation_map }
        assertEquals(1002L, ViewModelProvider(main).get(ShareViewModel::class.java).selectedId.value)
        waitForMarkers("Van 3")
    }

    @Test
    fun pullingToRefreshShowsTheServersChanges() {
        openUnits(grouped = true)
        waitForRows("", "Sedan 7", "Trucks", "Vans")
        // Groups are read again only by the full sync
        standIn.server.data.getAsJsonArray("unit_groups")[1].asJsonObject.addProperty("name", "Vans 2")
        // The refresher's private listener is read and invoked below.
        val refresher = view<SwipeRefreshLayout>(R.id.refresher)
        // What the layout calls when the list is pulled down
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitForRows("", "Sedan 7", "Trucks", "Vans 2")
        // This also checks that the spinner stops after the new rows appear.
        standIn.waitFor { !refresher.isRefreshing }
    }

    @Test
    fun theAddButtonCreatesAUnitThatTheListShows() {
        openUnits()
        waitForRows("Sedan 7", "Truck 12", "Van 3")
        view<View>(R.id.add_object_view).performClick()
        // Robolectric records the intent without starting the activity, so the test builds
        // AddUnitActivity from that intent itself.
        val intent = shadowOf(main).nextStartedActivity
        val adding = Robolectric.buildActivity(AddUnitActivity::class.java, intent).setup().get()
        val types = adding.findViewById<Spinner>(R.id.group_spinner)
        // The spinner fills asynchronously; the wait holds until both types are loaded.
        standIn.waitFor { types.count == 2 }
        // The second type, not the one the spinner starts on
        val type = types.getItemAtPosition(1) as ListItemType
        types.setSelection(1)
        // The first hardware id is rejected, and accept returns the error text that is shown.
        fill(adding, "Bus 9", "356938035643809")
        assertEquals(adding.getString(R.string.network_error_unit_already_exist), accept(adding, standIn))

        // Another hardware id, this time sent with a plain click on accept.
        fill(adding, "Bus 9", "861230043907781")
        adding.findViewById<View>(R.id.accept_button).performClick()
        standIn.waitFor { adding.isFinishing }
        // The body of the last POST to /v1/units must carry the name, the id and the key of the
        // chosen type.
        val sent = standIn.server.receivedOn("POST", "/v1/units").last().json()
        assertEquals(listOf("Bus 9", "861230043907781", type.key), listOf("name", "hw_id", "hw_type").map { sent[it].asString })
        // The new unit sorts first by name.
        waitForRows("Bus 9", "Sedan 7", "Truck 12", "Van 3")
    }
}
