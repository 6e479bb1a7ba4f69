/*
 * Koin module that wires the login feature, each binding a `single` that Koin creates lazily on
 * first request and then reuses within the container. Server settings come from ConfigLoader and
 * feed the Retrofit ApiInterface, while ProfileDb supplies both the DAO and the database handle to
 * the repositories. The interface bindings AuthManager, AuthDataRepository, ProfileDataRepository
 * and PaymentDataRepository resolve to the concrete repository singles, so each lookup returns the
 * same object.
 */
package net.quasanor.prometheus.core_feature_login

import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_login.data.LoginRepository
import net.quasanor.prometheus.core_feature_login.data.PaymentRepository
import net.quasanor.prometheus.core_feature_login.data.ProfileRepository
import net.quasanor.prometheus.core_feature_login.data.db.FileHelper
import net.quasanor.prometheus.core_feature_login.data.db.ProfileDb
import net.quasanor.prometheus.core_feature_login.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_login.data.net.AuthApi
import net.quasanor.prometheus.core_feature_login.data.net.AuthUIInteractor
import net.quasanor.prometheus.core_feature_login.data.net.ServerConfig
import net.quasanor.prometheus.core_feature_login.domain.gateways.AuthDataRepository
import net.quasanor.prometheus.core_feature_login.domain.gateways.PaymentDataRepository
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
import org.koin.core.KoinApplication
import org.koin.dsl.module
import org.koin.ext.getFullName

val loginComponentModule = module {
    single<ServerConfig> {
        ServerConfig(
            serverUrl = ConfigLoader.apiServerUrl,
            port = ConfigLoader.port,
            apiVersion = ConfigLoader.apiVersion,
            baseUrl = ConfigLoader.bfApiServerUrl,
            root = ConfigLoader.root,
            streamPort = ConfigLoader.streamPort,
        )
    }

    single<ApiInterface> {
        // Only serverUrl from the config is used as the Retrofit base here.
        val appConfig: ServerConfig = get()
        ApiManager.buildRetrofitService(appConfig.serverUrl, ApiInterface::class)
    }

    single<AuthApi> {
        AuthApi(get(), get())
    }

    single<ProfileDb> {
        ProfileDb.getDb(get())
    }

    single<FileHelper> {
        FileHelper(get())
    }

    single<LoginRepository> {
        val profileDb = get<ProfileDb>()
        // The DAO and the database object come from the same ProfileDb single.
        LoginRepository(
            profileDb.userDao(),
            get(),
            profileDb,
            // The UI interactor is optional; fall back to null when it is not registered
            try {
                // Any exception during resolution, not just a missing definition, is logged and
                // turns into null. Because this single runs once, LoginRepository keeps that null
                // for the container's lifetime, even if the interactor is registered afterwards.
                get<AuthUIInteractor>()
            } catch (e: Exception) {
                KoinApplication.logger.error(
                    "Can't get instance for ${AuthUIInteractor::class.getFullName()}")
                null
            }
        )
    }

    single<AuthManager> {
        // Returns the existing LoginRepository instance rather than building a second one, so auth
        // and login code act on one object.
        get<LoginRepository>()
    }

    single<AuthDataRepository> {
        get<LoginRepository>()
    }

    single<ProfileRepository> {
        val profileDb = get<ProfileDb>()
        ProfileRepository(profileDb.userDao(), get(), get(),
            get())
    }

    single<ProfileDataRepository> {
        get<ProfileRepository>()
    }

    single<PaymentRepository> {
        PaymentRepository()
    }
    single<PaymentDataRepository> {
        get<PaymentRepository>()
    }

    single<LoginUseCase> {
        LoginUseCase(get(), get())
    }

}
