package net.quasanor.prometheus_mobile.ui.list_of_notifications

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import java.util.TimeZone
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.ui.list_of_notifications.details.MapNotificationFragment
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.MarkerLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// A screen tall enough for every row
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class NotificationsListActivityTest {
    @get:Rule
    val standIn = StandInRule()
    @get:Rule
    val tiles = TemporaryFolder()

    private lateinit var screen: NotificationsListActivity
    /**
     * Read when the test object is built, before utc() changes the default, so restoreZone can put
     * it back.
     */
    private val zone = TimeZone.getDefault()

    // The stand-in's times are UTC; the list's days are the device's
    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Signs in and opens the notifications of the unit for the period (epoch seconds), as the info sheet does. */
    private fun open(unitId: Long, from: Long, to: Long) {
        standIn.noTileDownloads(tiles.root)
        val app = RuntimeEnvironment.getApplication()
        standIn.signIn()
        // The period comes in epoch seconds and is multiplied by 1000 into milliseconds here.
        val intent = NotificationsListActivity.newInstance(app, unitId, from * 1000, to * 1000)
        screen = Robolectric.buildActivity(NotificationsListActivity::class.java, intent).setup().visible().get()
    }

    private fun <T : View> view(id: Int): T = screen.findViewById(id)

    /** The rows as shown: a day's header, or a notification's time and text. */
    private fun rows(): List<String> = view<RecyclerView>(R.id.recycler).children.map {
        // Header rows have no message view, so message is null and listOfNotNull keeps only the
        // title.
        val message = it.findViewById<TextView>(R.id.childTextViewMessage)?.text
        // A notification row joins its time and its message with a space, e.g. "01 Jan 2026 18:00
        // Truck 12 left Depot".
        listOfNotNull(it.findViewById<TextView>(R.id.childTextViewTitle).text, message).joinToString(" ")
    }.toList()

    private fun waitForRows(vararg rows: String) {
        standIn.waitForEqual(rows.toList()) { rows() }
    }

    /**
     * Reads the layout's private listener by reflection and calls it, as a swipe would, without
     * simulating a touch.
     */
    private fun pullToRefresh() {
        // What the layout calls when the list is pulled down
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(view(R.id.refresher)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun showsTheUnitsNotificationsAndEventsOfThePeriodUnderTheirDaysNewestFirst() {
        // 1 Jan 12:00 to 2 Jan 10:30: Truck 12's 10:00 and 11:00 ones fall outside, and Van 3's are another unit's
        open(1001, 1767268800, 1767349800)
        // Newest first: each day's header comes before that day's notifications, so 2 Jan comes
        // first.
        waitForRows(
            "02 Jan 2026", "02 Jan 2026 10:00 Truck 12 lost connection",
            "01 Jan 2026", "01 Jan 2026 18:00 Truck 12 left Depot", "01 Jan 2026 13:00 Speed 92 km/h"
        )
        assertEquals(View.GONE, view<View>(R.id.emptyPlaceholder).visibility)
        assertEquals("Notifications", screen.supportActionBar!!.title)
    }

    @Test
    fun pullToRefreshFetchesTheListAgain() {
        open(1001, 1767268800, 1767349800)
        waitForRows(
            "02 Jan 2026", "02 Jan 2026 10:00 Truck 12 lost connection",
            "01 Jan 2026", "01 Jan 2026 18:00 Truck 12 left Depot", "01 Jan 2026 13:00 Speed 92 km/h"
        )
        // 1767348900 is 2 Jan 10:15 UTC, inside the period, so after the refresh the list must
        // show it above the 10:00 one.
        standIn.server.data.getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"id": 105, "unit_id": 1001, "time": 1767348900, "text": "Truck 12 back online", "notification-event": 2,
                "sub-type": 0, "notif_type": 2, "coords": "28.9653;-82.1341", "images": ["lost_connection"]}"""))
        pullToRefresh()
        waitForRows(
            "02 Jan 2026", "02 Jan 2026 10:15 Truck 12 back online", "02 Jan 2026 10:00 Truck 12 lost connection",
            "01 Jan 2026", "01 Jan 2026 18:00 Truck 12 left Depot", "01 Jan 2026 13:00 Speed 92 km/h"
        )
        // The spinner must stop once the refresh's load completes.
        standIn.waitFor { !view<SwipeRefreshLayout>(R.id.refresher).isRefreshing }
    }

    @Test
    fun aRecreatedScreenShowsOneList() {
        open(1001, 1767268800, 1767349800)
        // recreate() destroys and rebuilds the activity; the restored state must not add a second
        // list fragment beside the new one.
        val again = Robolectric.buildActivity(NotificationsListActivity::class.java, screen.intent).setup().recreate().get()
        assertEquals(1, again.supportFragmentManager.fragments.count { it is ListOfNotificationsFragment })
    }

    @Test
    fun aPeriodWithNoneShowsThePlaceholder() {
        // 3 Jan
        open(1001, 1767398400, 1767484740)
        // The period runs from 3 Jan 00:00 to 23:59 UTC and holds none of the unit's
        // notifications, so the placeholder shows and there are no rows.
        standIn.waitFor { view<View>(R.id.emptyPlaceholder).visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.notification_list_empty_placeholder), view<TextView>(R.id.emptyPlaceholder).text)
        assertEquals(emptyList<String>(), rows())
    }

    @Test
    fun whenTheServerFailsThePlaceholderSaysWhy() {
        open(1001, 1767268800, 1767349800)
        // Five rows: two day headers and three notifications, as in the first test.
        standIn.waitFor { rows().size == 5 }
        // With the server stopped, the refresh's request fails, and the placeholder shows the
        // connection error.
        standIn.server.stop()
        pullToRefresh()
        standIn.waitFor { view<View>(R.id.emptyPlaceholder).visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.network_error_internet_connection), view<TextView>(R.id.emptyPlaceholder).text)
        // A failed refresh must still stop the spinner.
        assertFalse(view<SwipeRefreshLayout>(R.id.refresher).isRefreshing)
    }

    @Test
    fun tappingOneShowsItsPlaceOnTheMapWithItsTextAndTimeUntilClosed() {
        open(1001, 1767268800, 1767349800)
        waitForRows(
            "02 Jan 2026", "02 Jan 2026 10:00 Truck 12 lost connection",
            "01 Jan 2026", "01 Jan 2026 18:00 Truck 12 left Depot", "01 Jan 2026 13:00 Speed 92 km/h"
        )
        // Header rows have no message view, hence the safe call.
        view<RecyclerView>(R.id.recycler).children.first { it.findViewById<TextView>(R.id.childTextViewMessage)?.text == "Truck 12 left Depot" }
            .performClick()
        // The detail fragment is added under the tag "sf"; the wait lasts until it is resumed.
        standIn.waitFor { (screen.supportFragmentManager.findFragmentByTag("sf") as? MapNotificationFragment)?.isResumed == true }
        val panel = view<View>(R.id.sliding_frame)
        standIn.waitFor { panel.findViewById<TextView>(R.id.titleName).text == "Truck 12" }
        val details = panel.findViewById<View>(R.id.messageContainer)
        assertEquals("Truck 12 left Depot", details.findViewById<TextView>(R.id.childTextViewMessage).text)
        assertEquals("01 Jan 2026 18:00", details.findViewById<TextView>(R.id.childTextViewTitle).text)
        // Exactly one marker layer holding one item, at the notification's coordinates.
        val marker = panel.findViewById<MyMapView>(R.id.mapView).overlays.filterIsInstance<MarkerLayer>().single().items.single()
        assertEquals(28.8365, marker.position.latitude, 1e-6)
        assertEquals(-82.3301, marker.position.longitude, 1e-6)

        panel.findViewById<View>(R.id.close_window_button).performClick()
        // Closing removes the fragment but keeps the activity and its five rows.
        standIn.waitFor { screen.supportFragmentManager.findFragmentByTag("sf") == null }
        assertFalse(screen.isFinishing)
        assertEquals(5, rows().size)
    }
}
