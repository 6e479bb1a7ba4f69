/*
 * Registers with Koin, each as one shared instance, the app's implementations of the unit refresh
 * settings, zone settings and sign-in screen hooks that the feature modules use.
 */
package net.quasanor.prometheus_mobile.app

import net.quasanor.prometheus.core_feature_login.data.net.AuthUIInteractor
import net.quasanor.prometheus.core_feature_objects.domain.boundary.ObjectUpdatePreferences
import net.quasanor.prometheus.core_feature_zone.domain.boundary.ZoneUpdatePreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What the app itself provides to the feature modules.
 */
val appComponentModule = module {
    single<ObjectUpdatePreferences> { ObjectUpdatePrefs }
    // get() makes Koin supply the ProfileDataRepository the constructor takes.
    single<ZoneUpdatePreferences> { ZoneUpdatePreferencesImpl(get()) }
    single<AuthUIInteractor> { AuthUIInteractorImpl(androidContext()) }
}
