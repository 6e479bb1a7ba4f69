package net.quasanor.prometheus_mobile.ui.object_info.track

import java.util.Calendar
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TrackViewModelTest {
    @get:Rule
    val standIn = StandInRule()

    private lateinit var viewModel: TrackViewModel
    private val yesterday = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @Before
    fun buildYesterdaysTrack() {
        standIn.signIn()
        viewModel = TrackViewModel(standIn.app)
        viewModel.loadStatus.observeForever { }
        viewModel.executeBuildTrack(1001, yesterday, true)
        waitFor { viewModel.loadStatus.value == TrackViewModel.LoadStatus.DATA && viewModel.trackRoute.value?.first?.isNotEmpty() == true }
    }

    @Test
    fun yesterdaysTrackListsTheDayInTimeOrderWithItsDistanceAndShowsTheWholeDay() {
        val items = viewModel.track.value!!
        val sections = items.drop(1).map { it.section!! }
        val trips = items.filter { it.type == ListItem.ItemType.SECTION_MOVEMENT }.map { it.section!! }

        // the stand-in's day: parked from 07:30, three trips with a stop and parkings between them
        assertEquals(ListItem.ItemType.DAY_SUMMARY, items.first().type)
        assertEquals(listOf("07:30", "08:00", "08:30", "08:40", "09:00", "12:00", "12:25"),
            sections.map { android.text.format.DateFormat.format("HH:mm", it.timeStartMills).toString() })
        assertEquals(3, trips.size)
        assertEquals(String.format("%.2f", trips.sumOf { it.distance.toDouble() }), items.first().summary!!.dayMileage)
        // the map is given the day's driving from its start to its finish
        val (points, markers) = viewModel.trackRoute.value!!
        assertTrue(points!!.size > 10)
        assertEquals(listOf(0, 3), markers!!.map { it.type })
    }

    @Test
    fun aTappedTripShowsOnlyThatTripWithItsStartAndFinish() {
        val trip = viewModel.track.value!!.filter { it.type == ListItem.ItemType.SECTION_MOVEMENT }[1]

        val wholeDay = viewModel.trackRoute.value
        // what the chronology list hands back when a row is tapped
        viewModel.selectedPartId.value = Triple(trip.id, trip.type, false)
        waitFor { viewModel.trackRoute.value !== wholeDay }

        val (points, markers) = viewModel.trackRoute.value!!
        assertTrue(points!!.all { it.time * 1000 in trip.section!!.timeStartMills until trip.section!!.timeFinishMills })
        assertEquals(listOf(0, 3), markers!!.map { it.type })
        assertEquals(listOf(points.first().lat, points.last().lat), markers.map { it.lat })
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
