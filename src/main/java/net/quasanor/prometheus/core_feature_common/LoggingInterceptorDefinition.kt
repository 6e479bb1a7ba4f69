/*
 * Supplies a Koin definition function that builds an OkHttp HttpLoggingInterceptor; with level
 * NONE, the interceptor passes every call through without logging anything.
 */
package net.quasanor.prometheus.core_feature_common

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoggingInterceptorDefinition : Function2<Scope, DefinitionParameters, Interceptor> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): Interceptor =
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
}
