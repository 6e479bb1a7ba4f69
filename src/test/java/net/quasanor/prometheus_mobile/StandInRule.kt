package net.quasanor.prometheus_mobile

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.squareup.picasso.PicassoProvider
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.BindException
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus_mobile.app.App
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.osmdroid.config.Configuration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

/**
 * For tests that run the real App: a fresh stand-in server (fresh data) on the port of the app's
 * `server_url` setting during each test. Afterwards it stops the server and Koin (the next test's
 * App starts Koin again) and clears the stored profile (Kotpref keeps the first test's
 * preferences object).
 */
class StandInRule : TestRule {
    lateinit var server: StandInServer

    val app: App get() = RuntimeEnvironment.getApplication() as App

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            try {
                // Android creates the manifest's content providers at the process start, Robolectric only when asked
                Robolectric.setupContentProvider(PicassoProvider::class.java)
                server = start(Uri.parse(app.getString(R.string.server_url)).port)
                base.evaluate()
            } finally {
                if (::server.isInitialized) server.stop()
                stopKoin()
                // ends the test's background work (the app's timers and loads)
                Schedulers.shutdown()
                Schedulers.start()
                ProfilePrefs.clear()
                // a fresh event bus: the test's activities, never destroyed, stay registered on this one
                EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            }
        }
    }

    /** Another run on this machine may hold the port for a while. */
    private fun start(port: Int): StandInServer {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            try {
                return StandInServer(port).start()
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(200)
            }
        }
    }

    /** osmdroid caches under [folder] and, seeing no network, downloads no tile. */
    fun noTileDownloads(folder: File) {
        Configuration.getInstance().osmdroidBasePath = folder
        Configuration.getInstance().osmdroidTileCache = File(folder, "tiles")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /**
     * At the test's start: signs the stand-in's first user in as the sign-in screen does (sign-in,
     * then the first sync) and waits for both. It signs in once the app's start has read what is
     * stored (nothing), so that reading cannot undo the sign-in.
     */
    fun signIn() {
        GlobalContext.get().koin.get<LoginUseCase>().isAuthorised().blockingGet()
        val user = server.data.getAsJsonArray("users")[0].asJsonObject
        // On a busy machine the refused loads the start began may end only after the sign-in,
        // clearing its token, or take the sync's units or zones request with them (a load already
        // running drops a new one): it signs in and syncs again.
        repeat(3) {
            GlobalContext.get().koin.get<LoginUseCase>().signIn(user["login"].asString, user["password"].asString).blockingGet()
            app.updater.updateAll().blockingGet()
            if (synced()) return
        }
    }

    /** Whether every group, unit and zone the stand-in holds is stored, units and zones in full (not only as a group's member). */
    private fun synced(): Boolean {
        val koin = GlobalContext.get().koin
        val unitGroups = koin.get<ObjectsUseCase>().getGroupsWithObjects().blockingFirst()
        val units = unitGroups.flatMap { it.objects }.filter { !it.isStub }.map { it.name }
        val zoneGroups = koin.get<ZonesUseCase>().getGroupsWithObjects().blockingFirst()
        val zones = zoneGroups.flatMap { it.objects }.filter { !it.isStub }.map { it.name }
        fun names(key: String) = server.data.getAsJsonArray(key).map { it.asJsonObject["name"].asString }
        return units.containsAll(names("units")) && zones.containsAll(names("geozones")) &&
            unitGroups.map { it.group.name }.containsAll(names("unit_groups")) &&
            zoneGroups.map { it.group.name }.containsAll(names("geozone_groups"))
    }

    /** Waits (up to 30 s) until the condition holds, running the main looper meanwhile with its clock advancing. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** Waits until [actual] equals [expected]; on timeout, the assertion tells what it is instead. */
    fun <T> waitForEqual(expected: T, actual: () -> T) {
        try {
            waitFor { actual() == expected }
        } catch (e: IllegalStateException) {
            assertEquals(expected, actual())
        }
    }

    /** The next activity that this one opens (not the sign-in screen that a refused token opens over the task). */
    fun opened(activity: Activity): Intent {
        var next: Intent? = null
        waitFor {
            next = shadowOf(activity).nextStartedActivity
            next != null && next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0
        }
        return next!!
    }
}
