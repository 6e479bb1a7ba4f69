/*
 * Checks that fetching one day of notifications for unit 1001 stores, in NotificationsDb, the
 * matching entries from both the server's notifications array and its events array.
 */
package net.quasanor.prometheus.core_feature_notifications

import net.quasanor.prometheus.core_feature_notifications.data.db.NotificationsDb
import net.quasanor.prometheus.core_feature_notifications.domain.NotificationsUseCase
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsDataTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun aUnitsNotificationsAndEventsOfAPeriodAreStored() {
        standIn.signIn()
        val koin = GlobalContext.get().koin
        val from = 1767225600L // 1 January 2026, 00:00 UTC, in seconds
        // Adding 86399 gives the last second of the same day, and the in-range test from..to is
        // inclusive at both ends.
        val to = from + 86399

        koin.get<NotificationsUseCase>().fetchNotifications(1001, from, to).blockingLast()

        // Notifications map to type 0 and events to type 1, filtered by unit and time just as the
        // fetch asks. Comparing sets ignores order, and the size check catches duplicates that the
        // set comparison would merge.
        val expected = listOf("notifications" to 0, "events" to 1).flatMap { (key, type) ->
            standIn.server.data.getAsJsonArray(key).map { it.asJsonObject }
                .filter { it["unit_id"].asLong == 1001L && it["time"].asLong in from..to }
                .map { Triple(type, it["time"].asLong, it["text"].asString) }
        }
        val stored = koin.get<NotificationsDb>().notificationsDao().getGetNotificationsAll().blockingFirst()
        assertEquals(3, stored.size)
        assertEquals(expected.toSet(), stored.map { Triple(it.type, it.time, it.message) }.toSet())
    }
}
