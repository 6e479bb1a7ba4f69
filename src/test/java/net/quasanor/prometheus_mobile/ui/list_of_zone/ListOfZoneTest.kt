/*
 * Robolectric tests for the zones tab, with the same structure as the units tab tests. openZones
 * signs in, sets the grouping and turns on showGeofencies, then starts MainActivity on
 * ListOfZoneFragment. A zone's tick is read from its indicator drawable's level. What the map
 * draws is read from MyMapView's zoneLayer. waitForZones switches to the map, waits until the zone
 * titles match, then switches back and waits for rows, so the caller can look rows up right away.
 */
package net.quasanor.prometheus_mobile.ui.list_of_zone

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.MainActivity
import net.quasanor.prometheus_mobile.ui.MainTabs
import net.quasanor.prometheus_mobile.ui.add_geozone.AddGeozoneActivity
import net.quasanor.prometheus_mobile.ui.main_map.MainMapFragment
import net.quasanor.prometheus_mobile.ui.widget_map.MapZone
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

// A screen tall enough for every row of the grouped list
@RobolectricConfig(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class ListOfZoneTest : MainTabs {
    /**
     * Overrides the MainTabs member, so the shared helpers use this rule.
     */
    @get:Rule
    override val standIn = StandInRule()
    /**
     * A fresh directory for each test, used as the tile location by noTileDownloads.
     */
    @get:Rule
    val tiles = TemporaryFolder()

    /**
     * Assigned by openZones; reading it earlier throws.
     */
    override lateinit var main: MainActivity

    /** Signs in, starts the main screen and opens its zones tab, with the given grouping. */
    private fun openZones(grouped: Boolean = false) {
        standIn.noTileDownloads(tiles.root)
        standIn.signIn()
        UIPrefs.displayGroup = grouped
        // Turned on in every test here, since the zone checks read the map's zone layer.
        UIPrefs.showGeofencies = true
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        tab(R.id.navigation_zones)
    }

    /**
     * Maps the zones id to ListOfZoneFragment and any other id to MainMapFragment, which is what
     * the shared tab helper expects to find.
     */
    private fun tab(id: Int) =
        tab(id, if (id == R.id.navigation_zones) ListOfZoneFragment::class.java else MainMapFragment::class.java)

    /**
     * Level 1 counts as ticked. Any other level, such as 0, counts as not ticked.
     */
    private fun ticked(name: String) = row(name).findViewById<ImageView>(R.id.childIndicatorView).drawable.level == 1

    /**
     * Every item in the zone layer is cast to MapZone. Titles are sorted, so callers pass names
     * alphabetically; for example, "Depot" before "Warehouse".
     */
    private fun mapZones() = view<MyMapView>(R.id.mapView).zoneLayer.items.map { (it as MapZone).title }.sorted()

    /** Waits until the map tab draws these zones, then goes back to the zones tab. */
    private fun waitForZones(vararg names: String) {
        tab(R.id.navigation_map)
        standIn.waitFor { mapZones() == names.toList() }
        tab(R.id.navigation_zones)
        // After the tab switch the list may still be empty, so this waits before any row(...)
        // lookup.
        standIn.waitFor { rows().isNotEmpty() }
    }

    @Test
    fun listsTheZonesByNameFlatOrUnderTheirGroups() {
        openZones()
        // With grouping off, the zones are listed by name.
        waitForRows("Client office", "Depot", "Warehouse")

        // Settings' grouping switch, then back to the list
        UIPrefs.displayGroup = true
        tab(R.id.navigation_map)
        tab(R.id.navigation_zones)
        // Group 0 (zones without a group, none here) starts expanded
        waitForRows("", "Own sites", "Clients")
        // Own sites reports two zones while still collapsed.
        assertEquals("2", row("Own sites").findViewById<TextView>(R.id.countTextView).text)
        // Expanding Own sites inserts Depot and Warehouse under it.
        row("Own sites").performClick()
        waitForRows("", "Own sites", "Depot", "Warehouse", "Clients")
    }

    @Test
    fun searchingLeavesOnlyTheZonesWhoseNameHasTheText() {
        openZones()
        waitForRows("Client office", "Depot", "Warehouse")
        // The mixed-case "hOUS" matches only Warehouse, so matching ignores case.
        view<EditText>(R.id.searchText).setText("hOUS")
        waitForRows("Warehouse")
    }

    @Test
    fun tickingAZoneAGroupOrAllChoosesWhatTheMapDraws() {
        openZones()
        waitForRows("Client office", "Depot", "Warehouse")
        row("Depot").findViewById<View>(R.id.childIndicatorView).performClick()
        // The wait on the drawable level ensures the tick is stored before the map is checked.
        standIn.waitFor { ticked("Depot") }
        waitForZones("Depot")
        row("Depot").findViewById<View>(R.id.childIndicatorView).performClick()
        waitForZones()

        // selectAll ticks all three zones, and the second click clears them all.
        view<View>(R.id.selectAll).performClick()
        waitForZones("Client office", "Depot", "Warehouse")
        view<View>(R.id.selectAll).performClick()
        waitForZones()

        // The grouping is switched on here, and the tab round trip that follows shows the list
        // again with groups.
        UIPrefs.displayGroup = true
        tab(R.id.navigation_map)
        tab(R.id.navigation_zones)
        waitForRows("", "Own sites", "Clients")
        // Ticking the Clients group draws only its zone. Everything else was cleared by the second
        // selectAll.
        row("Clients").findViewById<View>(R.id.groupIndicatorView).performClick()
        waitForZones("Client office")
    }

    @Test
    fun tappingAZoneShowsItOnTheMap() {
        openZones()
        waitForRows("Client office", "Depot", "Warehouse")
        // Tapping the row, not its indicator, moves to the map and centres it on the zone.
        row("Warehouse").performClick()

        standIn.waitFor { main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId == R.id.navigation_map }
        standIn.waitFor {
            shown() is MainMapFragment && view<MyMapView>(R.id.mapView).mapCenter.let {
                // Adding 82.133 gives the distance from longitude -82.133. For example, a centre
                // at -82.1335 gives 0.0005, which is within the 0.002-degree tolerance.
                Math.abs(it.latitude - 28.9655) < 0.002 && Math.abs(it.longitude + 82.133) < 0.002
            }
        }
        // Only the tapped zone is drawn.
        assertEquals(listOf("Warehouse"), mapZones())
    }

    @Test
    fun pullingToRefreshShowsTheServersChanges() {
        openZones()
        waitForRows("Client office", "Depot", "Warehouse")
        val zones = standIn.server.data.getAsJsonArray("geozones")
        // Copying zone 0 gives the new entry every field that zone has. deepCopy leaves zone 0
        // itself unchanged, and only the id and name are replaced.
        zones.add(zones[0].deepCopy().asJsonObject.apply { addProperty("id", 4); addProperty("name", "Yard") })
        val refresher = view<SwipeRefreshLayout>(R.id.refresher)
        // What the layout calls when the list is pulled down
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresher) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitForRows("Client office", "Depot", "Warehouse", "Yard")
        standIn.waitFor { !refresher.isRefreshing }
    }

    @Test
    fun theAddButtonCreatesAZoneThatTheListShowsTicked() {
        openZones()
        waitForRows("Client office", "Depot", "Warehouse")
        view<View>(R.id.add_zone_view).performClick()
        // The request keeps the original intent, which receiveResult later needs to route the
        // result back to main.
        val request = shadowOf(main).nextStartedActivityForResult
        val adding = Robolectric.buildActivity(AddGeozoneActivity::class.java, request.intent).setup().visible().get()
        // once the map has fitted the selected units, the user moves it; its centre is taken
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        adding.findViewById<MyMapView>(R.id.mapView).controller.apply {
            setZoom(16.0)
            setCenter(GeoPoint(28.91, -82.05))
        }
        // Runs whatever the move posted before the form is filled.
        shadowOf(Looper.getMainLooper()).idle()
        adding.findViewById<EditText>(R.id.name_text).setText("Gate")
        adding.findViewById<EditText>(R.id.radius_text).setText("120")
        // Clicking center_button takes the map centre as the zone's centre, with the name and the
        // 120 radius already entered.
        adding.findViewById<View>(R.id.center_button).performClick()
        adding.findViewById<View>(R.id.accept_button).performClick()
        standIn.waitFor { adding.isFinishing }
        // Robolectric does not pass results between activities, so the test hands
        // AddGeozoneActivity's result code and data to main.
        shadowOf(main).receiveResult(request.intent, shadowOf(adding).resultCode, shadowOf(adding).resultIntent)

        waitForRows("Client office", "Depot", "Gate", "Warehouse")
        // A newly created zone shows up ticked.
        standIn.waitFor { ticked("Gate") }
    }
}
