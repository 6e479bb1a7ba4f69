/*
 * Robolectric tests of what the units update in ObjectsUseCase, taken from Koin's global context,
 * does when the server stops accepting the signed-in token.
 */
package net.quasanor.prometheus.core_feature_login.data

import java.util.concurrent.TimeUnit
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.StandInRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LoginRoutes

@RunWith(RobolectricTestRunner::class)
class TokenExpiryTest {
    @get:Rule
    val standIn = StandInRule()

    private fun updateUnits() = GlobalContext.get().koin.get<ObjectsUseCase>().updateGroupsAndUnits()

    @Test
    fun anExpiredTokenIsRenewedWithTheStoredLoginAndTheRequestRetried() {
        standIn.signIn()
        val oldToken = ProfilePrefs.token
        LoginRoutes.expireTokens(standIn.server)

        updateUnits().blockingLast()

        // Exactly two token requests with identical bodies are expected: the sign-in and a renewal
        // that reuses the stored login. The retried units request must then carry the new token.
        val logins = standIn.server.receivedOn("POST", "/v1/auth/token")
        assertEquals(2, logins.size)
        assertEquals(logins[0].body, logins[1].body)
        assertNotEquals(oldToken, ProfilePrefs.token)
        assertEquals(ProfilePrefs.token, standIn.server.receivedOn("GET", "/v1/units").last().headers["authorization"])
    }

    @Test
    fun aRefusedTokenIsClearedAndTheSignInScreenOpens() {
        standIn.signIn()
        // Emptying the server's tokens makes the current token refused rather than expired.
        standIn.server.tokens.clear()

        val result = updateUnits().test()
        // The wait is bounded, so a stream that never ends fails the test instead of hanging it.
        result.await(10, TimeUnit.SECONDS)

        assertEquals(1, result.errorCount())
        assertEquals("", ProfilePrefs.token)
        val opened = shadowOf(standIn.app).nextStartedActivity
        assertEquals("net.quasanor.prometheus_mobile.ui.LoginActivity", opened.component!!.className)
    }
}
