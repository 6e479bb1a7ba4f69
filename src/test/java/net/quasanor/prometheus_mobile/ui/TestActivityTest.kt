package net.quasanor.prometheus_mobile.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestActivityTest {
    @get:Rule
    val standIn = StandInRule()

    @Test
    fun theButtonsSyncTheProfilesNewLogoAndShowIt() {
        standIn.signIn()
        val profile = GlobalContext.get().koin.get<ProfileDataRepository>()
        // The first logo must finish downloading here, or the later wait could end on the old
        // logo's sync.
        standIn.waitFor { !ProfilePrefs.brandLogoNeedSync }
        val logoOnServer = standIn.server.data.getAsJsonArray("users")[0].asJsonObject["brand"].asJsonObject["logo"].asJsonObject
        logoOnServer.addProperty("color", "#00897B")
        logoOnServer.addProperty("hash", "logo-2")
        // Brings the changed hash into the app before either button is tapped.
        profile.fetchProfile().blockingLast()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val logo = activity.findViewById<ImageView>(R.id.logo)

        activity.findViewById<View>(R.id.testButton1).performClick()
        standIn.waitFor { !ProfilePrefs.brandLogoNeedSync }
        activity.findViewById<View>(R.id.testButton2).performClick()
        standIn.waitFor { logo.drawable is BitmapDrawable }

        assertEquals(Color.parseColor("#00897B"), (logo.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
