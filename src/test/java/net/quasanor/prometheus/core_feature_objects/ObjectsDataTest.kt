/*
 * Robolectric tests of units moving between the server's data in standIn.server and the local
 * database, through ObjectsUseCase and Api injected from Koin. held reads a unit by name straight
 * from the server's units array, while unit and units read what the app has stored. sync runs the
 * app's updater and requires true within 20 seconds. restoreSettings sets the auto-update
 * preferences back to false and 20 after each test, so the refresh test does not leave them
 * changed.
 */
package net.quasanor.prometheus.core_feature_objects

import android.app.Activity
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_objects.data.net.Api
import net.quasanor.prometheus.core_feature_objects.domain.entity.Command
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.UnitRoutes

@RunWith(RobolectricTestRunner::class)
class ObjectsDataTest : KoinComponent {

    @get:Rule
    val standIn = StandInRule()

    private val useCase: ObjectsUseCase by inject()
    private val api: Api by inject()

    @After
    fun restoreSettings() {
        ProfilePrefs.automaticUpdate = false
        ProfilePrefs.refreshInterval = 20
    }

    /**
     * The timeout turns a hang into a failure after 20 seconds.
     */
    private fun sync() = assertTrue(standIn.app.updater.updateAll().timeout(20, TimeUnit.SECONDS).blockingGet())

    private fun units(): List<ObjectShort> = useCase.getObjects().blockingFirst()

    private fun unit(name: String) = units().firstOrNull { it.name == name }

    private fun held(name: String) = standIn.server.data.getAsJsonArray("units").map { it as JsonObject }
        .firstOrNull { it.get("name").asString == name }

    @Test
    fun afterSignInTheUnitsAndGroupsTheServerHoldsAreStoredWithTheirLastMessages() {
        standIn.signIn()
        val groups = useCase.getGroupsWithObjects().blockingFirst()
            .associate { it.group.name to it.objects.map { unit -> unit.name } }
        // Groups are keyed by name and hold their units' names.
        assertEquals(listOf("Truck 12"), groups["Trucks"])
        assertEquals(listOf("Van 3"), groups["Vans"])
        // Sedan 7 is in no group on the server, so it lands in the default group
        assertTrue("Sedan 7" in groups[""]!!)
        val truck = useCase.getObject(1001).blockingFirst()
        val lmsg = truck.lastMessage!!
        // Coordinates are compared within 1e-6, and the mileage within 1e-3.
        assertEquals(28.9653, lmsg.position!!.lat!!, 1e-6)
        assertEquals(-82.1341, lmsg.position!!.lon!!, 1e-6)
        assertEquals(54, lmsg.speed)
        assertTrue(lmsg.ignition)
        assertEquals("1200 N Main St, Inverness, FL", lmsg.address)
        assertEquals(152.4f, lmsg.mileage!!, 1e-3f)
        // Sensors are compared by name. Only the one keyed pwr is also compared by value.
        assertEquals(listOf("Ignition", "Cargo temperature", "Power" to "13.8 V"),
            lmsg.sensors.map { if (it.key == "pwr") it.name to it.value else it.name })
        assertEquals(listOf("Engine block", "Siren"), truck.commandInfo!!.map { it.name })
    }

    @Test
    fun aUnitWhoseIconColourTheAppCannotReadIsStoredWithTheOthers() {
        // Changed before sign-in, so the colour the app cannot read is already in the first
        // download.
        held("Van 3")!!.getAsJsonObject("info2").addProperty("icon_color", "teal-ish")
        standIn.signIn()
        assertEquals(setOf("Truck 12", "Van 3", "Sedan 7"), units().map { it.name }.toSet())
    }

    @Test
    fun withAutoRefreshAMovedUnitShowsItsNewPositionUntilTheAppGoesToTheBackground() {
        ProfilePrefs.automaticUpdate = true
        // A one-unit interval makes refreshes happen within the waits below.
        ProfilePrefs.refreshInterval = 1
        standIn.signIn()
        // Marking unit 1001 checked puts it in getObjectsSelectedAndValid, which the wait below
        // polls.
        useCase.setObjectChecked(1001).blockingGet()
        // A started activity keeps the app in the foreground, and stopping it later sends the app
        // to the background.
        val screen = Robolectric.buildActivity(Activity::class.java).create().start()

        UnitRoutes.move(standIn.server, 1001, 28.9701, -82.1288, 61, "3 Oak St, Inverness, FL")
        standIn.waitFor {
            useCase.getObjectsSelectedAndValid().blockingFirst().singleOrNull()?.lastMessage?.position?.lat == 28.9701
        }

        screen.stop()
        Thread.sleep(300) // a refresh already under way may still land
        // The request count is taken after the stop. After the 2.5 s wait the count must be
        // unchanged, and the stored position must still be the first move's.
        val requests = standIn.server.receivedOn("GET", "/v1/units/last-messages").size
        UnitRoutes.move(standIn.server, 1001, 28.9800, -82.1200, 40, "9 Pine St, Inverness, FL")
        Thread.sleep(2500)
        assertEquals(requests, standIn.server.receivedOn("GET", "/v1/units/last-messages").size)
        assertEquals(28.9701, unit("Truck 12")!!.lastMessage!!.position.lat!!, 1e-6)
    }

    @Test
    fun addingAUnitPutsItOnTheServerAndInTheDatabaseButARepeatedImeiIsRefused() {
        standIn.signIn()

        // Creation must report true and put the given hw_id and hw_type on the server.
        assertTrue(useCase.createUnitCommand("Trailer 5", "356938035643833", "gl300").timeout(20, TimeUnit.SECONDS).blockingGet())
        assertEquals("356938035643833", held("Trailer 5")!!.get("hw_id").asString)
        assertEquals("gl300", held("Trailer 5")!!.get("hw_type").asString)
        assertTrue(unit("Trailer 5") != null)

        // UNIT_ALREADY_EXISTS is expected here, so this IMEI must already belong to a held unit,
        // and no unit named Copy may appear.
        val error = useCase.createUnitCommand("Copy", "356938035643809", "fmb920").test()
            .awaitDone(20, TimeUnit.SECONDS).errors().single()
        assertEquals(ServerException.UNIT_ALREADY_EXISTS, (error as ServerException).errorCode)
        assertEquals(null, held("Copy"))
    }

    @Test
    fun renamingAndDeletingAUnitChangeTheServerAndAfterTheSyncTheDatabase() {
        standIn.signIn()

        // Api calls change only the server. The stored list stays at the old three names, in name
        // order, until the sync.
        assertTrue(api.renameUnit(1002, "Van 3B").blockingGet())
        assertTrue(api.deleteUnit(1003).blockingGet())
        assertTrue(held("Van 3B") != null)
        assertEquals(null, held("Sedan 7"))
        assertEquals(listOf("Sedan 7", "Truck 12", "Van 3"), units().map { it.name })

        // After the sync the deleted unit is gone and the renamed one shows its new name.
        sync()
        assertEquals(listOf("Truck 12", "Van 3B"), units().map { it.name })
        assertEquals("Van 3B", api.getUnit(1002).blockingGet().name)
    }

    @Test
    fun aCommandReachesTheServerAndAnErrorBodyReportsFailure() {
        standIn.signIn()

        // The command's id and true flag reach the server as the text 1 on.
        assertTrue(useCase.sendUnitCommand(1001, Command("1", "Engine block on", true)).blockingGet())
        val sent = standIn.server.data.getAsJsonArray("unit_commands").single() as JsonObject
        assertEquals(1001, sent.get("unit_id").asLong)
        assertEquals("1 on", sent.get("command").asString)

        // Sedan 7 has no outputs
        val error = useCase.sendUnitCommand(1003, Command("1", "Engine block off", false)).test()
            .awaitDone(20, TimeUnit.SECONDS).errors().single() as ServerException
        // The refused command carries a non-empty message, and the server still holds only the
        // first command.
        assertEquals(ServerException.INVALID_TYPE_CMD, error.errorCode)
        assertFalse(error.message.isNullOrEmpty())
        assertEquals(1, standIn.server.data.getAsJsonArray("unit_commands").size())
    }
}
