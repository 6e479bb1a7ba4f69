/*
 * Wraps any Single so that authentication errors reach the AuthManager. onErrorResumeNext runs
 * first and only observes: for 401 or NOT_AUTHORIZED it calls tokenAuthError, then passes on the
 * same error. retryWhen then resubscribes the upstream after the manager handles a TOKEN_TIME_OUT
 * error, and lets every other error through.
 */
package net.quasanor.prometheus.core_feature_common.data.net.utils

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ErrorTransformerLogout<T>(val manager: AuthManager) : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .onErrorResumeNext {
            when (it) {
                is ServerException -> {
                    when (it.errorCode) {
                        ServerException.AUTHORIZATION_FAILED,
                        ServerException.NOT_AUTHORIZED -> {
                            logger.debug("onErrorResumeNext NOT_AUTHORIZED")
                            manager.tokenAuthError(it.errorCode)
                        }
                    }
                }
            }
            // Passing on the original error keeps it visible to retryWhen and to the subscriber,
            // and the auth codes are not retried.
            return@onErrorResumeNext Single.error(it)
        }
        .retryWhen { errors: Flowable<Throwable> ->
            // Retries after a token timeout once the manager has handled it
            return@retryWhen errors.flatMap {
                when (it) {
                    is ServerException -> {
                        when (it.errorCode) {
                            // Any value tokenTimeoutError emits, true or false, causes a
                            // resubscription; if it errors, that error ends the Single. There is
                            // no retry count, so each repeated timeout asks the manager again.
                            ServerException.TOKEN_TIME_OUT -> manager.tokenTimeoutError().toFlowable()
                            else -> return@flatMap Flowable.error<Boolean>(it)
                        }
                    }
                    else -> return@flatMap Flowable.error(it)
                }
            }
        }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ErrorTransformerLogout::class.java);
    }
}
