/*
 * Shows one tracked object: onObjectChanged subscribes to that object's stream from ObjectsUseCase
 * and copies each emission into LiveData fields and a list of sensor rows, with units taken from
 * the profile. A second, periodic unit update runs only while the id is non-negative, the view is
 * visible and the view is not stopped. The id, visible and stopped fields each re-check that
 * condition when they change. progress merges the base class's requestInProgress with
 * childProgress. Load errors go to errorEvent, and an invalid-id error also sends CLOSE_WINDOW
 * through navigation.
 */
package net.quasanor.prometheus_mobile.ui.object_info

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import net.quasanor.prometheus.core_feature_common.domain.PrometheusException
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.entity.Point
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus_mobile.R
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.Utils
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.object_info.details.ListItemSensor

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

class ObjectInfoViewModel(val app: Application): BaseCtxViewModel(app), KoinComponent {

    companion object{
        private val logger = LoggerFactory.getLogger(ObjectInfoViewModel::class.java)
        /**
         * Posted to navigation when loading fails with INVALID_ID; navigation starts at -1,
         * meaning no pending action.
         */
        const val CLOSE_WINDOW = 1
    }

    // init sensor name
    val satellitesTitle: String = app.applicationContext.resources.getString(R.string.satellites)
    val altitudeTitle: String = app.applicationContext.resources.getString(R.string.altitude)
    val bearingTitle: String = app.applicationContext.resources.getString(R.string.bearing)
    val coordinatesTitle: String = app.applicationContext.resources.getString(R.string.coordinates)
    val driverTitle: String = app.applicationContext.resources.getString(R.string.driver)
    val phoneTitle: String = app.applicationContext.resources.getString(R.string.phone)

    private val modelInstance: ObjectsUseCase by inject()
    private val profileInstance: ProfileDataRepository by inject()
    private var updateDisposable: Disposable = Disposables.empty()
    private var fetchDisposable: Disposable = Disposables.empty()

    val navigation = SingleLiveData<Int>().apply { value = -1 }

    val id = MutableLiveData(-1L)
    val name = MutableLiveData("")
    val address = MutableLiveData("")
    val lastMessageTime = MutableLiveData<Long?>(null)
    val lastTimeInMove = MutableLiveData<Long?>(null)
    val distanceToday = MutableLiveData<Float?>(null)
    val speed = MutableLiveData<Int?>(null)
    /**
     * Starts true, then follows speed: a null speed counts as 0 and hides it, so 0 or null gives
     * false and 12 gives true.
     */
    val speedVisible = MediatorLiveData<Boolean>().apply {
        value = true
        addSource(speed) {
            value = (it ?: 0) > 0
        }
    }
    /**
     * These unit flags are read once when the view model is built; getAltString asks the profile
     * again on every emission instead of reading useMile.
     */
    val useMph = MutableLiveData(profileInstance.isMeasureSpeedMph())
    val useMile = MutableLiveData(profileInstance.isMeasureDistanceMl())
    val useTemprUnit = MutableLiveData(profileInstance.getTemperatureUnit())
    val childProgress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply { value = false }
    /**
     * True while either requestInProgress or childProgress is true; each source re-runs
     * checkProgressBar when it changes.
     */
    val progress: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also {
        it.value = false
        it.addSource(requestInProgress) { checkProgressBar() }
        it.addSource(childProgress) { checkProgressBar() }
    }

    private val _dataSensor = MutableLiveData<List<ListItemSensor>>(mutableListOf())
    val dataSensor: LiveData<List<ListItemSensor>> = _dataSensor

    /**
     * Starting with visible false and stopped true keeps the unit timer off until the view reports
     * both states.
     */
    private val visible = MutableLiveData(false)
    private val stopped = MutableLiveData(true)

    /**
     * observeForever delivers the current value at once, so each of these observers runs
     * updateUnitTimer during construction, and each call ends in stopTimerUpdate.
     */
    init {
        id.observeForever {
            updateUnitTimer()
        }

        visible.observeForever {
            updateUnitTimer()
        }
        stopped.observeForever {
            updateUnitTimer()
        }
    }

    /**
     * Ends the object subscription and the periodic update before the base cleanup runs.
     */
    override fun onCleared() {
        updateDisposable.dispose()
        stopTimerUpdate()
        super.onCleared()
    }

    private fun checkProgressBar() {
        progress.value = (childProgress.value == true) || (requestInProgress.value == true)
    }

    /**
     * Assigns only on a real change, because each assignment re-runs updateUnitTimer, and
     * startTimerUpdate throws away and restarts a running update.
     */
    fun viewVisible(value: Boolean) {
        if (visible.value != value) {
            visible.value = value
        }
    }

    fun viewStopped(value: Boolean) {
        if (stopped.value != value) {
            stopped.value = value
        }
    }

    /**
     * Starts the update only when stopped is false, visible is true and id is 0 or more. For
     * example, id 5 with visible true and stopped false starts it. Null flags, a null id or an id
     * of -1 stop it.
     */
    private fun updateUnitTimer() {
        if (stopped.value != false
            || visible.value != true
            || id.value == null
            || id.value!! < 0L) {
            stopTimerUpdate()
        } else {
            startTimerUpdate(id.value!!)
        }
    }

    /**
     * A repeated id is ignored. For a new id, the old subscription is disposed before id is set,
     * and setting id also re-evaluates the timer. A negative id subscribes to nothing and leaves
     * the old field values in place.
     */
    fun onObjectChanged(objectId: Long) {
        if (id.value == null || id.value!! != objectId) {
            updateDisposable.dispose()
            id.value = objectId

            if (objectId >= 0L) {

                // Each emission overwrites every field and rebuilds the whole sensor list on the
                // main thread.
                updateDisposable = modelInstance.getObject(objectId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        name.value = it.name
                        address.value = it.lastMessage?.address ?: ""
                        lastMessageTime.value = it.lastMessage?.time
                        lastTimeInMove.value = it.lastMessage?.lastTimeInMove
                        distanceToday.value = it.lastMessage?.mileage
                        speed.value = it.lastMessage?.speed

                        // Rows always start with these six in a fixed order: satellites, altitude,
                        // coordinates, bearing, driver, phone. Missing values show "-". The
                        // message's own sensors follow.
                        val mutableList = mutableListOf<ListItemSensor>()
                        val coordString = getCoordString(it.lastMessage?.position)
                        val altitudeString = getAltString(it.lastMessage?.position)
                        mutableList += ListItemSensor(
                            satellitesTitle,
                            it.lastMessage?.sats?.toString() ?: "-"
                        )
                        mutableList += ListItemSensor(
                            altitudeTitle,
                            altitudeString
                        )
                        mutableList += ListItemSensor(
                            coordinatesTitle,
                            coordString,
                            true
                        )
                        mutableList += ListItemSensor(
                            bearingTitle,
                            it.lastMessage?.bearing?.toString() ?: "-"
                        )
                        mutableList += ListItemSensor(
                            driverTitle,
                            it.driverName ?: "-"
                        )
                        mutableList += ListItemSensor(
                            phoneTitle,
                            it.phone ?: "-"
                        )
                        // Sensors of type "temp" go through Utils.convertTempr with the chosen
                        // temperature unit; all others show their name and measure unchanged.
                        it.lastMessage?.sensors?.let {
                            it.forEach{ element ->
                                if (element.type == "temp") {
                                    val item = Utils.convertTempr(useTemprUnit.value, element)
                                    mutableList += item
                                } else {
                                    val item = ListItemSensor(
                                        element.name,
                                        element.measure
                                    )
                                    mutableList += item
                                }
                            }
                        }
                        _dataSensor.value = mutableList
                    },{
                        // In RxJava the error ends this subscription, so no further updates arrive
                        // for this id until onObjectChanged gets a different id.
                        errorEvent.value = it
                        logger.error(it.message)
                        // error code of an invalid object id
                        if (it is PrometheusException
                            && it.errorCode == PrometheusException.INVALID_ID
                        ) {
                            navigation.postValue(CLOSE_WINDOW)
                        }
                    })
            }
        }
    }

    /**
     * Disposes any earlier update first, so at most one runs. On success requestInProgress is
     * posted false; errors are only logged.
     */
    private fun startTimerUpdate(id: Long) {
        fetchDisposable.dispose()
        fetchDisposable = modelInstance
            .startUpdateUnit(id)
            .compose(WithProgress())
            .subscribe({
                // just hide progress
                requestInProgress.postValue(false)
            },{
                logger.error("startTimerUpdate: ${it.message}")
            })
    }
    /**
     * Safe to call when nothing is running: disposing an empty or disposed Disposable does
     * nothing. stopUpdateUnit is called every time.
     */
    private fun stopTimerUpdate() {
        fetchDisposable.dispose()
        modelInstance.stopUpdateUnit()
    }

    /**
     * Picks the yard or meter template from the profile's distance setting and formats the
     * altitude as a Float. A null position or altitude gives "-".
     */
    private fun getAltString(position: Point?): String {
        val formatAlt = if (profileInstance.isMeasureDistanceMl())
            app.applicationContext.resources.getString(R.string.template_yard)
        else
            app.applicationContext.resources.getString(R.string.template_meter)

        val alt = position?.alt
        return if (alt != null)
             String.format(formatAlt, alt.toFloat())
        else
            "-"
    }

    /**
     * Formats each axis to six decimals and joins them with "; ". For example, lat 55.7 and lon
     * 37.6 give "55.700000; 37.600000", and no position gives "-; -". String.format uses the
     * default locale, so the decimal separator can be a comma.
     */
    private fun getCoordString(position: Point?): String {
        val latText = if (position?.lat != null)
            String.format("%.6f", position.lat)
        else
            "-"
        val lonText = if (position?.lon != null)
            String.format("%.6f", position.lon)
        else
            "-"

        return "$latText; $lonText"
    }

}
