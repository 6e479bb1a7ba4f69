/*
 * Sets up the application once per process: the log directory, preferences, night mode, server
 * configuration, and the Koin graph built from each feature's module. It then watches activity
 * starts and stops, so Updater hears when the app comes to the foreground and when it goes to the
 * background.
 */
package net.quasanor.prometheus_mobile.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.chibatching.kotpref.Kotpref
import net.quasanor.prometheus.core_feature_common.commonComponentModule
import net.quasanor.prometheus.core_feature_login.ConfigLoader
import net.quasanor.prometheus.core_feature_login.loginComponentModule
import net.quasanor.prometheus.core_feature_notifications.notificationComponentModule
import net.quasanor.prometheus.core_feature_objects.objectComponentModule
import net.quasanor.prometheus.core_feature_track_report.routsComponentModule
import net.quasanor.prometheus.core_feature_zone.zoneComponentModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    companion object {
        /** Told when the app's first screen comes to the front and when its last one leaves. */
        interface LifecycleDelegate {
            fun onAppBackgrounded()
            fun onAppForegrounded()
        }
    }

    /**
     * Set in onCreate, so reading it before that throws.
     */
    lateinit var updater: Updater

    override fun onCreate() {
        super.onCreate()
        // Falls back to internal storage when the external files directory is unavailable.
        System.setProperty("LOG_DIR", (getExternalFilesDir(null) ?: filesDir).path) // read by assets/logback.xml
        Kotpref.init(this)
        AppCompatDelegate.setDefaultNightMode(UIPrefs.nmType)
        // Must run before startKoin, because its apiServerUrl becomes the server_url property.
        ConfigLoader.init(this)
        startKoin {
            androidContext(this@App)
            // Modules read this value as the Koin property server_url.
            properties(mapOf("server_url" to ConfigLoader.apiServerUrl))
            modules(listOf(commonComponentModule, loginComponentModule, objectComponentModule,
                routsComponentModule, zoneComponentModule, notificationComponentModule, appComponentModule))
        }
        updater = Updater()
        registerActivityLifecycleCallbacks(ForegroundCallbacks(updater))
    }

    /** Counts the started activities: the app is in the foreground while any is. */
    private class ForegroundCallbacks(val delegate: LifecycleDelegate) : ActivityLifecycleCallbacks {
        /**
         * Counts the activities between onStart and onStop. It is unsynchronised because these
         * callbacks arrive on the main thread.
         */
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            // Fires on the step from 0 to 1, when the first activity starts. During a switch
            // between two activities the new one starts before the old one stops, so the count
            // goes 1, 2, 1 and no event fires.
            if (started++ == 0) delegate.onAppForegrounded()
        }

        override fun onActivityStopped(activity: Activity) {
            // Fires on the step from 1 to 0, when the last started activity stops.
            if (--started == 0) delegate.onAppBackgrounded()
        }

        /**
         * The remaining lifecycle events don't affect the count.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
