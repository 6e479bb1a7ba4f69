/*
 * Koin definitions that wire the notifications feature from HTTP client up to use case. Every one
 * is a single, so each is built once on first request and then shared.
 */
package net.quasanor.prometheus.core_feature_notifications

import android.content.Context
import androidx.room.Room
import net.quasanor.prometheus.core_feature_notifications.data.NotificationsRepository
import net.quasanor.prometheus.core_feature_notifications.data.db.NotificationsDb
import net.quasanor.prometheus.core_feature_notifications.data.net.Api
import net.quasanor.prometheus.core_feature_notifications.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_notifications.domain.NotificationsUseCase
import net.quasanor.prometheus.core_feature_notifications.domain.gateways.NotificationsDataRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Needs the Koin property "server_url" and, from other modules, Gson, Interceptor and AuthManager.
 */
val notificationComponentModule = module {
    // Gson comes from Koin rather than a default instance, and the shared interceptor is the only
    // one added to this client.
    single<ApiInterface> {
        Retrofit.Builder()
            .baseUrl(getProperty<String>("server_url"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .client(OkHttpClient().newBuilder().addInterceptor(get<Interceptor>()).build())
            .build()
            .create(ApiInterface::class.java)
    }
    single { Api(get(), get()) }
    // The table only holds the last fetch, which starts by clearing it, so it lives in memory.
    single { Room.inMemoryDatabaseBuilder(get<Context>(), NotificationsDb::class.java).build() }
    // The DAO comes from the one database single, so the repository and anything else asking for
    // the DAO see the same in-memory tables.
    single { get<NotificationsDb>().notificationsDao() }
    // Callers ask for the NotificationsDataRepository interface, not the class.
    single<NotificationsDataRepository> { NotificationsRepository(get(), get()) }
    single { NotificationsUseCase(get()) }
}
