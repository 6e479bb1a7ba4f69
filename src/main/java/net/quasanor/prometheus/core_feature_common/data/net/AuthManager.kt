/*
 * Authentication hooks: ErrorTransformerLogout reports rejected tokens through tokenAuthError and
 * waits on tokenTimeoutError before retrying a timed-out call.
 */
package net.quasanor.prometheus.core_feature_common.data.net

import io.reactivex.Single

interface AuthManager {
    fun getCredential(): Single<String>
    fun getLanguage(): String
    fun isAuthorised(): Single<Boolean>
    fun tokenAuthError(code: Int)
    fun tokenTimeoutError(): Single<Boolean>
}
