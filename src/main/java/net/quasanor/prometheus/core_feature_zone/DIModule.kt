/*
 * Wires the zone feature into Koin. Each single definition is created on first request and then
 * shared, so the API, the zones database, its DAO, the repository and the use case each exist once
 * per container. getApi assembles the HTTP client and the Retrofit service from a ServerConfig, a
 * Gson and an interceptor.
 */
package net.quasanor.prometheus.core_feature_zone

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import net.quasanor.prometheus.core_feature_zone.data.ZoneRepository
import net.quasanor.prometheus.core_feature_zone.data.db.GeozonesDb
import net.quasanor.prometheus.core_feature_zone.data.net.Api
import net.quasanor.prometheus.core_feature_zone.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_zone.data.net.ServerConfig
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus.core_feature_zone.domain.gateways.ZonesDataRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Needs the Koin property "server_url" and, from other modules, Gson, AuthManager and
 * ZoneUpdatePreferences. The repository starts a load of the zones when it is created.
 */
val zoneComponentModule = module {
    single { ServerConfig.Builder(getProperty("server_url")).build() }
    single<ApiInterface>(definition = ApiServiceDefinition)
    single { Api(get(), get()) }
    // With destructive fallback, a schema version change that has no migration drops and recreates
    // the cached zone tables instead of failing.
    single { Room.databaseBuilder(get<Context>(), GeozonesDb::class.java, "geozones").fallbackToDestructiveMigration().build() }
    single { get<GeozonesDb>().geozonesDao() }
    // Bound to the ZonesDataRepository interface, so consumers request it by that type.
    single<ZonesDataRepository> { ZoneRepository(get(), get()) }
    single { ZonesUseCase(get(), get()) }
}

internal fun getApi(mConfig: ServerConfig, gson: Gson, interceptor: Interceptor): ApiInterface {
    // Every call goes through the given interceptor, and the three timeouts come from ServerConfig
    // in seconds.
    val client = OkHttpClient().newBuilder()
        .connectTimeout(mConfig.connectTimeout, TimeUnit.SECONDS)
        .readTimeout(mConfig.readTimeout, TimeUnit.SECONDS)
        .writeTimeout(mConfig.writeTimeout, TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .build()
    // Responses are converted with the injected Gson, and service methods can return RxJava 2
    // types through the call adapter.
    return Retrofit.Builder()
        .baseUrl(mConfig.address)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
        .create(ApiInterface::class.java)
}
