/*
 * Keeps app data in step with the app lifecycle and the login session. Foregrounding and login
 * start periodic unit updates through the objects use case, and backgrounding stops them.
 * updateAll fetches the profile and refreshes objects and zones in parallel, starts a logo sync
 * once the profile arrives, and reports a single Boolean through a replay subject. Each running
 * update or logo job is held in a Disposable field, which is disposed before a new job replaces
 * it.
 */
package net.quasanor.prometheus_mobile.app

import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import org.koin.core.KoinComponent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Updater: App.Companion.LifecycleDelegate, KoinComponent {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(Updater::class.java)
    }

    /**
     * Carries either a result or the throwable, so a failed refresh becomes a plain value and the
     * zip still receives both sides.
     */
    data class ErrorWrapper<T>(val data: T? = null, val th: Throwable? = null)

    /**
     * The subscriber callbacks of updateAll are observed on this new-thread scheduler.
     */
    private var updScheduler: Scheduler = Schedulers.newThread()

    /**
     * Resolved from Koin's root scope when the Updater is built, so Koin must already be started
     * by then.
     */
    private var objectUseCase: ObjectsUseCase = getKoin().rootScope.get()
    private var zoneUseCase: ZonesUseCase = getKoin().rootScope.get()
    private val profileRepository: ProfileDataRepository = getKoin().rootScope.get()

    /**
     * Starts out already disposed, so the first dispose call does nothing.
     */
    private var updatedisposable: Disposable = Disposables.disposed()
    private var logoDisposable: Disposable = Disposables.disposed()

    override fun onAppBackgrounded() {
        Log.d("Awww", "App in background")
        stopUpdateByTimer()
    }

    override fun onAppForegrounded() {
        Log.d("Awww", "App in onAppForegrounded")
        startUpdateByTimer()
    }

    fun updateAll(): Single<Boolean> {
        // Cancels a run still in flight, so only one update chain feeds a result subject at a
        // time.
        updatedisposable.dispose()
        logger.debug("updateAll start")
        // Only the last profile emission counts, and any failure becomes -1, which the final zip
        // treats as failure. For example, a network error yields -1 and then false.
        val profile = profileRepository.fetchProfile().lastOrError()
            .doOnSuccess {
                syncCustomLogo()
            }
            .doOnError {
                logger.debug("updateAll fetchProfile 1")
            }
            .onErrorReturn {
                -1
            }
        // Waits for both refreshes to finish; because of the wrappers, neither failure cuts the
        // other short.
        val initData = Single.zip(
            objectUseCase.updateGroupsAndUnits()
            .last(-1)
            .map { ErrorWrapper(it) }
            .onErrorReturn { ErrorWrapper(th = it) },
            zoneUseCase.updateGroupsAndZones()
                .last(-1)
                .map { ErrorWrapper(it) }
                .onErrorReturn { ErrorWrapper(th = it) },
            BiFunction { t1: ErrorWrapper<Int>, t2: ErrorWrapper<Int> -> t1.th == null && t2.th == null })
            .map { true }
            .doOnError {
                logger.debug("updateAll data 1")
            }
            .onErrorReturn { false }

        val initSubject = ReplaySubject.create<Boolean>()
        // The overall result only depends on whether the profile fetch succeeded
        val dispose =
        Single.zip(profile, initData,
            BiFunction { t1: Int, t2: Boolean -> t1 != -1 })
            .doOnDispose { logger.debug("updateAll dispose") }
            .observeOn(updScheduler)
            .subscribe({
                logger.debug("updateAll completed")
                // This guard keeps the subject from receiving a second terminal event.
                if (!initSubject.hasThrowable() && !initSubject.hasComplete()) {
                    initSubject.onNext(it)
                    initSubject.onComplete()
                }
            }, {
                logger.error("updateAll merge 2: ${it.message}")
                if (!initSubject.hasThrowable() && !initSubject.hasComplete()) {
                    initSubject.onError(it)
                }
            })

        updatedisposable = dispose
        // The replay subject keeps the value, so a caller that subscribes later still gets it; a
        // completion without a value yields false.
        return initSubject.last(false)
    }

    fun updateAllCancel() {
        updatedisposable.dispose()
        cleanUpCustomLogo()
    }

    fun userLoggedIn() {
        startUpdateByTimer()
    }

    private fun startUpdateByTimer() {
        objectUseCase.startUpdateIfNeed()
    }

    private fun stopUpdateByTimer() {
        objectUseCase.stopUpdateUnits()
    }

    private fun syncCustomLogo() {
        // Drops any earlier sync so that only the newest logo sync runs.
        logoDisposable.dispose()
        val dispose = profileRepository.syncLogo()
            .subscribe({
                logger.debug("sync Logo completed")
            }, {
                logger.error("sync Logo  error:" + it.message)
            })

        logoDisposable = dispose
    }

    private fun cleanUpCustomLogo() {
        // Stops any running logo sync before the logo is removed, so the two jobs don't overlap.
        logoDisposable.dispose()
        logoDisposable = profileRepository.cleanUpLogo()
            .subscribe({
                logger.debug("remove Logo completed")
            }, {
                logger.debug("remove Logo error: ${it.message}")
            })
    }

}
