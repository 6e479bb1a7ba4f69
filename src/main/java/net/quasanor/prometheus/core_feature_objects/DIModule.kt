/*
 * Koin module registering the objects feature's network, database, repository and use-case
 * singletons. Most definitions delegate to helper functions that receive the Koin scope and the
 * definition parameters. Koin creates each single on its first request, so the order of
 * declarations does not fix the order of creation.
 */
package net.quasanor.prometheus.core_feature_objects

import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_objects.data.ObjectsRepository
import net.quasanor.prometheus.core_feature_objects.data.db.PrometheusObjectDb
import net.quasanor.prometheus.core_feature_objects.data.net.Api
import net.quasanor.prometheus.core_feature_objects.data.net.ApiInterface
import net.quasanor.prometheus.core_feature_objects.data.net.ServerConfig
import net.quasanor.prometheus.core_feature_objects.domain.boundary.ObjectUpdatePreferences
import net.quasanor.prometheus.core_feature_objects.domain.gateways.ObjectDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import org.koin.dsl.module

val objectComponentModule = module {
    //network
    single<ServerConfig> { serverConfigDefinition(this, it) }
    single<ApiInterface> { apiInterfaceDefinition(this, it) }
    single<Api> { apiDefinition(this, it) }
    //ro repository and DAO
    single<PrometheusObjectDb> { prometheusObjectDbDefinition(this, it) }
    single<ObjectsRepository> { objectsRepositoryDefinition(this, it) }
    //data repository
    single<ObjectDataRepository> { objectDataRepositoryDefinition(this, it) }
    //use cases
    single {
        // ObjectUpdatePreferences and AuthManager are not declared in this module, so the Koin
        // application must load a module providing them, or get() throws on first resolution.
        val repository: ObjectDataRepository = get()
        val preferences: ObjectUpdatePreferences = get()
        val manager: AuthManager = get()
        // The constructor takes the manager second and the preferences third, which is not the
        // order in which they are resolved above.
        ObjectsUseCase(repository, manager, preferences)
    }
}
