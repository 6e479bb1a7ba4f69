package net.quasanor.prometheus.core_feature_login.data.net

import io.reactivex.Single

/**
 * What the app does for the login module: clears the previous user's data when another user
 * signs in, and opens the sign-in screen when the server refuses the token.
 */
interface AuthUIInteractor {
    fun cleanUpData(): Single<Boolean>
    fun openCredentialScreen()
}
