package net.quasanor.prometheus_mobile.app

import android.content.Context
import android.content.Intent
import io.reactivex.Single
import net.quasanor.prometheus.core_feature_login.data.net.AuthUIInteractor

class AuthUIInteractorImpl(private val context: Context) : AuthUIInteractor {

    /** Nothing to drop beforehand: the sync after sign-in replaces the previous user's units and zones. */
    override fun cleanUpData(): Single<Boolean> = Single.just(true)

    /** The sign-in screen, in place of whatever the user had open. */
    override fun openCredentialScreen() {
        context.startActivity(Intent().setClassName(context, "net.quasanor.prometheus_mobile.ui.LoginActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
