/*
 * Builds a route from the device's current location to the last reported position of a selected
 * object and exposes the result to the UI. Selecting an object through actionObjectChanged loads
 * its name and calls executeBuildRoute. That method waits for a usable location, fetches the
 * object and passes both points to onBuildRoute, then posts the Directions to _data and hands them
 * to dataChanged. dataChanged turns the first route into track points, start and end markers and
 * mileage text. checkLoadStatus folds location state, requestInProgress and _data into one
 * LoadStatus, from which progress and trackMileageVisible are derived.
 */
package net.quasanor.prometheus_mobile.ui.object_info.route

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeoutException

import net.quasanor.prometheus.core_feature_common.domain.MeasureConverter
import net.quasanor.prometheus.core_feature_login.domain.gateways.ProfileDataRepository
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus.core_feature_track_report.domain.TripUseCase
import net.quasanor.prometheus.core_feature_track_report.domain.entity.TrackParkingPoint
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Directions
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Route
import net.quasanor.prometheus_mobile.SingleLiveData
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import net.quasanor.prometheus_mobile.ui.common.AppException
import net.quasanor.prometheus_mobile.ui.common.LocationModel.LocationModelState
import net.quasanor.prometheus_mobile.ui.common.LocationProvider

import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.LoggerFactory

class RouteViewModel(val app: Application) : BaseCtxViewModel(app), KoinComponent {

    companion object {
        private val logger = LoggerFactory.getLogger(RouteViewModel::class.java)
        private const val PARK_TIMEOUT = 5 * 60L

        const val SUMMURY_ID = "ITEM_SUMMURY_ID"

        const val NAVIGATION_MAP = 1

    }

    private val objectDataInstance: ObjectsUseCase by inject()
    private val dataInstance: TripUseCase by inject()
    private val profileInstance: ProfileDataRepository by inject()

    /**
     * Each job disposes its previous subscription before assigning a new one, so only one route
     * build, one fill and one name lookup run at a time.
     */
    private var updateDisposable: Disposable = Disposables.empty()
    private var fillDisposable: Disposable = Disposables.disposed()
    private var updateNameDisposable: Disposable = Disposables.disposed()

    /**
     * The value -1 means no object is selected, and actionRebuildRoute refuses to build for it.
     */
    val objectId = MutableLiveData<Long>().apply { value = -1 }

    val name = MutableLiveData<String>().apply { value = "" }

    private val locationData = LocationProvider(app)
    private val locationDataStatus = MutableLiveData<LocationModelState>()
        .apply { value = LocationModelState.Default }
    private val _data = MutableLiveData<Directions>()

    private val _trackRoute = MutableLiveData<Pair<List<Point>?, List<TrackParkingPoint>?>>()
    val trackRoute: LiveData<Pair<List<Point>?, List<TrackParkingPoint>?>> = _trackRoute



    private val _trackMileage = MutableLiveData<String>().apply { value = "--" }
    val trackMileage: LiveData<String> = _trackMileage

    /**
     * Read once when the view model is created; dataChanged consults it when it formats the
     * mileage text.
     */
    private val _useMile = MutableLiveData<Boolean>().apply { value = profileInstance.isMeasureDistanceMl() }
    val useMile: LiveData<Boolean> = _useMile


    private val _loadStatus =
            MediatorLiveData<LoadStatus>().apply {
                value = LoadStatus.LOADING
                addSource(_data) { checkLoadStatus() }
                addSource(requestInProgress) { checkLoadStatus() }
                addSource(locationDataStatus) { checkLoadStatus() }
            }
    val loadStatus: LiveData<LoadStatus> = _loadStatus

    private val _progress =
            MediatorLiveData<Boolean>().apply {
                value = false
                addSource(loadStatus) { value = (it == LoadStatus.LOADING || it == LoadStatus.OBTAIN_LOCATION) }
            }
    val progress: LiveData<Boolean> = _progress

    val trackMileageVisible =
            MediatorLiveData<Boolean>().apply {
                value = false
                addSource(loadStatus) { value = it == LoadStatus.DATA }
            }

    val navigationObject = SingleLiveData<Int>()

    /**
     * Location state takes precedence over request state. For example, state Data with no request
     * running and _data null or with no routs gives ROUTING_FAILED. Default, or any other unlisted
     * state, falls through to LOADING.
     */
    private fun checkLoadStatus() {
        val loadStatus = when (locationDataStatus.value) {
            LocationModelState.Searching -> {
                LoadStatus.OBTAIN_LOCATION
            }
            LocationModelState.Not_Granted -> {
                LoadStatus.LOCATION_NO_PERMISSION
            }
            LocationModelState.Data -> {
                when {
                    requestInProgress.value == true -> LoadStatus.LOADING
                    _data.value?.routs?.isNotEmpty() == true -> LoadStatus.DATA
                    else -> LoadStatus.ROUTING_FAILED
                }
            }
            LocationModelState.Timeout, LocationModelState.Disabled -> {
                LoadStatus.LOCATION_DISABLED
            }
            else -> LoadStatus.LOADING
        }
        // Assigning only on change keeps progress and trackMileageVisible from re-emitting
        // identical values.
        if (loadStatus != _loadStatus.value) {
            _loadStatus.value = loadStatus
        }
    }

    /**
     * The work runs on the computation scheduler, so results are published with postValue rather
     * than set directly.
     */
    private fun dataChanged(trackData: Directions?) {
        fillDisposable.dispose()
        fillDisposable = Observable.fromCallable {
            // Missing or empty routs publish empty lists, whereas cleanUpOutData publishes nulls,
            // so observers can tell a finished empty result from a reset.
            if (trackData?.routs.isNullOrEmpty()) {
                _trackRoute.postValue(Pair(arrayListOf(), arrayListOf()))
                _trackMileage.postValue("--")
                true
            } else {
                val currentData = trackData!!.routs.first()
                val inRoute = fillRoute(currentData).sortedBy { it.time }
                val park = fillRoutePoints(currentData)
                _trackRoute.postValue(Pair(inRoute, park))

                // Distance is divided by 1000 and labelled km. For example, 12500.0 gives "12.5
                // km", and a null distance gives "0.0 km".
                val dist = (currentData.distance ?: .0) / 1000
                _trackMileage.postValue(if (useMile.value == true ) "${MeasureConverter.kmToMiles(dist.toFloat())} miles" else "$dist km")
                true
            }
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},
                       {
                           logger.error(it.message)
                           errorEvent.value = it
                       })
    }

    /**
     * Repeating the current id does nothing, so rebuilding for the same object has to go through
     * actionRebuildRoute. A negative id cancels all jobs and clears the output.
     */
    fun actionObjectChanged(id: Long) {
        if (objectId.value == null || objectId.value != id) {
            updateNameDisposable.dispose()
            objectId.value = id
            if (id >= 0) {
                updateNameDisposable = objectDataInstance.getObject(id)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({
                                                           name.value = it.name
                                                       },
                                                       {
                                                           errorEvent.value = it
                                                           logger.error(it.message)
                                                       })
                executeBuildRoute(id)
            } else {
                actionCleanUp()
            }
        }
    }

    /**
     * With no object selected, it reports OBJECT_NOT_SELECTED and asks the UI to navigate to the
     * map.
     */
    fun actionRebuildRoute() {
        val oid = objectId.value ?: -1L
        if (oid != -1L) {
            executeBuildRoute(oid)
        } else {
            errorEvent.value = AppException(AppException.OBJECT_NOT_SELECTED, "UnknownError")
            navigationObject.value = NAVIGATION_MAP
        }
    }

    private fun actionCleanUp() {
        fillDisposable.dispose()
        updateDisposable.dispose()
        updateNameDisposable.dispose()
        cleanUpData()
    }

    /**
     * Cancels any fill and build in progress and clears earlier output before starting, so stale
     * results cannot overwrite the new request.
     */
    private fun executeBuildRoute(objectId: Long) {

        // Whole seconds since the epoch, shared by both route points.
        val timestamp = System.currentTimeMillis() / 1000

        fillDisposable.dispose()
        updateDisposable.dispose()
        cleanUpData()

        // Every location state is posted so checkLoadStatus can follow it. A TimeoutException is
        // turned into the Timeout state. Disabled and Not_Granted abort the chain with a
        // LOCATION_ROUTE error, and only the first state of Data continues to routing.
        updateDisposable = locationData.getLocation(10000)
            .doOnNext { locationDataStatus.postValue(it.state) }
            .doOnError { it -> if (it is TimeoutException) locationDataStatus.postValue(LocationModelState.Timeout) }
            .doOnNext { if (it.state == LocationModelState.Disabled || it.state == LocationModelState.Not_Granted) throw AppException(AppException.LOCATION_ROUTE, it.state.name)  }
            .filter { it.state == LocationModelState.Data }
            .firstElement()
            .flatMapSingleElement { location ->
                objectDataInstance.getObject(objectId).firstOrError()
                    .flatMap { objFull ->
                        val lat = objFull.lastMessage?.position?.lat
                        val lon = objFull.lastMessage?.position?.lon
                        // lat and lon stay null when the object has no last message position.
                        val unitPoint = Point(timestamp, lat, lon, .0, null, null)
                        val myPoint = Point(timestamp, location.lat, location.lon, .0, null, null)
                        logger.debug("BuildRoute: $myPoint; \n $unitPoint")
                        dataInstance.onBuildRoute(myPoint, unitPoint)
                    }
            }
            .doOnSuccess { data ->
                _data.postValue(data)
                // Runs before observeOn, so dataChanged is called on the thread that delivered the
                // route.
                dataChanged(data)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose((WithProgressMaybe()))
            .subscribe({ },
                       {
                           logger.error(it.message)
                           // Timeouts and LOCATION_ROUTE errors are not raised as errorEvent,
                           // because locationDataStatus already reflects them through loadStatus.
                           when (it) {
                               is TimeoutException -> {

                               }
                               is AppException -> {
                                   if (it.errorCode != AppException.LOCATION_ROUTE) errorEvent.value = it
                               }
                               else -> {
                                   errorEvent.value = it
                               }
                           }
                       })
    }

    /**
     * Posting null to _data makes checkLoadStatus report ROUTING_FAILED if location is already in
     * the Data state and no request is running.
     */
    private fun cleanUpData() {
        _data.postValue(null)
        cleanUpOutData()
    }

    private fun cleanUpOutData() {
        _trackRoute.postValue(Pair(null, null))
        _trackMileage.postValue("--")
    }

    private fun fillRoute(source: Route): List<Point> {
        // Returns the route's track, or an empty list when the track is null.
        return source.track?.let { source.track } ?: listOf()
    }

    /**
     * A one-point track yields a start and an end marker at the same position. A null or empty
     * track yields no markers.
     */
    private fun fillRoutePoints(data: Route): List<TrackParkingPoint> {
        val result = arrayListOf<TrackParkingPoint>()
        val start = data.track?.firstOrNull()
        val end = data.track?.lastOrNull()
        if (start != null) { result.add(0, TrackParkingPoint(start.lat, start.lon, 0, 0, 0)) }
        if (end != null) result.add(TrackParkingPoint(end.lat, end.lon, 0, 0, 3))
        return result
    }

    /**
     * Derived solely by checkLoadStatus; progress is true for LOADING and OBTAIN_LOCATION, and
     * mileage is shown only for DATA.
     */
    enum class LoadStatus {
        OBTAIN_LOCATION,
        LOCATION_DISABLED,
        LOCATION_NO_PERMISSION,
        LOADING,
        DATA,
        ROUTING_FAILED
    }

    /**
     * Disposes all three subscriptions so no callback writes to LiveData after the view model is
     * gone.
     */
    override fun onCleared() {
        fillDisposable.dispose()
        updateDisposable.dispose()
        updateNameDisposable.dispose()
        super.onCleared()
    }
}
