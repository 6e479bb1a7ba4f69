/*
 * Wires the track-report feature into Koin: server settings, two Retrofit services, an in-memory
 * Room database, a geocoder, repositories and the trip use case. Requests flow from the
 * repositories through Api, which pairs an AuthManager with the tracking and route services. Every
 * definition is a single, so each type is built once on first lookup and then shared.
 * ChronologyDataRepository and ChronologyRepository therefore resolve to one object.
 */
package net.quasanor.prometheus.core_feature_track_report

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_track_report.data.AnalyticPagedRepository
import net.quasanor.prometheus.core_feature_track_report.data.ChronologyRepository
import net.quasanor.prometheus.core_feature_track_report.data.db.PrometheusObjectDb
import net.quasanor.prometheus.core_feature_track_report.data.net.Api
import net.quasanor.prometheus.core_feature_track_report.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_track_report.data.net.ApiRouteInterface
import net.quasanor.prometheus.core_feature_track_report.data.net.ServerConfig
import net.quasanor.prometheus.core_feature_track_report.domain.TripUseCase
import net.quasanor.prometheus.core_feature_track_report.domain.gateways.AnalyticPagedDataRepository
import net.quasanor.prometheus.core_feature_track_report.domain.gateways.ChronologyDataRepository
import net.quasanor.prometheus_mobile.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.osmdroid.bonuspack.location.GeocoderNominatim
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

val routsComponentModule = module {
    // The server address comes from the Koin property server_url, so that property must be set
    // before this single is first resolved.
    single { ServerConfig.Builder(getProperty("server_url")).build() }

    single { getApi(get(), get(), get()) }
    // Uses the same ServerConfig timeouts as the tracking API, but takes its host from the
    // route_url string resource.
    single { getRouteApi(get(), get(), get(), get<Context>().getString(R.string.route_url)) }


    // Being a single, Api is built with the AuthManager passed on the first lookup, and later
    // lookups get that same instance whatever parameter they pass.
    single { (manager: AuthManager) -> Api(accountManager = manager, api = get(), apiRoute = get()) }

    // The database lives only in memory, so its contents, including the prepopulated rows, are
    // rebuilt each time the process starts.
    single {
        Room.inMemoryDatabaseBuilder(
            get<Context>(),
            PrometheusObjectDb::class.java
        )
            .fallbackToDestructiveMigration()
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Prepopulate off the thread that opens the database
                    val executor = Executors.newSingleThreadScheduledExecutor()
                    // The task resolves the same PrometheusObjectDb single this definition is
                    // building.
                    executor.execute {
                        get<PrometheusObjectDb>().prepolulate()
                    }
                    // shutdown still lets the queued prepopulate task run, then lets the thread
                    // end.
                    executor.shutdown()
                }
            })
            .build()
    }

    single {
        // The app's package name is passed to the geocoder, and setService points it at the
        // geocoder_url resource.
        GeocoderNominatim(Locale.getDefault(), get<Context>().packageName)
            .apply { setService(get<Context>().getString(R.string.geocoder_url)) }
    }

    single {
        val acc: AuthManager = get()
        val api: Api = get { parametersOf(acc) }
        ChronologyRepository(api, get())
    }

    single<ChronologyDataRepository> { get<ChronologyRepository>() }

    // Both DAOs come from the one shared in-memory database, so the paged repository sees the same
    // rows that prepopulate wrote.
    single<AnalyticPagedDataRepository> {
        val db: PrometheusObjectDb = get()
        val tripReportDao = db.tripReportDao()
        val tripsDao = db.tripsDao()
        val acc: AuthManager = get()
        val api: Api = get { parametersOf(acc) }
        AnalyticPagedRepository(
            api, tripReportDao, tripsDao
        )
    }

    single {
        TripUseCase(get())
    }
}




/**
 * Builds an OkHttp client whose timeouts are ServerConfig values read as seconds, so a
 * connectTimeout of 30 means 30 seconds. It then builds a Retrofit service on config.address that
 * returns RxJava2 types and parses bodies with the shared Gson.
 */
internal fun getApi(mConfig: ServerConfig, gson: Gson, interceptor: Interceptor): ApiInterface {
    val retrofit: Retrofit
    val client = OkHttpClient().newBuilder()
        .connectTimeout(mConfig.connectTimeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(mConfig.readTimeout.toLong(), TimeUnit.SECONDS)
        .writeTimeout(mConfig.writeTimeout.toLong(), TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .build()
    // Retrofit rejects a base URL whose path does not end in a slash, so config.address must end
    // with one.
    retrofit = Retrofit.Builder()
        .baseUrl(mConfig.address)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
    return retrofit.create(ApiInterface::class.java)
}


internal fun getRouteApi(mConfig: ServerConfig, gson: Gson, interceptor: Interceptor, baseUrl: String): ApiRouteInterface {
    val retrofit: Retrofit
    val client = OkHttpClient().newBuilder()
        .connectTimeout(mConfig.connectTimeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(mConfig.readTimeout.toLong(), TimeUnit.SECONDS)
        .writeTimeout(mConfig.writeTimeout.toLong(), TimeUnit.SECONDS)
        .addInterceptor(interceptor)
        .build()
    // Only the timeouts come from ServerConfig; the interceptor is Koin's, core_feature_common's
    // logging interceptor (as on the tracking API's client); the host is the route_url setting.
    retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
    // This client is separate from the one built in getApi, so the two services share no
    // connection pool.
    return retrofit.create(ApiRouteInterface::class.java)
}
