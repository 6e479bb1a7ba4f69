package net.quasanor.prometheus_mobile.ui.object_info.route

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RouteViewModelTest {
    @get:Rule
    val standIn = StandInRule()

    private lateinit var viewModel: RouteViewModel
    private val locationManager get() = standIn.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun signIn() {
        standIn.signIn()
        shadowOf(standIn.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        viewModel = RouteViewModel(standIn.app)
        viewModel.loadStatus.observeForever { }
    }

    @Test
    fun theRouteFromMyLocationToTheUnitHasItsDistance() {
        // the host's location: at the depot, while unit 1001 last reported from N Main St
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 28.8361
            longitude = -82.3309
        })
        viewModel.actionObjectChanged(1001)
        waitFor { viewModel.loadStatus.value == RouteViewModel.LoadStatus.DATA && viewModel.trackMileage.value != "--" }

        val request = standIn.server.receivedOn("GET", "/v2/directions/driving-car").single()
        assertEquals("-82.3309,28.8361", request.query["start"])
        assertEquals("-82.1341,28.9653", request.query["end"])
        val straight = FloatArray(1).also { Location.distanceBetween(28.8361, -82.3309, 28.9653, -82.1341, it) }[0]
        assertEquals(straight / 1000.0, viewModel.trackMileage.value!!.removeSuffix(" km").toDouble(), 0.2)
        val (points, markers) = viewModel.trackRoute.value!!
        assertEquals(listOf(points!!.first().lat, points.last().lat), markers!!.map { it.lat })
    }

    @Test
    fun locationOffOrNotPermittedIsSaid() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        viewModel.actionObjectChanged(1001)
        waitFor { viewModel.loadStatus.value == RouteViewModel.LoadStatus.LOCATION_DISABLED }

        shadowOf(standIn.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        viewModel.actionRebuildRoute()
        waitFor { viewModel.loadStatus.value == RouteViewModel.LoadStatus.LOCATION_NO_PERMISSION }
        assertEquals(emptyList<Any>(), standIn.server.receivedOn("GET", "/v2/directions/driving-car"))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${viewModel.loadStatus.value} ${viewModel.errorEventLiveData.value}" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
