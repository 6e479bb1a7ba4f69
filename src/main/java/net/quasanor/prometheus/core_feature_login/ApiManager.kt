/*
 * Turns a base URL and a service interface into a Retrofit service. Each call builds its own
 * OkHttpClient with fixed timeouts and a default Gson converter.
 */
package net.quasanor.prometheus.core_feature_login

import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit services of this module: RxJava 2 calls, Gson bodies.
 */
object ApiManager {
    fun <T : Any> buildRetrofitService(baseUrl: String, service: KClass<T>): T {
        // Connect and write wait up to 20 s, and reads up to 30 s. No interceptor is added to this
        // client.
        val client = OkHttpClient().newBuilder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(service.java)
    }
}
