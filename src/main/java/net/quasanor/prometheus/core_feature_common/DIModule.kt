package net.quasanor.prometheus.core_feature_common

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import org.koin.dsl.module

/**
 * What the feature modules' network definitions get from Koin: the Gson they parse with and the
 * interceptor their HTTP clients add.
 */
val commonComponentModule = module {
    single<Gson> { GsonBuilder().create() }
    single<Interceptor>(definition = LoggingInterceptorDefinition)
}
