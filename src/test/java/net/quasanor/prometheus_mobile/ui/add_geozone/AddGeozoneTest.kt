package net.quasanor.prometheus_mobile.ui.add_geozone

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.ui.widget_map.MapZone
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddGeozoneTest {
    @get:Rule val standIn = StandInRule()
    @get:Rule val tiles = TemporaryFolder()

    private lateinit var screen: AddGeozoneActivity

    @Before
    fun openTheScreen() {
        standIn.noTileDownloads(tiles.root)
        standIn.signIn()
        screen = Robolectric.buildActivity(AddGeozoneActivity::class.java).setup().visible().get()
        // once the map has fitted the selected units, the user moves it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        screen.findViewById<MyMapView>(R.id.mapView).controller.apply {
            setZoom(16.0)
            setCenter(GeoPoint(28.91, -82.05))
        }
        // Runs the work the moves posted, so the map's centre is current before a test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
    private fun click(id: Int) = screen.findViewById<View>(id).performClick()

    @Test
    fun aNamedCircleAroundTheMapsCentreIsCreatedAndItsIdReturned() {
        type(R.id.name_text, "Gate")
        type(R.id.radius_text, "120")
        click(R.id.center_button)
        // the circle shows on the map
        assertTrue(screen.findViewById<MyMapView>(R.id.mapView).overlayManager.any { it is MapZone && it.title == "Gate" })
        click(R.id.accept_button)

        standIn.waitFor { screen.isFinishing }
        val sent = standIn.server.receivedOn("POST", "/v1/geozones").single().json()
        assertEquals("Gate", sent["name"].asString)
        assertEquals(120.0, sent["radius"].asDouble, 0.0)
        val center = sent["points"].asJsonArray[0].asJsonArray
        // The centre is sent as [lat, lon] and matches the map's centre within 1e-4 degrees.
        assertEquals(28.91, center[0].asDouble, 1e-4)
        assertEquals(-82.05, center[1].asDouble, 1e-4)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val id = standIn.server.data.getAsJsonArray("geozones").last().asJsonObject["id"].asString
        assertEquals(id, shadowOf(screen).resultIntent.getStringExtra("newId"))
    }

    @Test
    fun aMissingNameOrRadiusIsToldAndNothingIsSent() {
        click(R.id.center_button)
        click(R.id.accept_button)
        // The name is checked first, so the name message comes even though the radius is missing
        // too.
        standIn.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.zone_name_empty_error) }

        type(R.id.name_text, "Gate")
        click(R.id.accept_button)
        standIn.waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.zone_radius_empty_error) }

        assertTrue(standIn.server.receivedOn("POST", "/v1/geozones").isEmpty())
        assertTrue(!screen.isFinishing)
    }
}
