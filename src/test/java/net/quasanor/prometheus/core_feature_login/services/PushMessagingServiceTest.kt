/*
 * Robolectric tests for PushMessagingService. deliver finds the service the manifest registers for
 * the Firebase messaging action and checks that it is this class. It then creates the service,
 * hands it a RemoteMessage carrying the text, and idles the main looper. posted reads the
 * notifications from the shadow NotificationManager, and the tests wait for them with
 * standIn.waitFor instead of reading them at once.
 */
package net.quasanor.prometheus.core_feature_login.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
import net.quasanor.prometheus_mobile.StandInRule
import net.quasanor.prometheus_mobile.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    @get:Rule
    val standIn = StandInRule()

    /**
     * A getter, so each access queries again and waitFor sees notifications posted later.
     */
    private val posted get() = shadowOf(standIn.app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Hands the message to the service that the manifest registers for Firebase's messaging event. */
    private fun deliver(text: String) {
        val service = standIn.app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(standIn.app.packageName), 0
        ).single().serviceInfo.name
        assertEquals(PushMessagingService::class.java.name, service)
        Robolectric.buildService(PushMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("from" to "server", "message" to text)))
        // Runs the tasks the service posted to the main looper before the test goes on.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aMessagePostsANotificationWithItsTextThatOpensTheMainScreen() {
        standIn.signIn()
        ProfilePrefs.showPushNotify = true
        deliver("Truck 12 left Depot")
        standIn.waitFor { posted.isNotEmpty() }
        val notification = posted.single()
        assertEquals("Truck 12 left Depot", notification.extras.getString(Notification.EXTRA_TEXT))
        // The content intent must name MainActivity and resolve to an activity the package
        // declares.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        assertNotNull(standIn.app.packageManager.resolveActivity(opens, 0))
    }

    @Test
    fun noneWhenPushIsOffOrNobodyIsSignedIn() {
        // The app's start has found nobody stored
        assertFalse(GlobalContext.get().koin.get<LoginUseCase>().isAuthorised().blockingGet())
        // Three deliveries in turn: with nobody signed in, with push off, and with both conditions
        // met. Only the last may post.
        ProfilePrefs.showPushNotify = true
        deliver("nobody signed in")
        standIn.signIn()
        ProfilePrefs.showPushNotify = false
        deliver("push off")
        ProfilePrefs.showPushNotify = true
        deliver("both")
        standIn.waitFor { posted.isNotEmpty() }
        // The whole list is compared, so a notification from either earlier delivery would fail
        // the test.
        assertEquals(listOf("both"), posted.map { it.extras.getString(Notification.EXTRA_TEXT) })
    }

    @Test
    fun aNewPushTokenIsKept() {
        // No sign-in comes first, so storing the new token must not depend on one.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("device-token-2")
        assertEquals("device-token-2", ProfilePrefs.firebaseToken)
    }
}
