package net.quasanor.prometheus.core_feature_zone

import net.quasanor.prometheus.core_feature_zone.data.net.Api
import net.quasanor.prometheus.core_feature_zone.data.net.dto.responce.DtoGeoZone
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Point
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZoneDataTest {
    @get:Rule
    val standIn = StandInRule()

    private val zones get() = GlobalContext.get().koin.get<ZonesUseCase>()
    private fun served(key: String) = standIn.server.data.getAsJsonArray(key).map { it.asJsonObject }
    private fun storedIds() = zones.getZones().blockingFirst().map { it.zoneId }.toSet()
    private fun selectedIds() = zones.getZonesSelected().blockingFirst().map { it.zoneId }

    @Test
    fun theStandInsZonesAndGroupsAreStoredAtSignIn() {
        standIn.signIn()

        val stored = zones.getZones().blockingFirst().associate { it.zoneId to Pair(it.name, it.radius) }
        assertEquals(served("geozones").associate {
            it["id"].asLong to Pair(it["name"].asString, if (it["radius"].isJsonNull) null else it["radius"].asDouble)
        }, stored)
        val groups = zones.getGroupsWithObjects().blockingFirst().associate { it.group.groupId to it.objects.map { z -> z.zoneId }.toSet() }
        served("geozone_groups").forEach {
            assertEquals(it["zones"].asJsonArray.map { id -> id.asLong }.toSet(), groups[it["id"].asLong])
        }
    }

    @Test
    fun tickingAZoneSelectsItAndTickingItAgainClearsIt() {
        standIn.signIn()

        zones.setZoneChecked(2).blockingGet()
        assertEquals(listOf(2L), selectedIds())
        // a refresh keeps the user's choice
        zones.updateGroupsAndZones().blockingLast()
        assertEquals(listOf(2L), selectedIds())
        zones.setZoneChecked(2).blockingGet()
        assertEquals(emptyList<Long>(), selectedIds())
    }

    @Test
    fun anAddedZoneIsStoredWithTheStandInsId() {
        standIn.signIn()

        val zone = GeozoneFull(0, "Gate", null, 120.0, listOf(Point(28.85, -82.31, null)), null, null)
        assertTrue(zones.createNewZones(zone).blockingGet())

        val sent = served("geozones").last()
        assertEquals("Gate", sent["name"].asString)
        val stored = zones.getZone(sent["id"].asLong).blockingFirst()
        assertEquals(Pair("Gate", 120.0), Pair(stored.name, stored.radius))
    }

    @Test
    fun editingAndDeletingThroughTheApiChangeTheStandInsZones() {
        standIn.signIn()
        val api = GlobalContext.get().koin.get<Api>()

        val edit = DtoGeoZone(1, "Main depot", "450", null, 0f, "", arrayOf(arrayOf(28.84, -82.33)))
        assertTrue(api.editGeozone(edit).blockingGet())
        assertTrue(api.deleteGeozones(3).blockingGet())

        val held = served("geozones").associateBy { it["id"].asLong }
        assertEquals(setOf(1L, 2L), held.keys)
        assertEquals(Pair("Main depot", 450.0), Pair(held.getValue(1)["name"].asString, held.getValue(1)["radius"].asDouble))
        // the next refresh drops the deleted zone from the database
        zones.updateGroupsAndZones().blockingLast()
        assertEquals(setOf(1L, 2L), storedIds())
    }
}
