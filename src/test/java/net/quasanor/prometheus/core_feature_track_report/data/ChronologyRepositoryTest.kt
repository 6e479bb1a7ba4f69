package net.quasanor.prometheus.core_feature_track_report.data

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.gateways.ChronologyDataRepository
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChronologyRepositoryTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun givesAUnitsMessagesForAPeriodAndTheAddressOfAPoint() {
        standIn.signIn()
        val repository = GlobalContext.get().koin.get<ChronologyDataRepository>()
        // Yesterday at 08:00 local time, in epoch seconds; the milliseconds are not cleared, but
        // the division by 1000 drops them.
        val from = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 8)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis / 1000

        // yesterday 08:00 to 08:30: the stand-in's first trip of unit 1001, a position every 5 minutes
        val messages = repository.fetchMessages(1001, from, from + 30 * 60).blockingGet()
        val pages = repository.fetchMessagesPaged(1001, from, from + 30 * 60, 15 * 60).toList().blockingGet()

        assertEquals((0..6).map { from + it * 5 * 60 }, messages.map { it.time })
        assertEquals(listOf(102), messages.map { it.speed }.filter { it > 90 })
        // The seven messages at minutes 0, 5, …, 30 fall into 15-minute pages as 0–10, 15–25 and
        // 30, giving sizes 3, 3 and 1.
        assertEquals(listOf(3, 3, 1), pages.map { it.size })
        assertEquals("1200 N Main St, Inverness, FL",
            repository.fetchAddress(Point(0, 28.9653, -82.1341, null, null, null)).blockingGet())
    }
}
