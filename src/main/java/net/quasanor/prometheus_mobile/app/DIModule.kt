package net.quasanor.prometheus_mobile.app

import net.quasanor.prometheus.core_feature_login.data.net.AuthUIInteractor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What the app itself provides to the feature modules.
 */
val appComponentModule = module {
    single<AuthUIInteractor> { AuthUIInteractorImpl(androidContext()) }
}
