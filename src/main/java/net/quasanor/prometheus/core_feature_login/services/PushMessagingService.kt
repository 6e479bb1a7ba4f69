/*
 * Shows a local notification for incoming push messages and forwards refreshed push tokens to the
 * backend. For each received message, the login repository's authorisation check and the profile's
 * push setting are folded into one boolean. Only when that boolean is true does a data payload's
 * "message" entry go to sendNotification. sendNotification creates the channel on Android O and
 * later, builds a one-shot PendingIntent to the main activity, and posts the notification under a
 * fixed tag. onNewToken hands each new token to the login repository.
 */
package net.quasanor.prometheus.core_feature_login.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.Single

import net.quasanor.prometheus.core_feature_login.R
import net.quasanor.prometheus.core_feature_login.data.LoginRepository
import net.quasanor.prometheus.core_feature_login.data.ProfileRepository

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

class PushMessagingService : FirebaseMessagingService(), KoinComponent {

    companion object {

        private val logger = LoggerFactory.getLogger(PushMessagingService::class.java)
        private const val PUSH_NOTIF_TAG = "psh_tg"
    }


    /**
     * Both repositories are resolved lazily through Koin on first access, so the Koin graph must
     * be started before a message or token arrives.
     */
    private val authInstance: LoginRepository by inject()
    private val profileInstance: ProfileRepository by inject()

    /**
     * The same id is used to create the channel and to build the notification, so both must keep
     * this value for notifications to land in the created channel.
     */
    var KEY_NOTIFICATION_CHANNEL_ID: String = "push_notifications"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logger.debug("PushMessagingService From: ${remoteMessage.from!!}")

        // Because of the short-circuit &&, the profile setting is read only when the user is
        // authorised, and the emitted value is true only when both hold.
        authInstance.isAuthorised().flatMap { autorized ->
            if (autorized && (profileInstance.getShowPushNotification())) {
                return@flatMap Single.just(true)
            } else {
                return@flatMap Single.just(false)
            }
        }.subscribe({
            // A false result, from being unauthorised or from push being turned off, shows
            // nothing.
            when (it) {
                true -> {
                    // Check if message contains a data payload.
                    if (!remoteMessage.data.isNullOrEmpty()) {
                        logger.debug("PushMessagingService data: ${remoteMessage.data}")
                        // If the data payload has no "message" key, null reaches sendNotification
                        // and the notification is built without body text.
                        sendNotification(remoteMessage.data["message"])
                    }

                    // Check if message contains a notification payload.
                    if (remoteMessage.notification != null) {
                        // A notification-only payload is logged here but never shown by this code.
                        logger.debug("PushMessagingService Body: ${remoteMessage.notification?.body}")
                    }
                }
                else -> {

                }
            }
        }, {

        })

    }

    private fun sendNotification(messageBody: String?) {

        val notificationManager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            val name = getString(R.string.def_notification_channel_name)
            val description = getString(R.string.def_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(KEY_NOTIFICATION_CHANNEL_ID, name, importance)

            // Set channel description
            mChannel.description = description

            // Create the channel with the notificationManager
            notificationManager?.createNotificationChannel(mChannel)
        }
        val notificationIntent = Intent(Intent.ACTION_VIEW)
            .setClassName(this, "net.quasanor.prometheus_mobile.ui.MainActivity")
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The millisecond clock is truncated to its low 32 bits and serves as both the
        // PendingIntent request code and the notification id. Two messages within the same
        // millisecond would share an id, and the second would replace the first.
        val notificationId = System.currentTimeMillis().toInt()
        // FLAG_IMMUTABLE is only added on API 23 and later, where it exists. FLAG_ONE_SHOT lets
        // the intent fire once.
        val intent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                this,
                notificationId,
                notificationIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, notificationId, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT
            )
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, KEY_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(getNotificationRes())
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText(messageBody).setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(intent)

        // Posting with the same tag and id replaces an existing notification, so the time-based id
        // is what keeps separate messages apart.
        notificationManager!!.notify(
            PUSH_NOTIF_TAG,
            notificationId,
            notificationBuilder.build()
        )
    }

    private fun getNotificationRes(): Int {
        // From Lollipop on, the status-bar mipmap is used as the small icon. Older versions fall
        // back to the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return R.mipmap.ic_status_bar
        } else {
            return R.mipmap.ic_launcher
        }
    }

    /**
     * Each token refresh is logged and pushed to the server right away through the login
     * repository.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logger.debug("PushInstanceIDService token: $token")
        sendTokenToServer(token)
    }

    private fun sendTokenToServer(token: String) {
        // The result of the update is discarded by empty success and error handlers.
        authInstance.updatePushToken(token).subscribe({

        }, {

        })
    }
}
