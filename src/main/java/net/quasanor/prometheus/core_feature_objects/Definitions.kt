/*
 * Koin factory functions for the units feature, each resolving its inputs from the scope.
 * ServerConfig feeds an OkHttp client and a Retrofit ApiInterface, which Api then receives. A Room
 * PrometheusObjectDb supplies the DAO for ObjectsRepository, which is also handed out as
 * ObjectDataRepository. Context, Interceptor and Gson must already be registered in the scope.
 */
package net.quasanor.prometheus.core_feature_objects

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus.core_feature_objects.data.ObjectsRepository
import net.quasanor.prometheus.core_feature_objects.data.db.PrometheusObjectDb
import net.quasanor.prometheus.core_feature_objects.data.net.Api
import net.quasanor.prometheus.core_feature_objects.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_objects.data.net.ServerConfig
import net.quasanor.prometheus.core_feature_objects.domain.gateways.ObjectDataRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Koin definitions objectComponentModule names. The server address is the Koin property
 * "server_url".
 */
fun serverConfigDefinition(scope: Scope, params: DefinitionParameters): ServerConfig =
    ServerConfig.Builder(scope.getProperty("server_url"), net.quasanor.prometheus_mobile.BuildConfig.PUSH_TOKEN_KEY).build()

fun apiInterfaceDefinition(scope: Scope, params: DefinitionParameters): ApiInterface {
    val config = scope.get<ServerConfig>()
    // Timeouts are whole seconds from ServerConfig, so a connectTimeout of 30 waits 30 seconds;
    // every request passes through the Interceptor taken from the scope.
    val client = OkHttpClient().newBuilder()
        .connectTimeout(config.connectTimeout.toLong(), TimeUnit.SECONDS)
        .readTimeout(config.readTimeout.toLong(), TimeUnit.SECONDS)
        .writeTimeout(config.writeTimeout.toLong(), TimeUnit.SECONDS)
        .addInterceptor(scope.get<Interceptor>())
        .build()
    // Endpoint paths are relative and resolve against config.address, whose path Retrofit requires
    // to end in a slash; calls return RxJava 2 types.
    return Retrofit.Builder()
        .baseUrl(config.address)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
        .client(client)
        .build()
        .create(ApiInterface::class.java)
}

fun apiDefinition(scope: Scope, params: DefinitionParameters): Api = Api(scope.get(), scope.get())

/**
 * With no migration path to version 6, Room drops and recreates the tables in
 * prometheus_objects.db, losing stored units instead of failing.
 */
fun prometheusObjectDbDefinition(scope: Scope, params: DefinitionParameters): PrometheusObjectDb =
    Room.databaseBuilder(scope.get<Context>(), PrometheusObjectDb::class.java, "prometheus_objects.db")
        .fallbackToDestructiveMigration()
        .build()

fun objectsRepositoryDefinition(scope: Scope, params: DefinitionParameters): ObjectsRepository =
    ObjectsRepository(scope.get<PrometheusObjectDb>().objectsDao(), scope.get())

/**
 * Resolves the ObjectsRepository definition, so the gateway shares that definition's instance
 * lifetime.
 */
fun objectDataRepositoryDefinition(scope: Scope, params: DefinitionParameters): ObjectDataRepository =
    scope.get<ObjectsRepository>()
