/*
 * Single entry point for login-related calls. Each auth call is forwarded unchanged to
 * AuthDataRepository, and only the custom logo comes from ProfileDataRepository. Results, errors
 * and threading are therefore exactly those of the repositories.
 */
package net.quasanor.prometheus.core_feature_login.domain.use_case

import io.reactivex.Single
import net.quasanor.prometheus.core_feature_login.domain.gateways.AuthDataRepository
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository

class LoginUseCase(dataRepo: AuthDataRepository, private val profileRepo: ProfileDataRepository) {

    /**
     * Holds the constructor argument in a private field, which works the same as declaring it
     * private val like profileRepo.
     */
    private val dataRepository: AuthDataRepository = dataRepo

    fun signIn(login: String, password: String): Single<Boolean> = dataRepository.signIn(login, password)

    fun signOut(): Single<Boolean> = dataRepository.signOut()

    fun getLogin(): Single<String> = dataRepository.getLogin()

    fun isAuthorised(): Single<Boolean> = dataRepository.isAuthorised()

    fun checkAuthorisationOnServer(): Single<Boolean> = dataRepository.checkAuthorisationOnServer()

    fun getCustomLogo(): Single<Pair<String?, String?>> = profileRepo.getLogo()
}
