/*
 * Holds the sign-in form state and runs the login. Login and password are trimmed and checked
 * locally, then passed to the injected LoginUseCase, and a true result runs a data update before
 * the navigation event is raised. The enabled-fields and progress flags both follow
 * requestInProgress, moving in opposite directions from the same source. A custom logo and
 * background are requested once at construction and published as a pair for the fragment. Both
 * failed sign-ins and rejected local input are reported through errorEvent.
 */
package net.quasanor.prometheus_mobile.ui.sign_in

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.app.App
import net.quasanor.prometheus_mobile.app.Config
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

class SignInViewModel(val app: Application) : BaseCtxViewModel(app), KoinComponent {

    companion object {
        private val logger = LoggerFactory.getLogger(SignInViewModel::class.java)

        const val NAVIGATION_MAIN = 1
    }

    private val modelInstance: LoginUseCase by inject()

    /**
     * The first element is the logo URL and the second is the background URL. It starts as two
     * nulls so observers get a value before getCustomLogo emits.
     */
    val logo: MutableLiveData<Pair<String?,String?>> = MutableLiveData<Pair<String?,String?>>().apply {
        value = Pair(null,null)
    }

    val login : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    val password : MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    /**
     * Starts enabled and then takes the inverse of requestInProgress each time that changes.
     */
    private val _fieldsEnable = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(requestInProgress) {
            value = !it
        }
    }
    val fieldsEnable: LiveData<Boolean> = _fieldsEnable

    private val _progressVisible = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(requestInProgress) {
            value = it
        }
    }
    val progressVisible: LiveData<Boolean> = _progressVisible

    /**
     * Errors from getCustomLogo are dropped, so the (null, null) pair stays and the fragment keeps
     * its layout images.
     */
    init {
        //subscribe on logo
        compositeDisposable.add(modelInstance.getCustomLogo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logo.value = it }, {}))
    }

    val navigationObject = SingleLiveData<Int>()

    fun attemptLogin() {
        // Both values are trimmed before validation, so input made only of spaces counts as empty.
        val loginStr = login.value?.trim()
        val passwordStr = password.value?.trim()
        if (isUserNameValid(loginStr) && isPasswordValid(passwordStr)) {

            // The !! cannot throw here because both validators return false for null.
            compositeDisposable.add(modelInstance.signIn(loginStr!!, passwordStr!!)
                .compose(LoadDataTransformer(app as App))
                .compose(WithProgressSingle<Boolean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigationObject.value = NAVIGATION_MAIN
                }, {
                    logger.error(it.message)
                    errorEvent.value = it
                }))
        } else {
            // Raised both for an empty login and for a password shorter than three characters.
            errorEvent.value = AppException(AppException.EMPTY_CREDENTIALS, "Login and password shouldn't be empty")
        }
    }

    private fun isUserNameValid(username: String?): Boolean {
        return username != null && username.isNotEmpty()
    }

    private fun isPasswordValid(password: String?): Boolean {
        // Needs at least three characters after trimming: "ab" is rejected and "abc" is accepted.
        return if (password != null) password.length > 2  else false
    }

    /**
     * For a true result, it marks the user as logged in and waits for updateAll for up to
     * Config.STARTT_LOAD_TIMEOUT seconds. A timeout or update error is turned into true, and map
     * replaces whatever updateAll emits with true, so downstream only sees the sign-in outcome. A
     * false result passes straight through without touching the updater.
     */
    class LoadDataTransformer(val application: App): SingleTransformer<Boolean, Boolean> {
        override fun apply(upstream: Single<Boolean>): SingleSource<Boolean> {
            return upstream
                .flatMap { isAuthorised ->
                    if (isAuthorised) {
                        application.updater.userLoggedIn()
                        application.updater.updateAll()
                            .timeout(Config.STARTT_LOAD_TIMEOUT, TimeUnit.SECONDS)
                            .onErrorReturnItem(isAuthorised)
                            .map { isAuthorised }
                    } else {
                        Single.just(isAuthorised)
                    }
                }
        }
    }
}
