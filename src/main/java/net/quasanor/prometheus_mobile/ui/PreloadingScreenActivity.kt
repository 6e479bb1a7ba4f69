/*
 * Shows a preload screen that decides where the app starts and shows custom branding first.
 * onCreate starts two separate subscriptions. loadData checks authorisation on the server, runs a
 * full update when the user is authorised, and waits a minimum delay before opening MainActivity
 * or LoginActivity. getCustomLogo supplies image URLs that Picasso loads into the background and
 * logo views. Two completion flags, shared with a pre-draw listener, keep the first frame from
 * drawing until both images have settled, and onDestroy disposes both subscriptions.
 */
package net.quasanor.prometheus_mobile.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.squareup.picasso.Picasso

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.app.App
import net.quasanor.prometheus_mobile.app.Config

import org.koin.android.ext.android.inject
import org.slf4j.LoggerFactory

class PreloadingScreenActivity : AppCompatActivity() {

    /**
     * Injected through Koin; supplies both the authorisation check and the custom image pair.
     */
    private val loginManager: LoginUseCase by inject()
    /**
     * Both handles start as already-disposed placeholders, so onDestroy can check them safely even
     * before onCreate has replaced them.
     */
    private var loadingDisposable = Disposables.disposed()
    private var logoObserver: Disposable = Disposables.disposed()
    /**
     * Set true once the background image loads, fails, or has no URL; read by the pre-draw
     * listener.
     */
    var loadBgCompleted = false
    /**
     * Follows the same rule as loadBgCompleted, for the logo view.
     */
    var loadLogoCompleted = false

    companion object {
        const val SHOW_BRANDING_BEFORE = true
        private val logger = LoggerFactory.getLogger(PreloadingScreenActivity::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash screen has to be installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        // Hold the first frame until both the background and the logo are loaded
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (loadBgCompleted && loadLogoCompleted) {
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        return true
                    } else {
                        // Returning false cancels this draw pass; because the listener is removed
                        // only once both flags are true, later frames draw normally.
                        return false
                    }
                }
            }
        )

        setContentView(R.layout.activity_preload_data)


        // Sets a minimum time of 700 ms on this screen; navigation waits for both this timer and
        // the auth/update chain.
        loadData(700)
        // In the emitted pair, first is the logo URL and second is the background URL; either may
        // be null.
        logoObserver = loginManager.getCustomLogo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A failed background load still marks completion, with login_bg shown instead, so
                // an image error does not hold the first frame forever.
                if ((it.second) != null) {
                    Picasso.get()
                        .load(it.second!!)
                        .error(R.drawable.login_bg)
                        .into(findViewById<ImageView>(R.id.background), object : com.squareup.picasso.Callback {
                                override fun onSuccess() {
                                    loadBgCompleted = true
                                }

                                override fun onError(e: Exception?) {
                                    loadBgCompleted = true
                                }

                            })
                } else {
                    // With no custom background there is nothing to wait for.
                    loadBgCompleted = true
                }
                if ((it.first) != null) {
                    Picasso.get()
                        .load(it.first!!)
                        .error(R.drawable.xgps_01)
                        .into(findViewById<ImageView>(R.id.logo), object : com.squareup.picasso.Callback {
                            override fun onSuccess() {
                                loadLogoCompleted = true
                            }

                            override fun onError(e: Exception?) {
                                loadLogoCompleted = true
                            }

                        })
                } else {
                    // With no custom logo the flag is released at once.
                    loadLogoCompleted = true
                }
            }, {})
    }

    private fun loadData(timeout: Long) {
        // The timer's emitted value is ignored; only the moment it fires matters.
        val timerSingle = Single.timer(timeout, TimeUnit.MILLISECONDS, Schedulers.computation())

        val authorisationRequestSingle: Single<Boolean> = loginManager.checkAuthorisationOnServer()

        // zip emits only after both sources succeed, so navigation happens at whichever finishes
        // later; for example, an auth result at 300 ms still waits until 700 ms.
        loadingDisposable = Single.zip(
            authorisationRequestSingle.compose(LoadDataTransformer(application as App)),
            timerSingle,
            BiFunction { authResult: Boolean, delay: Long -> authResult }
        )
            .subscribe({
                // true opens MainActivity and false opens LoginActivity; finish removes the
                // preload screen from the back stack.
                var startIntent: Intent = Intent(this, MainActivity::class.java)
                if (!it) {
                    startIntent = Intent(this, LoginActivity::class.java)
                }
                startActivity(startIntent)
                finish()
            }, {
                val startIntent: Intent = Intent(this, LoginActivity::class.java)
                startActivity(startIntent)
                finish()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending navigation or image callback from acting on a destroyed
        // activity.
        if (!loadingDisposable.isDisposed) {
            loadingDisposable.dispose()
        }
        if (!logoObserver.isDisposed) {
            logoObserver.dispose()
        }
    }

    /**
     * Inserts a data update between the auth check and navigation, for authorised users only.
     */
    class LoadDataTransformer(val application: App) : SingleTransformer<Boolean, Boolean> {

        override fun apply(upstream: Single<Boolean>): SingleSource<Boolean> {
            return upstream.flatMap { isAuthorised ->
                if (isAuthorised) {
                    // The update's own result is discarded. A timeout after
                    // Config.STARTT_LOAD_TIMEOUT seconds, or any update error, is swallowed, and
                    // this branch yields the original auth flag. As a result, a slow or failing
                    // update cannot block startup or change where it goes.
                    application.updater.updateAll()
                        .timeout(Config.STARTT_LOAD_TIMEOUT, TimeUnit.SECONDS)
                        .onErrorReturnItem(isAuthorised)
                        .map { isAuthorised }
                } else {
                    // Unauthorised users skip the update entirely.
                    Single.just(isAuthorised)
                }

            }
        }

    }
}
