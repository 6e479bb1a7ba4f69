/*
 * Checks the splash screen in three states. With nothing stored it opens sign-in. After a sign-in
 * and a simulated restart it signs in with the stored login and opens the main screen. After a
 * sync it shows the profile's downloaded logo and background. Native graphics mode lets the tests
 * read real pixel colours from the decoded bitmaps.
 */
package net.quasanor.prometheus_mobile.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTest {
    @get:Rule
    val standIn = StandInRule()

    /** A new process: the App starts again over what the last one stored. */
    private fun restart() {
        // Koin must stop first, because onCreate starts it again over the stored profile.
        stopKoin()
        standIn.app.onCreate()
    }

    @Test
    fun withNothingStoredTheSplashOpensSignIn() {
        val splash = Robolectric.buildActivity(PreloadingScreenActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, standIn.opened(splash).component!!.className)
    }

    @Test
    fun afterARestartTheSplashSignsInWithTheStoredLoginAndOpensTheMap() {
        standIn.signIn()
        restart()
        val splash = Robolectric.buildActivity(PreloadingScreenActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, standIn.opened(splash).component!!.className)
        assertEquals(2, standIn.server.receivedOn("POST", "/v1/auth/token").size)
    }

    @Test
    fun theProfilesLogoAndBackgroundAreDownloadedAndShownOnTheSplash() {
        standIn.signIn()
        // Waits until neither image is flagged as needing a sync before the splash opens.
        standIn.waitFor { !ProfilePrefs.brandLogoNeedSync && !ProfilePrefs.brandBgNeedSync }
        val splash = Robolectric.buildActivity(PreloadingScreenActivity::class.java).setup().get()
        val logo = splash.findViewById<ImageView>(R.id.logo)
        val background = splash.findViewById<ImageView>(R.id.background)
        standIn.waitFor { splash.loadLogoCompleted && splash.loadBgCompleted }
        // The top-left pixel tells the two images apart, since the logo and the background have
        // different colours.
        assertEquals(Color.parseColor("#1E88E5"), (logo.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        assertEquals(Color.parseColor("#8E24AA"), (background.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
