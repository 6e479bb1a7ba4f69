/*
 * Builds the zone feature's ApiInterface for Koin from the scope's ServerConfig and Gson, with an
 * HTTP logging interceptor that is switched off.
 */
package net.quasanor.prometheus.core_feature_zone

import com.google.gson.Gson

import net.quasanor.prometheus.core_feature_zone.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_zone.data.net.ServerConfig

import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implements the Koin definition function type, so the object itself can be passed where a
 * definition lambda is expected.
 */
object ApiServiceDefinition : (Scope, DefinitionParameters) -> ApiInterface {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ApiInterface {
        val logging = HttpLoggingInterceptor()
        // At level NONE the interceptor passes traffic through and writes no log lines.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return getApi(
            scope.get<ServerConfig>(),
            scope.get<Gson>(),
            logging
        )
    }
}
