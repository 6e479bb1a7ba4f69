/*
 * Builds the map screen's state from the objects and zones use cases. The selected, valid objects
 * are turned into MapObject entries, and only those with both coordinates are kept; the selected
 * zones are passed through as they come. Both streams are delivered on the main thread into
 * read-only LiveData. Every visibleArea value that is not null is pushed into a PublishSubject. In
 * single mode, focusedId changes are watched for the life of the view model, and the watcher is
 * detached in onCleared. Every Rx subscription is added to the base class's compositeDisposable.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import net.quasanor.prometheus.core_feature_objects.domain.use_case.ObjectsUseCase
import net.quasanor.prometheus.core_feature_zone.domain.ZonesUseCase
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus_mobile.app.UIPrefs
import net.quasanor.prometheus_mobile.ui.base.BaseCtxViewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MainMapViewModel(
    val app: Application
) : BaseCtxViewModel(app), KoinComponent {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(MainMapViewModel::class.java)
        private const val NEW_POSITION_DEBOUNCE_TIME_MILLIS = 200L
    }

    private val modelObjectInstance: ObjectsUseCase by inject()
    private val modelZoneInstance: ZonesUseCase by inject()

    /**
     * A PublishSubject sends each location only to the subscribers that are present at that
     * moment, and earlier locations are not replayed.
     */
    private var visibleAreaPublisher: PublishSubject<Location> = PublishSubject.create()

    /**
     * Written only on the main thread from the objects stream, and exposed read-only as units.
     */
    private val _units = MediatorLiveData<List<MapObject>>()
    val units: LiveData<List<MapObject>> = _units

    val visibleArea = MutableLiveData<Location>()
    val focusedId = MutableLiveData<Long>()

    private val _zones = MediatorLiveData<List<GeozoneFull>>()
    val zones: LiveData<List<GeozoneFull>> = _zones

    // In single mode, a valid focused id marks that object as checked; on failure the focus is reset
    val observer = Observer<Long> { id ->
        if (UIPrefs.singleMode && (id ?: -1L) >= 0) {
            // The subscription is kept in compositeDisposable, so the request is tied to this view
            // model's disposables.
            compositeDisposable.add(
                modelObjectInstance.setObjectChecked(id!!, true, UIPrefs.singleMode)
                    .subscribe({}, {
                        // Posting -1 goes through the observer again, but negative ids fail the
                        // check, so this cannot loop.
                        focusedId.postValue(-1L)
                    })
            )
        }
    }

    init {
        // The list starts empty, so observers get an empty list rather than null before the first
        // emission.
        _units.value = ArrayList()
        // observeForever has no lifecycle owner, so this runs for every value that is set, and
        // null values are skipped.
        visibleArea.observeForever {
            if (it != null) {
                visibleAreaPublisher.onNext(it)
                saveLocationToDb(it)
            }
        }
        // The value -1 means nothing is focused. It must be set before the observer is attached at
        // the end of init: observeForever immediately sends the current value -1, which fails the
        // check for zero or more, so nothing is marked.
        focusedId.value = -1L
        _zones.value = ArrayList()

        compositeDisposable.add(
            modelObjectInstance.getObjectsSelectedAndValid()
                .map {
                    // When an object has no lastMessage, all of its position and motion fields
                    // stay null. MapObject then gives the defaults "-", 0 and false to name, time,
                    // lastTimeInMove and ignition.
                    it.map { obj ->
                        MapObject(
                            obj.objectId,
                            obj.name,
                            obj.icon,
                            obj.iconColor,
                            obj.lastMessage?.position?.lat,
                            obj.lastMessage?.position?.lon,
                            obj.lastMessage?.bearing,
                            obj.lastMessage?.time,
                            obj.lastMessage?.lastTimeInMove,
                            obj.lastMessage?.ignition,
                            obj.lastMessage?.speed
                        )
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Objects that lack lat or lon are dropped here. MarkerDiffItemCallback
                        // relies on this when it reads both coordinates with the !! operator.
                        _units.value = it.filter { it.lat != null && it.lon != null }
                    }, { e ->
                        logger.error("obtain available: ${e.message}")
                    }
                )
        )

        compositeDisposable.add(
            modelZoneInstance.getZonesSelected()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _zones.value = it
                    }, { e ->
                        logger.error("obtain available: ${e.message}")
                    }
                )
        )
        // Attached last, so the first value it sees is the -1 set above.
        focusedId.observeForever(observer)
    }

    override fun onCleared() {
        super.onCleared()
        // The observer was attached without a lifecycle, so it has to be removed here by hand.
        focusedId.removeObserver(observer)
    }

    private fun saveLocationToDb(location: Location) {
    }

}
