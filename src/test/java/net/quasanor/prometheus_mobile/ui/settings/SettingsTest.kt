/*
 * Exercises the settings tab of MainActivity end to end. Each test changes a row, checks the
 * stored value in ProfilePrefs or UIPrefs and the text the row shows, then looks for the effect
 * elsewhere. The effects covered are the polling of last unit messages, the map's tile sources and
 * markers, push notifications, the next track's colour and width, night mode, log export and
 * sign-out. The class implements MainTabs by supplying standIn and main, and calls the tab, view
 * and rows helpers. Tests that need state to come back from storage call restart, which stops Koin
 * and runs the application's onCreate again. Setup and teardown clear UIPrefs and reset the
 * default night mode.
 */
package net.quasanor.prometheus_mobile.ui.settings

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import android.util.TypedValue
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_login.services.PushMessagingService
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.LoginActivity
import net.quasanor.prometheus_mobile.ui.MainActivity
import net.quasanor.prometheus_mobile.ui.MainTabs
import net.quasanor.prometheus_mobile.ui.PreloadingScreenActivity
import net.quasanor.prometheus_mobile.ui.common.ShareViewModel
import net.quasanor.prometheus_mobile.ui.list_of_object.ListOfObjectsFragment
import net.quasanor.prometheus_mobile.ui.main_map.MainMapFragment
import net.quasanor.prometheus_mobile.ui.widget_map.MyMapView
import net.quasanor.prometheus_mobile.ui.widget_map.path.PolylineColored
import net.quasanor.prometheus_mobile.ui.widget_map.path.TrackContainerOverlay
import net.quasanor.prometheus_mobile.ui.widget_map.vehicle.AnimatedMarkerLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.TilesOverlay
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.slf4j.LoggerFactory
import java.io.File

// A screen tall enough for every row of the settings
@RobolectricConfig(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner::class)
class SettingsTest : MainTabs {
    @get:Rule
    override val standIn = StandInRule()

    @get:Rule
    val folders = TemporaryFolder()

    /**
     * A getter that asks Koin on each use, because restart stops Koin and a new instance takes
     * over.
     */
    private val units get() = GlobalContext.get().koin.get<ObjectsUseCase>()
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * controller is lateinit, so reaching main before openSettings throws.
     */
    override val main: MainActivity get() = controller.get()

    @Before
    fun signIn() {
        // UIPrefs is cleared before sign-in so values stored by an earlier test do not shape this
        // screen.
        UIPrefs.clear()
        // newFolder creates an osmdroid subfolder of the temporary folder for noTileDownloads.
        standIn.noTileDownloads(folders.newFolder("osmdroid"))
        standIn.signIn()
    }

    @After
    fun forgetSettings() {
        // isInitialized covers tests that fail before openSettings has built the activity.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // polling left running would go on with this test's token into the next test
        units.stopUpdateUnits()
        UIPrefs.clear()
        // setDefaultNightMode is process-wide static state, so the night-mode test's choice would
        // otherwise reach every later test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Starts the main screen and opens its settings tab. */
    private fun openSettings() {
        // setup().visible() runs create through resume and shows the window.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        // a start with nobody signed in may have asked for the sign-in screen already
        shadowOf(standIn.app).clearNextStartedActivities()
        tab(R.id.navigation_settings, SettingsFragment::class.java)
    }

    private fun click(id: Int) {
        // Every click is followed by draining the main looper, so dialogs and stored values are in
        // place for the next line.
        view<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Picks an entry of the list that the row opens. */
    private fun choose(row: Int, entry: Int) {
        click(row)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, entry, entry.toLong())
        ShadowLooper.idleMainLooper()
    }

    /** Sets the number picker that the row opens and confirms it. */
    private fun pick(row: Int, value: Int) {
        click(row)
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // Sets the value directly on the picker, then confirms it with the dialog's button1; the
        // dialog's layout must carry both ids.
        dialog.findViewById<NumberPicker>(R.id.numberPicker1).value = value
        dialog.findViewById<View>(R.id.button1).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun map(): MyMapView {
        // Switches to the map tab first, so its fragment's MyMapView exists when view() looks it
        // up.
        tab(R.id.navigation_map, MainMapFragment::class.java)
        return view(R.id.mapView)
    }

    /**
     * Titles of the vehicle markers; single() throws unless exactly one AnimatedMarkerLayer is on
     * the map.
     */
    private fun markers(map: MyMapView) = map.overlays.filterIsInstance<AnimatedMarkerLayer>().single().items.map { it.title }

    private fun tileSource(overlay: TilesOverlay): String {
        // TilesOverlay keeps its provider in the private field mTileProvider, which is read by
        // reflection to get the tile source's name.
        val provider = TilesOverlay::class.java.getDeclaredField("mTileProvider").apply { isAccessible = true }
        return (provider.get(overlay) as MapTileProviderBase).tileSource.name()
    }

    /**
     * Counts the GETs of last unit messages recorded by the server, which is the polling the
     * auto-refresh test measures.
     */
    private fun fetches() = standIn.server.receivedOn("GET", "/v1/units/last-messages").size

    @Test
    fun autoRefreshPollsAtThePickedIntervalUntilItIsSwitchedOff() {
        openSettings()
        val before = fetches()
        // Turning auto refresh on must store it and lead to at least one fetch beyond those
        // already made.
        click(R.id.pref_auto_refresh)
        assertTrue(ProfilePrefs.automaticUpdate)
        standIn.waitFor { fetches() > before }

        pick(R.id.pref_refresh_interval, 3)
        assertEquals(3, ProfilePrefs.refreshInterval)
        assertEquals("3 s", text(R.id.pref_refresh_interval_value))
        val picked = fetches()
        standIn.waitFor { fetches() > picked }
        // Timing starts at the first fetch after the change, not at the change itself, so the gap
        // measured is one whole interval; with 3 s the next fetch must follow within 2000 to 4500
        // ms.
        val first = System.currentTimeMillis()
        standIn.waitFor { fetches() > picked + 1 }
        // the default interval is 20 s
        assertTrue(System.currentTimeMillis() - first in 2000..4500)

        click(R.id.pref_auto_refresh)
        assertFalse(ProfilePrefs.automaticUpdate)
        val stopped = fetches()
        // Waits 3.5 s, longer than one 3 s interval, during which the fetch count must stay the
        // same.
        Thread.sleep(3500)
        assertEquals(stopped, fetches())
    }

    @Test
    fun theMapTypeTrafficSingleModeAndGroupingChangeTheMapAndTheUnitsList() {
        // every unit ticked, as before single mode
        UIPrefs.singleMode = false
        // blockingGet waits for the stored change to finish before the activity is built.
        units.setGroupCheckedAll("").blockingGet()
        openSettings()
        // Looks the index up from the map_names_value array rather than hard-coding it, so it
        // follows the array's order.
        val yandex = main.resources.getStringArray(R.array.map_names_value).indexOf("yandex_standard")
        choose(R.id.pref_map, yandex)
        assertEquals("yandex_standard", UIPrefs.mapType)
        assertEquals("Yandex", text(R.id.pref_map_value))
        click(R.id.pref_switch_traffic)
        assertTrue(UIPrefs.trafficSwitch)
        click(R.id.pref_switch_single_mode)
        assertTrue(UIPrefs.singleMode)
        click(R.id.pref_switch_unit_grouts)
        assertTrue(UIPrefs.displayGroup)

        val map = map()
        // The base tiles overlay's source must be the one the chosen map type names.
        assertEquals("YandexStandard", tileSource(map.overlayManager.tilesOverlay))
        // Traffic tiles sit as TilesOverlay items inside folder overlays; exactly one is expected.
        val traffic = map.overlays.filterIsInstance<FolderOverlay>().flatMap { it.items }.filterIsInstance<TilesOverlay>()
        assertEquals(listOf("YandexTrafficProvider"), traffic.map { tileSource(it) })
        // a unit chosen (in the list or on the map) now shows alone
        ViewModelProvider(main).get(ShareViewModel::class.java).select(1002)
        // In single mode only the marker of the selected unit 1002 remains.
        standIn.waitFor { markers(map) == listOf("Van 3") }

        tab(R.id.navigation_units, ListOfObjectsFragment::class.java)
        // units without a group sit in the unnamed group 0, which starts expanded
        standIn.waitFor { rows() == listOf("", "Sedan 7", "Trucks", "Vans") }
    }

    @Test
    fun pushNotificationsShowOnlyWhileTheSwitchIsOn() {
        openSettings()
        click(R.id.pref_notification)
        assertTrue(ProfilePrefs.showPushNotify)

        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called directly.
        val push = Robolectric.setupService(PushMessagingService::class.java)
        // Each message is a bundle with a sender and a text; the test expects the text to become
        // the notification's content.
        fun receive(text: String) = push.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "42"); putString("message", text) }))
        receive("Truck 12 left Depot")
        val notifications = shadowOf(standIn.app.getSystemService(NotificationManager::class.java))
        // Polls until the first notification has been posted.
        standIn.waitFor { notifications.allNotifications.isNotEmpty() }
        assertEquals("Truck 12 left Depot", shadowOf(notifications.allNotifications.single()).contentText)

        click(R.id.pref_notification)
        assertFalse(ProfilePrefs.showPushNotify)
        receive("Van 3 left Depot")
        // With nothing to wait for, a fixed 500 ms pause gives any posting time to happen before
        // counting.
        Thread.sleep(500)
        // Still one, so the message sent while the switch is off produced no notification.
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun theNextTrackHasThePickedColourAndWidth() {
        openSettings()
        // Entry 1 of the colour list; the same index picks the expected colour from
        // track_color_values below.
        choose(R.id.pref_track_color, 1)
        pick(R.id.pref_track_width, 12)
        assertEquals("Red", text(R.id.pref_track_color_value))
        assertEquals("12 dp", text(R.id.pref_track_width_value))

        val map = map()
        // yesterday's track of Truck 12, built from the info sheet's track tab
        ViewModelProvider(main)[ShareViewModel::class.java].select(1001)
        main.findViewById<TabLayout>(R.id.tabs).getTabAt(2)!!.select()
        ShadowLooper.idleMainLooper()
        val options = main.findViewById<View>(R.id.fragmentContainer)
        options.findViewById<View>(R.id.report_fast_yesterday_button).performClick()
        options.findViewById<View>(R.id.buildButton).performClick()
        // Waits until a track overlay has been added to the map.
        standIn.waitFor { map.overlays.any { it is TrackContainerOverlay } }
        val path = map.overlays.filterIsInstance<TrackContainerOverlay>().single().items.filterIsInstance<PolylineColored>().single()
        assertEquals(main.resources.getIntArray(R.array.track_color_values)[1], path.color)
        // The expected width converts 12 dp to pixels with the display metrics and truncates to an
        // integer before comparing as a float; at density 1.5 that gives 18.0, and at 2.625 it
        // gives 31.5, truncated to 31.0.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, main.resources.displayMetrics).toInt().toFloat(), path.paint.strokeWidth)
    }

    @Test
    fun nightModeChangesTheAppsModeNowAndAtTheNextStart() {
        // activities that earlier tests left alive would be recreated too, with their receivers gone
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        openSettings()
        // Entry 2 of the night-mode list must store MODE_NIGHT_YES.
        choose(R.id.pref_night_mode, 2)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UIPrefs.nmType)
        // The mask picks the night bits out of uiMode; the wait ends once the activity's
        // configuration reports night.
        standIn.waitFor { main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES }

        // The static default is reset first, so the check after restart passes only if start-up
        // reads the stored mode again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        restart()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun exportCopiesTheLogFilesIntoThePickedFolder() {
        // the app's logging, started as on a device, whose external storage is there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        (LoggerFactory.getILoggerFactory() as LoggerContext).apply { reset(); ContextInitializer(this).autoConfig() }
        // The line the exported copy must contain.
        LoggerFactory.getLogger("test").info("a line for the log")
        // Exactly one .log file must be in the app's external files directory after the write.
        val logs = standIn.app.getExternalFilesDir(null)!!.listFiles { f -> f.name.endsWith(".log") }!!
        assertEquals(1, logs.size)

        // The companion's dir must be set before the provider serves any document.
        FolderProvider.dir = folders.newFolder("picked")
        // Registers FolderProvider under AUTHORITY; a DocumentsProvider must be exported, grant
        // URI permissions and require MANAGE_DOCUMENTS for reading and writing.
        Robolectric.buildContentProvider(FolderProvider::class.java).create(ProviderInfo().apply {
            authority = FolderProvider.AUTHORITY; exported = true; grantUriPermissions = true
            readPermission = android.Manifest.permission.MANAGE_DOCUMENTS; writePermission = readPermission
        })
        openSettings()
        click(R.id.sendLogBtn)
        // The log button must launch a folder picker for a result.
        val asked = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.action)
        // A tree URI whose document id is root, which FolderProvider.file maps to dir.
        val tree = DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, "root")
        // Answers the picker as if the user had chosen that folder.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(tree))
        ShadowLooper.idleMainLooper()

        val copied = FolderProvider.dir.listFiles()!!.single()
        // The copy keeps the log's base name and gets .txt, which createDocument appends to the
        // display name; for example app.log becomes app.txt.
        assertEquals(logs[0].nameWithoutExtension + ".txt", copied.name)
        assertTrue(copied.readText().contains("a line for the log"))
        // the message begins with a Cyrillic С
        assertEquals("\u0421opying files completed (1/1)", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signOutOpensSignInAndARestartStaysThere() {
        openSettings()
        click(R.id.toolbar_right_button)
        // peekNextStartedActivity leaves the intent queued for nextStartedActivity to take below.
        standIn.waitFor { shadowOf(main).peekNextStartedActivity() != null }

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, opened.component!!.className)
        // Exactly these two flags, so the sign-in screen starts in a cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags)
        assertEquals("", ProfilePrefs.password)
        assertEquals("", ProfilePrefs.token)

        restart()
        // After restart the splash screen must send the user to sign-in, since the emptied token
        // is what was stored.
        val splash = Robolectric.buildActivity(PreloadingScreenActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, standIn.opened(splash).component!!.className)
    }

    /** A restart of the app's process: Koin and the repositories come up again from what is stored. */
    private fun restart() {
        // Koin is stopped first, because starting it again while it is still running throws.
        stopKoin()
        standIn.app.onCreate()
    }

    /** The folder the user picks, as a documents provider serves it: files straight under its root. */
    class FolderProvider : DocumentsProvider() {
        /**
         * Kept in the companion so the test can set dir before Robolectric creates the provider
         * instance.
         */
        companion object {
            const val AUTHORITY = "test.picked.folder"
            lateinit var dir: File
        }

        /**
         * The id root maps to dir itself; any other id is a file name directly under it.
         */
        private fun file(id: String) = if (id == "root") dir else File(dir, id)

        override fun onCreate() = true
        /**
         * One root column and no rows, so no root is listed; the test hands over the tree URI
         * directly.
         */
        override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf(DocumentsContract.Root.COLUMN_ROOT_ID))
        /**
         * Fills only these three columns; the MIME type is the directory type for a directory and
         * text/plain otherwise.
         */
        override fun queryDocument(documentId: String, projection: Array<out String>?): Cursor =
            MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME)).apply {
                addRow(arrayOf(documentId, if (file(documentId).isDirectory) Document.MIME_TYPE_DIR else "text/plain", file(documentId).name))
            }
        /**
         * Returns no children, whatever the folder holds.
         */
        override fun queryChildDocuments(parentDocumentId: String, projection: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID))
        /**
         * Any document counts as a child of root, which suits a flat folder.
         */
        override fun isChildDocument(parentDocumentId: String, documentId: String) = parentDocumentId == "root"
        /**
         * Ignores mimeType and always creates a .txt file named after displayName; createNewFile
         * leaves an existing file in place.
         */
        override fun createDocument(parentDocumentId: String, mimeType: String, displayName: String): String {
            File(dir, "$displayName.txt").createNewFile()
            return "$displayName.txt"
        }
        /**
         * Opens the file with the mode string parsed into flags, for example "w" for writing.
         */
        override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode))
    }
}
