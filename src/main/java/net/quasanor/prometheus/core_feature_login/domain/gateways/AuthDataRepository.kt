/*
 * Contract for the authentication gateway. Every call returns an RxJava Single, so results and
 * errors arrive asynchronously.
 */
package net.quasanor.prometheus.core_feature_login.domain.gateways

import io.reactivex.Single

interface AuthDataRepository {

    fun isAuthorised(): Single<Boolean>

    fun getLogin(): Single<String>

    fun signIn(login: String, password: String): Single<Boolean>

    fun signOut(): Single<Boolean>

    fun checkAuthorisationOnServer(): Single<Boolean>
}
