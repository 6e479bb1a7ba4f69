/*
 * Robolectric tests of the map tab, run in native graphics mode so the screen can really be drawn
 * and markers get pixel positions. @Before clears UIPrefs, blocks tile downloads and signs in.
 * startMain keeps its ActivityController in main so that @After, or a test that reopens the
 * screen, can take the activity through pause, stop and destroy. Units and zones are ticked
 * through the Koin use cases before the activity starts, and each test then waits on markers,
 * zones or overlays. Private osmdroid fields that the tests need to read are reached through
 * reflection.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehaviorFix
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.MainActivity
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.dialogs.MapSettingsFragment
import net.quasanor.prometheus_mobile.ui.object_info.route.RouteFragment
import net.quasanor.prometheus_mobile.ui.widget_map.MapZone
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.AnimatedMarkerLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import standin.UnitRoutes
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainMapTest {

    /**
     * JUnit needs the annotation on the getter of a Kotlin property.
     */
    @get:Rule val standIn = StandInRule()
    /**
     * A fresh tile directory for each test.
     */
    @get:Rule val tiles = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Because this is a getter, the use case is looked up in Koin's global context at each use,
     * not when the test object is built.
     */
    private val units get() = GlobalContext.get().koin.get<ObjectsUseCase>()

    /**
     * Nullable so that closeMain does nothing in a test that never started the activity.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun noTileLeavesThisMachine() {
        // Clearing the preferences first keeps values set by another test out of this one.
        UIPrefs.clear()
        standIn.noTileDownloads(tiles.root)
        standIn.signIn()
    }

    private fun startMain(): MainActivity {
        // The controller is stored before setup() runs, so closeMain can always reach it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { main = it }
        return controller.setup().visible().get()
    }

    @After
    fun closeMain() {
        // The safe calls skip the whole chain when no activity was started.
        main?.pause()?.stop()?.destroy()
    }

    private fun MainActivity.map() = findViewById<MyMapView>(R.id.mapView)

    private fun MainActivity.markers(): List<Marker> =
        map().overlays.filterIsInstance<AnimatedMarkerLayer>().single().items

    /** Draws the screen, as the device would, so markers know where they are on it. */
    private fun MainActivity.draw(): Bitmap {
        val root = window.decorView
        // The bitmap is the size of the decor view, so the window must already be laid out, which
        // startMain ensures through visible().
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun selectedUnitsShowAtTheirPositionsAndMoveWithTheServer() {
        // the units list checks Truck 12 and Van 3; Sedan 7 stays unchecked
        units.setObjectChecked(1001, true).blockingGet()
        units.setObjectChecked(1002, true).blockingGet()
        Config.unitCheckChanged = true
        val main = startMain()
        // Both ticked units must have markers before they are checked by title.
        standIn.waitFor { main.markers().size == 2 }
        val byName = main.markers().associateBy { it.title }
        assertEquals(setOf("Truck 12", "Van 3"), byName.keys)
        // Positions must match the server data to within 1e-6 degrees.
        assertEquals(28.9653, byName.getValue("Truck 12").position.latitude, 1e-6)
        assertEquals(-82.3309, byName.getValue("Van 3").position.longitude, 1e-6)
        // Writes the drawn screen as a PNG under target/, relative to the working directory.
        main.draw().compress(Bitmap.CompressFormat.PNG, 100, File("target/main-map.png").outputStream())

        // Changes the stored position of unit 1001, which is Truck 12.
        UnitRoutes.move(standIn.server, 1001, 28.9701, -82.1203, 45, "Moved")
        // blockingSubscribe waits until the update of unit 1001 has finished.
        units.updateUnit(1001).blockingSubscribe()
        standIn.waitFor {
            val truck = main.markers().first { it.title == "Truck 12" }.position
            // Adding 82.1203 gives the offset from longitude -82.1203.
            Math.abs(truck.latitude - 28.9701) < 1e-6 && Math.abs(truck.longitude + 82.1203) < 1e-6
        }
    }

    @Test
    fun atNightTheTilesAreInvertedAndTheMapOpensWhereItWasLeft() {
        // Adds the night qualifier, so the activity is created with night resources.
        RuntimeEnvironment.setQualifiers("+night")
        val first = startMain()
        // The color filter field is private, so reflection reads it to compare it with
        // INVERT_COLORS.
        val filter = TilesOverlay::class.java.getDeclaredField("currentColorFilter").apply { isAccessible = true }
        assertEquals(TilesOverlay.INVERT_COLORS, filter.get(first.map().overlayManager.tilesOverlay))
        first.map().controller.setZoom(12.0)
        first.map().controller.setCenter(GeoPoint(28.9, -82.4))
        // Closing the first activity, then starting a new one, checks that zoom 12 and the centre
        // survive a full destroy.
        closeMain()

        val again = startMain().map()
        // Zoom and centre must come back within 1e-3.
        assertEquals(12.0, again.zoomLevelDouble, 1e-3)
        assertEquals(28.9, again.mapCenter.latitude, 1e-3)
        assertEquals(-82.4, again.mapCenter.longitude, 1e-3)
    }

    @Test
    fun tappingAMarkerSelectsItsUnitAndOpensTheInfoSheetHalfWay() {
        units.setObjectChecked(1001, true).blockingGet()
        units.setObjectChecked(1002, true).blockingGet()
        Config.unitCheckChanged = true
        val main = startMain()
        standIn.waitFor { main.markers().size == 2 }
        // the map fits both units, then is drawn once so the markers know their place on screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // After drawing, the projection has screen positions to map the marker to.
        main.draw()
        val map = main.map()
        val van = main.markers().first { it.title == "Van 3" }
        // Converts the Van 3 marker's position to screen pixels on the drawn map.
        val p = map.projection.toPixels(van.position, null)
        val now = SystemClock.uptimeMillis()
        // A DOWN and an UP 50 ms apart at the same pixel make a tap on the marker.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0))
        // Advances the clock half a second so the tap's follow-up work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The tap selects Van 3, id 1002.
        assertEquals(1002L, ViewModelProvider(main)[ShareViewModel::class.java].selectedId.value)
        val sheet = BottomSheetBehaviorFix.from(main.findViewById<android.view.View>(R.id.fragmentContainer))
        standIn.waitFor { sheet.state == BottomSheetBehavior.STATE_HALF_EXPANDED }
    }

    @Test
    fun aSelectedGeozoneIsDrawn() {
        val zones = GlobalContext.get().koin.get<ZonesUseCase>()
        // Ticks zone 1, which the asserts below show is Depot.
        zones.setZoneChecked(1).blockingGet()
        UIPrefs.showGeofencies = true
        val main = startMain()
        standIn.waitFor { main.map().zoneLayer.items.isNotEmpty() }
        val depot = main.map().zoneLayer.items.single() as MapZone
        assertEquals("Depot", depot.title)
        // a 300 m circle around the depot
        assertEquals(28.8361, depot.bounds.centerLatitude, 1e-4)
        // latitudeSpan in degrees times 111,195 m per degree gives the circle's north-south size
        // in metres. A 300 m radius gives 600 m, so the span should be about 0.005396 degrees, and
        // the check allows 10 m either way.
        assertEquals(600.0, depot.bounds.latitudeSpan * 111_195, 10.0)
    }

    @Test
    fun quickSettingsChangeTheTileSourceAndAddTraffic() {
        val main = startMain()
        // The map fragment is the single child of the nav host fragment, and the settings dialog
        // is added to its child fragment manager.
        val mapFragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
        main.findViewById<android.view.View>(R.id.mapSettingsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = mapFragment.childFragmentManager.fragments.filterIsInstance<MapSettingsFragment>().single().requireView()

        val recycler = dialog.findViewById<RecyclerView>(R.id.mapTypeRecycler)
        // With measure(0, 0), which is an unspecified size, and a 500 by 2000 layout, the recycler
        // creates view holders. Without that, findViewHolderForAdapterPosition would return null.
        recycler.measure(0, 0); recycler.layout(0, 0, 500, 2000)
        // The index of yandex_standard in the values array is used as the adapter position of that
        // row.
        val yandex = app.resources.getStringArray(R.array.map_names_value).indexOf("yandex_standard")
        recycler.findViewHolderForAdapterPosition(yandex)!!.itemView.performClick()
        dialog.findViewById<android.view.View>(R.id.switchTraffic).performClick()
        // Runs the work posted by both clicks before the overlays are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("YandexStandard", tileSource(main.map().overlayManager.tilesOverlay))
        // The traffic layer sits inside a FolderOverlay, so the items of every folder are searched
        // for TilesOverlay.
        val traffic = main.map().overlays.filterIsInstance<FolderOverlay>().flatMap { it.items }.filterIsInstance<TilesOverlay>()
        assertEquals(listOf("YandexTrafficProvider"), traffic.map { tileSource(it) })
    }

    private fun tileSource(overlay: TilesOverlay): String {
        // mTileProvider is private in TilesOverlay, so reflection reads the provider whose tile
        // source name is returned.
        val provider = TilesOverlay::class.java.getDeclaredField("mTileProvider").apply { isAccessible = true }
        return (provider.get(overlay) as MapTileProviderBase).tileSource.name()
    }

    @Test
    fun theLocationButtonShowsMyLocationAndWithAUnitSelectedOpensTheRoute() {
        val locations = app.getSystemService(LocationManager::class.java)
        // The GPS provider is enabled before the activity starts asking for locations.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = startMain()
        main.findViewById<android.view.View>(R.id.fab_location_mode).performClick()
        // The permission is granted first. Robolectric only records the request, so the test then
        // delivers the result itself with onRequestPermissionsResult.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        // A location with a current timestamp and 5 m accuracy, reported through the shadow
        // LocationManager.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 28.95; longitude = -82.2; accuracy = 5f; time = System.currentTimeMillis()
        })
        val me = main.map().overlays.filterIsInstance<FolderOverlay>().flatMap { it.items }.filterIsInstance<MyLocationNewOverlay>().single()
        // The wait holds until the overlay has a fix and the map centre has followed it to
        // latitude 28.95.
        standIn.waitFor { me.myLocation != null && Math.abs(main.map().mapCenter.latitude - 28.95) < 1e-3 }

        // With unit 1001 selected, the same button opens RouteFragment in fragmentContainer2, with
        // its sheet collapsed.
        ViewModelProvider(main)[ShareViewModel::class.java].select(1001)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<android.view.View>(R.id.fab_location_mode).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentContainer2) is RouteFragment)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(main.findViewById<android.view.View>(R.id.fragmentContainer2)).state)
    }
}
