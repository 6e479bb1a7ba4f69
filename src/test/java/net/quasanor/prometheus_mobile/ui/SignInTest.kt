package net.quasanor.prometheus_mobile.ui

import android.app.Activity
import android.widget.EditText
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val standIn = StandInRule()

    private fun signInScreen(login: String, password: String): Activity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Runs the screen's posted start-up work for 100 ms before anything is typed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        activity.findViewById<EditText>(R.id.login_text).setText(login)
        activity.findViewById<EditText>(R.id.pass_text).setText(password)
        activity.findViewById<android.view.View>(R.id.sign_in_button).performClick()
        return activity
    }

    @Test
    fun signingInWithTheStandInsLoginOpensTheMap() {
        val activity = signInScreen("demo", "demo123")
        assertEquals(MainActivity::class.java.name, standIn.opened(activity).component!!.className)
        // The credentials go form-encoded in one POST; a second token request would make single()
        // fail.
        assertEquals("login=demo&password=demo123", standIn.server.receivedOn("POST", "/v1/auth/token").single().body)
    }

    @Test
    fun wrongInputShowsItsMessageAndStaysOnSignIn() {
        // A blank login and a two-letter password both give the empty-login message; a wrong
        // password gives the server's password message.
        val cases = listOf(
            Triple(" ", "demo123", R.string.ui_error_empty_login),
            Triple("demo", "ab", R.string.ui_error_empty_login),
            Triple("demo", "wrong1", R.string.network_error_password))
        for ((login, password, message) in cases) {
            // Clears the previous case's toast so the wait below sees only this case's.
            ShadowToast.reset()
            val activity = signInScreen(login, password)
            standIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            // Drains every started activity until none is left; none of them may be the main
            // screen.
            assertFalse(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component!!.className == MainActivity::class.java.name })
        }
    }

    @Test
    fun whatWasTypedStaysWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        screen.get().findViewById<EditText>(R.id.login_text).setText("demo")
        screen.recreate()
        assertEquals("demo", screen.get().findViewById<EditText>(R.id.login_text).text.toString())
    }
}
