/*
 * Backs a settings screen. Each preference is a MutableLiveData seeded at construction from either
 * the profile repository or UIPrefs. Changes flow back in one of two ways: observeForever
 * callbacks registered in init persist the switch values, and the explicit *Changed methods
 * persist a value before publishing it. Repository writes that return Rx streams are observed on
 * the main thread, their disposables are added to compositeDisposable, and failures are posted to
 * errorEvent. Logging out stops unit updates and emits a one-shot navigation event.
 */
package net.quasanor.prometheus_mobile.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers

import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_login.domain.use_case.LoginUseCase
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.base.BaseViewModel

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

class SettingsViewModel : BaseViewModel(), KoinComponent {
    companion object {
        /**
         * Posted to navigationObject only after signOut succeeds, so the view can move to the
         * login screen.
         */
        const val NAVIGATION_LOGIN = 1
        private val logger = LoggerFactory.getLogger(SettingsViewModel::class.java)
    }

    private val modelInstance: ObjectsUseCase by inject()
    private val profileInstance: ProfileDataRepository by inject()
    private val loginInstance: LoginUseCase by inject()

    val autoRefreshOn: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = profileInstance.getAutomaticUpdate()
    }
    val notificationsOn: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = profileInstance.getShowPushNotification()
    }
    val showTrafficOn: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = UIPrefs.trafficSwitch
    }
    val showUnitGroup: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = UIPrefs.displayGroup
    }
    val refreshInterval: MutableLiveData<Int> = MutableLiveData<Int>().also {
        it.value = profileInstance.getRefreshInterval()
    }
    val trackWidth: MutableLiveData<Int> = MutableLiveData<Int>().also {
        it.value = UIPrefs.trackWidth
    }
    val trackColor: MutableLiveData<Int> = MutableLiveData<Int>().also {
        it.value = UIPrefs.trackColor
    }
    val mapType: MutableLiveData<String> = MutableLiveData<String>().also {
        it.value = UIPrefs.mapType
    }
    /**
     * Maps the stored AppCompat night-mode constant to the string key the screen uses, mirroring
     * mapNightModeChanged; for example nmType 2 gives "night", and any value other than 1 or 2
     * falls back to "system".
     */
    val nightMode: MutableLiveData<String> = MutableLiveData<String>().also {
        it.value = when (UIPrefs.nmType) {
            -1 -> "system"
            1 -> "day"
            2 -> "night"
            else -> "system"
        }
    }
    val singleMode: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also {
        it.value = UIPrefs.singleMode
    }

    /**
     * Only logOut posts to this, and only with NAVIGATION_LOGIN.
     */
    val navigationObject: SingleLiveData<Int> = SingleLiveData()


    init {
        // LiveData delivers the current value on registration, so every observer in this block
        // also runs once at construction with the seeded value; here that re-saves the stored
        // automatic-update flag.
        autoRefreshOn.observeForever {
            // Switch from automatic updates at some interval to manual only mode
            // and vice versa
            val disposable = profileInstance.setAutomaticUpdate(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // interval has changed
                        modelInstance.intervalChanged()
                    },
                    { error ->
                        logger.error(error.message)
                        errorEvent.value = error
                    }
                )
            compositeDisposable.add(disposable)
        }
        notificationsOn.observeForever {
            // Turn on/off push notifications
            profileInstance.setShowPushNotification(it)
        }
        showTrafficOn.observeForever {
            // Switch on/off a traffic layer on the map
            UIPrefs.trafficSwitch = it
        }
        showUnitGroup.observeForever {
            // Switch on/off display of grouped units
            UIPrefs.displayGroup = it
        }
        // The comparison skips the initial dispatch (seeded from UIPrefs.singleMode, so equal) and
        // repeated values, so the selection is cleared only on a real switch into single mode;
        // errors from clearObjectSelection are swallowed by the empty handler.
        singleMode.observeForever {
            if (UIPrefs.singleMode != it) {
                // Switch between single unit mode and multi units mode
                UIPrefs.singleMode = it
                if (it)     // If single mode was activated - clear objects selection
                    compositeDisposable.add(
                        modelInstance.clearObjectSelection()
                            .subscribe({ }, { }
                            )
                    )
            }
        }
    }


    /*===========================================================================*/
    /*                                   Public                                  */
    /*===========================================================================*/

    fun trackWidthChanged(newValue: Int) {
        // UIPrefs is written first and the LiveData second; trackWidth has no observer, so
        // publishing does not trigger a second save.
        UIPrefs.trackWidth = newValue
        trackWidth.value = newValue
    }

    fun refreshIntervalChanged(newValue: Int) {
        // Unlike the track setters, refreshInterval is published only after the repository
        // confirms the write, so a failed save keeps the old interval on screen and reports the
        // error through errorEvent instead.
        val disposable = profileInstance.setRefreshInterval(newValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    refreshInterval.value = newValue
                    // The objects use case is told about the new interval only on success.
                    modelInstance.intervalChanged()
                },
                { error ->
                    logger.error(error.message)
                    errorEvent.value = error
                }
            )
        compositeDisposable.add(disposable)
    }

    fun trackColorChanged(newValue: Int) {
        UIPrefs.trackColor = newValue
        trackColor.value = newValue
    }

    fun mapTypeChanged(newValue: String) {
        UIPrefs.mapType = newValue
        mapType.value = newValue
    }

    fun mapNightModeChanged(newValue: String) {
        // For example "night" becomes MODE_NIGHT_YES, and any unrecognised key is treated as
        // "system". The mode is stored and then applied app-wide, so the saved and active settings
        // match.
        val mode = when (newValue) {
            "system" -> MODE_NIGHT_FOLLOW_SYSTEM
            "day" -> MODE_NIGHT_NO
            "night" -> MODE_NIGHT_YES
            else -> MODE_NIGHT_FOLLOW_SYSTEM
        }
        UIPrefs.nmType = mode
        nightMode.value = newValue
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun logOut() {
        // Unit updates stop and navigation happens only if signOut succeeds. On failure the user
        // stays on the screen with errorEvent set, and unlike the other error paths this one is
        // not logged.
        val disposable = loginInstance.signOut()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    modelInstance.stopUpdateUnits()
                    navigationObject.value = NAVIGATION_LOGIN
                },
                { error ->
                    errorEvent.value = error
                }
            )
        compositeDisposable.add(disposable)
    }
}
