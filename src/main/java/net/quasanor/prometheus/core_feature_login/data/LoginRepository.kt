/*
 * Keeps the signed-in user's login, password and bearer token in memory, mirrored in ProfilePrefs,
 * and hands them out as RxJava Singles. The constructor starts an asynchronous load from
 * ProfilePrefs. Until it finishes, the read methods wait on loadPublishSubject for its first
 * value. signIn, refreshToken and signOut change the in-memory fields and the prefs together and
 * push the new logged-in state to that subject. tokenTimeoutError runs a single token refresh for
 * any number of callers at a time. Callers that arrive while it runs wait on
 * restoreTokenPublishSubject and get its result.
 */
package net.quasanor.prometheus.core_feature_login.data

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import net.quasanor.prometheus.core_feature_common.domain.PrometheusException
import net.quasanor.prometheus.core_feature_login.data.db.ProfileDb
import net.quasanor.prometheus.core_feature_login.data.db.ProfilePrefs
import net.quasanor.prometheus.core_feature_login.data.db.UserDao
import net.quasanor.prometheus.core_feature_login.data.net.AuthApi
import net.quasanor.prometheus.core_feature_login.data.net.AuthUIInteractor
import net.quasanor.prometheus.core_feature_login.domain.entity.Credentials
import net.quasanor.prometheus.core_feature_login.domain.gateways.AuthDataRepository
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class LoginRepository(
        dataRepo: UserDao,
        api: AuthApi,
        db: ProfileDb,
        private val uiInteractor: AuthUIInteractor?
) : AuthDataRepository, AuthManager
{
    private val dataRepository = dataRepo
    private val apiRepository = api
    private val dataBase = db

    // True from the constructor until the prefs load ends, whether it succeeds or fails. While it
    // is true, the getters wait on loadPublishSubject instead of reading the fields.
    private var initInProgress = false
    // A BehaviorSubject replays its latest value, so a getter that subscribes after the load has
    // ended still gets a value at once. signIn, refreshToken and signOut push later state changes
    // to it as well.
    private var loadPublishSubject = BehaviorSubject.create<Boolean>()
    // Replaced with a fresh subject each time tokenTimeoutError starts a refresh. Callers that
    // wait on it therefore see only the outcome of that refresh.
    private var restoreTokenPublishSubject = BehaviorSubject.create<Boolean>()
    @Volatile private var restoreTokenInProgress = false
    @Volatile private var loggedIn = false
    @Volatile private var mLogin: String? = null
    @Volatile private var mPass: String? = null
    @Volatile private var mToken: String? = null

    // Runs in the constructor, so initInProgress is already true before any getter can be called
    // on the new instance.
    init {
        firstInit()
    }

    private fun firstInit() {
        if(!initInProgress) {
            initInProgress = true
            Single
                    .fromCallable {
                        // The prefs are read on the computation scheduler, not on the thread that
                        // built the repository.
                        Triple(ProfilePrefs.login, ProfilePrefs.password, ProfilePrefs.token)
                    }
                    .subscribeOn(Schedulers.computation())
                    .subscribe(
                            {
                                mLogin = it.first
                                mPass = it.second
                                mToken = it.third

                                initInProgress = false
                                // A user counts as logged in only when all three stored values are
                                // non-empty. For example, a stored login and password with an
                                // empty token gives false.
                                loggedIn = !mLogin.isNullOrEmpty() && !mPass.isNullOrEmpty() && !mToken.isNullOrEmpty()

                                loadPublishSubject.onNext(loggedIn)
                            },
                            {
                                // A failed prefs read still releases the waiting getters, with a
                                // logged-out state.
                                initInProgress = false

                                loggedIn = false
                                loadPublishSubject.onNext(false)
                            }
                    )
        }
    }

    // Fetches a token from the API. If a different user was stored before, it first runs the UI
    // cleanup, when a uiInteractor is present. Then it saves the credentials to prefs and updates
    // the fields. Any API error reaches the caller unchanged.
    override fun signIn(login: String, password: String): Single<Boolean> {
        return apiRepository.obtainToken(login, password, getLanguage())
                .flatMap { newAuthToken ->
                    when {
                        !mLogin.isNullOrEmpty() && mLogin != login -> {
                            (uiInteractor?.cleanUpData() ?: Single.just(true))
                                    .compose(DeleteFirebaseToken(mToken, mLogin))
                                    .map { newAuthToken }
                        }
                        else -> Single.just(newAuthToken)
                    }
                }
                .compose(SaveCredentials(login, password))
                .doOnSuccess {
                    mLogin = login
                    mPass = password
                    // The token is stored with a prefix. An access_token of abc becomes "Bearer
                    // abc", and that string is what getCredential returns.
                    mToken = "Bearer ${it.access_token}"

                    loggedIn = true
                    loadPublishSubject.onNext(true)
                }
                .compose(PublishFirebaseToken(login))
                .map { true }
    }

    // Keeps mLogin and the stored login, so getLogin still returns the last user after sign-out.
    // Clearing the password and token is enough to make isAuthorised return false.
    override fun signOut(): Single<Boolean> {
        return Single.just(true)
                .compose(DeleteFirebaseToken(mToken, mLogin))
                .doOnSuccess {
                    mPass = ""
                    mToken = ""
                    loggedIn = false
                    loadPublishSubject.onNext(false)
                }
                .observeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .doOnSuccess { dataBase.clearAllTables() }
                .compose(ClearCredentials())
    }

    override fun getLogin(): Single<String> {
        return when {
            // short delay so the values loaded by firstInit are visible
            initInProgress -> loadPublishSubject
                    .delay(10, TimeUnit.MICROSECONDS)
                    .map { mLogin ?: "" }
                    .first("")
            else -> Single.just(mLogin ?: "")
        }
    }

    // If the load is still running, this returns the first value the load publishes, or false if
    // the subject completes empty. Otherwise it checks the three fields at subscription time.
    override fun isAuthorised(): Single<Boolean> {
        return when {
            initInProgress -> loadPublishSubject
                    .delay(10, TimeUnit.MICROSECONDS)
                    .first(false)
            else -> Single.fromCallable {
                !mLogin.isNullOrEmpty() && !mPass.isNullOrEmpty() && !mToken.isNullOrEmpty()
            }
        }
    }

    override fun checkAuthorisationOnServer(): Single<Boolean> {
        // defer reads mLogin and mPass when the Single is subscribed, not when this method is
        // called. In the waiting branch, that means after the prefs load has filled them.
        return Single.defer {
            val login = mLogin
            val password = mPass
            when {
                login.isNullOrEmpty() || password.isNullOrEmpty() -> Single.just(false)
                else -> refreshToken(login, password)
            }
        }.let { operation ->
            when {
                initInProgress -> loadPublishSubject
                        .delay(10, TimeUnit.MICROSECONDS)
                        .first(false)
                        .flatMap { operation }
                else -> operation
            }
        }.onErrorReturnItem(false)
    }

    fun getCredentialFull(): Single<Credentials> {
        // Wraps the token string in a Credentials, passing it as the first and third arguments and
        // 0 for the other two.
        return getCredential().map { Credentials(it, 0, it, 0) }
    }

    override fun getCredential(): Single<String> {
        return (when {
            initInProgress -> loadPublishSubject
                    .delay(10, TimeUnit.MICROSECONDS)
                    .first(false)
                    .map {
                        mToken ?: ""
                    }
            // During a refresh started by tokenTimeoutError, the caller waits for it to end. If
            // the refresh fails, its error is passed to this caller.
            restoreTokenInProgress -> restoreTokenPublishSubject.firstOrError().map {
                mToken ?: ""
            }
            else -> Single.defer {
                Single.just(mToken ?: "")
            }
        }).doOnSuccess {
            when {
                // In every branch, an empty or absent token turns into a ServerException with
                // NOT_AUTHORIZED.
                it.isEmpty() -> throw ServerException(ServerException.NOT_AUTHORIZED, "Not authorized")
            }
        }
    }

    override fun getLanguage(): String {
        return Locale.getDefault().language
    }

    // Acts only while loggedIn is true, so several failing requests in a row open the credential
    // screen once. The login and password are kept. Only the token is cleared, in memory and in
    // prefs.
    override fun tokenAuthError(code: Int) {
        when {
            loggedIn -> {
                loggedIn = false
                mToken = ""
                ProfilePrefs.token = ""
                uiInteractor?.openCredentialScreen()
            }
        }
    }

    override fun tokenTimeoutError(): Single<Boolean> {
        when {
            // The flag is checked a second time inside the lock. Two callers that both passed the
            // first check therefore cannot start two refreshes.
            !restoreTokenInProgress -> synchronized(restoreTokenInProgress) {
                when {
                    !restoreTokenInProgress -> {
                        restoreTokenInProgress = true
                        // The new subject must be created before refreshToken is subscribed.
                        // Otherwise the line at the end of this method could hand out the previous
                        // subject.
                        restoreTokenPublishSubject = BehaviorSubject.create()

                        val login = mLogin
                        val password = mPass

                        when {
                            !login.isNullOrEmpty() && !password.isNullOrEmpty() -> refreshToken(login, password)
                                    .subscribe(
                                            {
                                                restoreTokenPublishSubject.onNext(true)
                                                restoreTokenInProgress = false
                                            },
                                            {
                                                restoreTokenPublishSubject.onError(it)
                                                restoreTokenInProgress = false
                                            }
                                    )
                            else -> {
                                restoreTokenInProgress = false
                                // This caller gets the error directly, and nothing is published to
                                // the subject.
                                return Single.error(PrometheusException(PrometheusException.NOT_AUTHORIZED, "no saved login/password"))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        // Callers that arrive during a refresh fall through to here and share the pending result.
        return restoreTokenPublishSubject.firstOrError()
    }

    // Works like signIn, but writes only the token to prefs. The login and password are left as
    // they are, so it is meant for refreshing an existing session.
    private fun refreshToken(login: String, password: String): Single<Boolean> {
        return apiRepository.obtainToken(login, password, getLanguage())
                .flatMap { newAuthToken ->
                    when {
                        !mLogin.isNullOrEmpty() && mLogin != login -> {
                            (uiInteractor?.cleanUpData() ?: Single.just(true))
                                    .compose(DeleteFirebaseToken(mToken, mLogin))
                                    .map { newAuthToken }
                        }
                        else -> Single.just(newAuthToken)
                    }
                }
                .doOnSuccess {
                    mToken = "Bearer ${it.access_token}"
                    ProfilePrefs.token = mToken!!

                    loggedIn = true
                    loadPublishSubject.onNext(true)
                }
                .map { true }
    }

    fun updatePushToken(token: String): Single<Boolean> {
        // The push token is saved to prefs even if getCredentialFull then fails with
        // NOT_AUTHORIZED.
        ProfilePrefs.firebaseToken = token
        return getCredentialFull()
        .compose(PublishFirebaseToken(mLogin))
        .map { true }
    }

    // Writes the credentials in a doOnSuccess that comes before signIn's own doOnSuccess. So the
    // prefs are updated before the in-memory fields.
    private inner class SaveCredentials(val login: String, val pass: String): SingleTransformer<Credentials, Credentials> {
        override fun apply(upstream: Single<Credentials>): SingleSource<Credentials> {
            return upstream.doOnSuccess {
                ProfilePrefs.login = login
                ProfilePrefs.password = pass
                ProfilePrefs.token = "Bearer ${it.access_token}"
            }
        }
    }

    // Leaves ProfilePrefs.login untouched, which matches signOut keeping mLogin.
    private inner class ClearCredentials: SingleTransformer<Boolean, Boolean> {
        override fun apply(upstream: Single<Boolean>): SingleSource<Boolean> {
            return upstream.doOnSuccess {
                ProfilePrefs.password = ""
                ProfilePrefs.token = ""
            }
        }
    }

    // passes the upstream through unchanged
    private inner class PublishFirebaseToken(val login: String?): SingleTransformer<Credentials, Credentials> {
        override fun apply(upstream: Single<Credentials>): SingleSource<Credentials> {
            return upstream
        }
    }

    // passes the upstream through unchanged
    private inner class DeleteFirebaseToken(val authToken: String?, val login: String?): SingleTransformer<Boolean, Boolean> {
        override fun apply(upstream: Single<Boolean>): SingleSource<Boolean> {
            return upstream
        }
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LoginRepository::class.java)
    }
}
