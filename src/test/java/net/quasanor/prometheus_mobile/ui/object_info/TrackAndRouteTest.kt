/*
 * Drives MainActivity under Robolectric with unit 1001 selected, and checks the track and route
 * features end to end. It covers building yesterday's track from the info sheet's track tab, the
 * chronology rows that result, and the polyline and parking markers on the map. It also covers
 * refusing a future date and the route sheet with and without location. Each test starts the
 * activity through startMain, which selects the unit and drains the main looper. The getters
 * re-read the single TrackContainerOverlay each time they are called, so waitFor conditions see
 * the map's current state. Setup grants fine location and signs in before any activity is built,
 * and teardown ends whatever activity a test started.
 */
package net.quasanor.prometheus_mobile.ui.object_info

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.text.DateFormat
import java.time.Duration
import java.util.Calendar
import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.ui.MainActivity
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.object_info.track_options.PopUpTrackOptionsFragment
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.ParkingMarkersClusterer
import net.quasanor.prometheus_mobile.ui.widget_map.path.PolylineColored
import net.quasanor.prometheus_mobile.ui.widget_map.path.TrackContainerOverlay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDatePickerDialog
import org.robolectric.shadows.ShadowToast

/** The main screen with Truck 12 (1001) selected: its day's track with the chronology, and the route to it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrackAndRouteTest {
    @get:Rule val standIn = StandInRule()
    /**
     * Created before and deleted after each test by JUnit, and handed to noTileDownloads as the
     * folder for map tiles.
     */
    @get:Rule val tiles = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the application for the LocationManager again; the route tests
     * shadow it to switch GPS and push a fix.
     */
    private val locations get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Null until startMain runs; the ?. chain in closeMain skips teardown while it is still null.
     */
    private var controller: ActivityController<MainActivity>? = null
    private lateinit var main: MainActivity

    @Before
    fun noTileLeavesThisMachine() {
        // Runs before startMain, so it is in place before any map view is created.
        standIn.noTileDownloads(tiles.root)
        // Granted up front so the route tests begin from a permitted state; the location-off test
        // revokes it later to reach the not-granted message.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Signs in before MainActivity is built, because setup() in startMain runs create, start
        // and resume in one call.
        standIn.signIn()
    }

    @After
    fun closeMain() {
        // Pause, stop and destroy in lifecycle order; each call returns the controller so the
        // chain continues.
        controller?.pause()?.stop()?.destroy()
    }

    private fun startMain() {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup() takes the activity through create, start, postCreate and resume, and visible()
        // attaches its window so the views get measured and laid out.
        main = controller!!.setup().visible().get()
        // The activity-scoped ShareViewModel is fetched from the activity itself, so this
        // selection lands in the instance that the screen's fragments read.
        ViewModelProvider(main)[ShareViewModel::class.java].select(1001)
        // Drains the queued work so the selection reaches the UI before the test looks up the tabs
        // or the sheet.
        idle()
    }

    /**
     * Runs every task due now on the paused main looper; delayed tasks stay queued, which is why
     * the screenshot step uses idleFor instead.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single() throws unless exactly one TrackContainerOverlay is on the map, so a cleared track
     * must keep its overlay and only empty its items.
     */
    private val track get() = main.findViewById<MyMapView>(R.id.mapView).overlays.filterIsInstance<TrackContainerOverlay>().single()
    private val path get() = track.items.filterIsInstance<PolylineColored>().single()
    /**
     * Each clustered item carries its TrackParkingPoint as relatedObject, and the cast throws for
     * any other kind.
     */
    private val markers get() = track.items.filterIsInstance<ParkingMarkersClusterer>().single().items
        .map { it.relatedObject as TrackParkingPoint }

    /**
     * Looks only inside fragmentContainer2 and returns null while the view is absent, so waitFor
     * can poll it before the sheet appears.
     */
    private fun sheetText(id: Int) = main.findViewById<View>(R.id.fragmentContainer2).findViewById<TextView?>(id)?.text?.toString()

    /** The track tab of the info sheet. */
    private fun trackOptions(): View {
        // Selecting the tab and idling lets the fragment transaction commit; the options fragment
        // is then a child of the fragment in fragmentContainer, and single() throws unless exactly
        // one PopUpTrackOptionsFragment is there.
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        idle()
        return main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager
            .fragments.single { it is PopUpTrackOptionsFragment }.requireView()
    }

    /** The chronology's rows, all laid out. */
    private fun rows(): List<View> {
        val recycler = main.findViewById<View>(R.id.fragmentContainer2).findViewById<RecyclerView>(R.id.recycler)
        // Waits for more than one item because the first row is the day's summary and the events
        // follow it, as the first test reads the distance from rows.first() and the times from the
        // rest.
        standIn.waitFor { (recycler.adapter?.itemCount ?: 0) > 1 }
        // Without a real frame the recycler is never laid out, so it is measured at exactly 480 px
        // wide with an unspecified height (spec 0) and laid out 5000 px tall, which makes every
        // row that fits an attached child.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
        recycler.layout(0, 0, 480, 5000)
        return recycler.children.toList()
    }

    /**
     * Fails on a row that lacks the id, which is why trip-only fields are read only after
     * filtering rows by speedTextView.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Shared by the first two tests: the yesterday shortcut sets the period, buildButton starts
     * the report, and rows() then waits for the chronology.
     */
    private fun buildYesterdaysTrack(): List<View> {
        startMain()
        val options = trackOptions()
        options.findViewById<View>(R.id.report_fast_yesterday_button).performClick()
        options.findViewById<View>(R.id.buildButton).performClick()
        idle()
        return rows()
    }

    @Test
    fun yesterdaysTrackOpensTheChronologyInTimeOrderWithTheDaysDistanceAndTheMapShowsIt() {
        val rows = buildYesterdaysTrack()

        // the stand-in's day: parked from 07:30, three trips with a stop and parkings between them
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        // Formats each expected time on yesterday's date in the default locale's short style, so
        // it matches the rows in either clock form; for example 07:30 becomes "07:30" or "7:30
        // AM".
        val times = listOf("07:30", "08:00", "08:30", "08:40", "09:00", "12:00", "12:25").map {
            val (h, m) = it.split(":").map(String::toInt)
            yesterday.set(Calendar.HOUR_OF_DAY, h); yesterday.set(Calendar.MINUTE, m)
            DateFormat.getTimeInstance(DateFormat.SHORT).format(yesterday.time)
        }
        // drop(1) skips the summary row; the seven times must appear in exactly this order, one
        // per row.
        assertEquals(times, rows.drop(1).map { it.text(R.id.timeStartTextView) })
        // Only trip rows have a speedTextView, which tells them apart from the parking and stop
        // rows.
        val trips = rows.filter { it.findViewById<View>(R.id.speedTextView) != null }
        assertEquals(3, trips.size)
        // Adds up the trip distances after stripping " km"; the summary must equal that sum
        // formatted to two decimals, for example 12.30 + 4.05 + 20.10 gives "36.45 km".
        val distance = trips.sumOf { it.text(R.id.distanceTextView).removeSuffix(" km").toDouble() }
        assertEquals(String.format("%.2f km", distance), rows.first().text(R.id.distanceTextView))

        // the map draws the day's driving from its start to its finish
        standIn.waitFor { path.pointsSize() > 10 && markers.size == 2 }
        assertEquals(listOf(0, 3), markers.map { it.type })
        // Moves the looper clock two seconds ahead, so tasks posted with a delay of up to two
        // seconds run before the window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Draws the whole decor view into a bitmap and writes target/track.png relative to the
        // working directory; the NATIVE graphics mode on the class is what makes the drawing
        // produce real pixels.
        val root = main.window.decorView
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/track.png").outputStream())

        // closing the chronology back to the unit's details takes the track off the map
        main.findViewById<View>(R.id.fragmentContainer2).findViewById<View>(R.id.closeView).performClick()
        // Both the polyline and the marker list must become empty, and the overlay itself must
        // remain, since the track getter calls single() on it.
        standIn.waitFor { path.pointsSize() == 0 && markers.isEmpty() }
    }

    @Test
    fun aTappedTripShowsOnlyThatTripWithItsStartAndFinish() {
        val rows = buildYesterdaysTrack()
        // Waits for the whole day's track first, so the later wait sees the change the tap makes
        // and not the markers of the first build.
        standIn.waitFor { markers.size == 2 }

        // the second trip: from Hernando (08:40) to N Main St, Inverness (09:00)
        val trip = rows.filter { it.findViewById<View>(R.id.speedTextView) != null }[1]
        (trip as ViewGroup).getChildAt(0).performClick()
        // Also waits on the start latitude, because a count of two markers is already true for the
        // whole day's track.
        standIn.waitFor { markers.size == 2 && markers[0].lat == 28.9012 }

        assertEquals(listOf(0, 3), markers.map { it.type })
        assertEquals(-82.0957, markers[0].lon, 1e-6)
        // the finish marker stands on the trip's last position (09:00), where it parks
        assertEquals(Pair(28.9653, -82.1341), Pair(markers[1].lat, markers[1].lon))
        // no other trip's point: the others drive west to -82.33
        assertTrue(path.bounds.lonWest >= -82.1341 - 1e-6 && path.bounds.lonEast <= -82.0957 + 1e-6)
    }

    @Test
    fun aFutureDateIsRefusedWithItsMessage() {
        startMain()
        val options = trackOptions()
        // One day ahead of today by the device clock.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        // Clicking the date field's edit text opens a DatePickerDialog, which Robolectric's shadow
        // records as the latest dialog.
        options.findViewById<TextInputLayout>(R.id.track_from_date_button).editText!!.performClick()
        (ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])
            // The positive button passes the updated date to the form through the dialog's
            // listener.
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        idle()
        options.findViewById<View>(R.id.buildButton).performClick()
        idle()

        // The refused build must show the interval error as a toast and leave fragmentContainer2
        // with no fragment, so no chronology opens.
        assertEquals(app.getString(R.string.ui_error_time_interval), ShadowToast.getTextOfLatestToast())
        assertNull(main.supportFragmentManager.findFragmentById(R.id.fragmentContainer2))
    }

    @Test
    fun theRouteSheetShowsTheDistanceToTheUnitAndTheMapTheRoute() {
        // GPS is enabled before the activity starts, so a location source is already available
        // when the route sheet opens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the host's location: at the depot, while unit 1001 last reported from N Main St
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 28.8361; longitude = -82.3309; accuracy = 5f; time = System.currentTimeMillis()
        })
        startMain()
        // The location-mode button opens the route sheet for the selected unit.
        main.findViewById<View>(R.id.fab_location_mode).performClick()
        standIn.waitFor { path.pointsSize() > 1 }

        // Exactly one driving directions request must have been sent; its start and end are given
        // as longitude,latitude, the reverse of the order in the Location calls.
        val request = standIn.server.receivedOn("GET", "/v2/directions/driving-car").single()
        assertEquals("-82.3309,28.8361", request.query["start"])
        assertEquals("-82.1341,28.9653", request.query["end"])
        // distanceBetween writes the straight-line distance in metres into index 0; the sheet's
        // value in km may differ from it by at most 0.2.
        val straight = FloatArray(1).also { Location.distanceBetween(28.8361, -82.3309, 28.9653, -82.1341, it) }[0]
        assertEquals(straight / 1000.0, sheetText(R.id.mileageViewValue)!!.removeSuffix(" km").toDouble(), 0.2)
        standIn.waitFor { markers.size == 2 }
        // Two markers, checked by latitude: the host's fix first and the unit's last position
        // second.
        assertEquals(listOf(28.8361, 28.9653), markers.map { it.lat })
    }

    @Test
    fun theRouteSheetSaysWhenLocationIsOffOrNotPermitted() {
        // With GPS off from the start, the sheet must show the location-disabled status.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        startMain()
        main.findViewById<View>(R.id.fab_location_mode).performClick()
        standIn.waitFor { sheetText(R.id.statusTextView) == app.getString(R.string.routing_location_disabled) }

        // the user turns location on in the settings the sheet opens, but the app's permission is gone meanwhile
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The permission is revoked before the retry, so turning location on is not enough to
        // reach a route.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.findViewById<View>(R.id.fragmentContainer2).findViewById<View>(R.id.rebuildButton).performClick()
        // Answers the activity that rebuildButton launched with RESULT_OK, as if the user came
        // back from it, so the sheet checks location and permission again.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        standIn.waitFor { sheetText(R.id.statusTextView) == app.getString(R.string.routing_permission_not_granted) }
        // No directions request may have been sent in either state.
        assertEquals(emptyList<Any>(), standIn.server.receivedOn("GET", "/v2/directions/driving-car"))
    }
}
