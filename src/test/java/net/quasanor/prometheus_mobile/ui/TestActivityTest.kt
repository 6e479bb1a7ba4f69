package net.quasanor.prometheus_mobile.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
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
    fun theButtonsSyncTheProfilesLogoAndShowIt() {
        val koin = GlobalContext.get().koin
        koin.get<LoginUseCase>().signIn("demo", "demo123").blockingGet()
        koin.get<ProfileDataRepository>().fetchProfile().blockingLast()
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val logo = activity.findViewById<ImageView>(R.id.logo)

        activity.findViewById<android.view.View>(R.id.testButton1).performClick()
        standIn.waitFor { koin.get<ProfileDataRepository>().getLogo().blockingGet().first != null }
        activity.findViewById<android.view.View>(R.id.testButton2).performClick()
        standIn.waitFor { logo.drawable is BitmapDrawable }

        assertEquals(Color.parseColor("#1E88E5"), (logo.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }
}
