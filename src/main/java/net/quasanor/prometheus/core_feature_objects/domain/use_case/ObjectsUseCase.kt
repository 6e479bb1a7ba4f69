/*
 * Wraps ObjectDataRepository for the objects feature and runs two refresh timers: one for a single
 * unit and one for the whole unit list. Each timer is a published interval that checks
 * authorisation on every tick and then triggers a repository fetch. The fetches update repository
 * data, which the Flowable getters here expose as Observables. Starting a timer disposes the
 * previous one first, and stopUpdateUnit or stopUpdateUnits must be called to end the shared
 * streams. Most reads and selection calls move their results onto the computation scheduler.
 */
package net.quasanor.prometheus.core_feature_objects.domain.use_case

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_objects.domain.boundary.ObjectUpdatePreferences
import net.quasanor.prometheus.core_feature_objects.domain.entity.Command
import net.quasanor.prometheus.core_feature_objects.domain.entity.Group
import net.quasanor.prometheus.core_feature_objects.domain.entity.GroupWithObjects
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectFull
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort
import net.quasanor.prometheus.core_feature_objects.domain.gateways.ObjectDataRepository
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ObjectsUseCase(
        private val dataRepository: ObjectDataRepository,
        private val authRepository: AuthManager,
        prefs: ObjectUpdatePreferences)
{


    /**
     * Hot timer for the single unit in _id, or null before the first startUpdateUnit.
     */
    private var unitTimerObservable: ConnectableObservable<Int>? = null
    /**
     * Hot timer for all units; it is null when automatic update is off.
     */
    private var unitsTimerObservable: ConnectableObservable<Int>? = null
    /**
     * Id the single-unit timer refreshes. A value of -1 means no unit timer is running, so the
     * next startUpdateUnit rebuilds the timer.
     */
    private var _id: Long = -1
    private val updatePrefs: ObjectUpdatePreferences = prefs


    fun getGroups(): Observable<List<Group>> {
        return dataRepository.getGroups()
                .toObservable()
    }

    fun getGroupsWithObjects(): Observable<List<GroupWithObjects>> {
        return dataRepository.getGroupWithObjects()
                .toObservable()
    }

    /**
     * observeOn moves each emission onto computation threads, so subscribers must not touch UI
     * state without switching back.
     */
    fun getObject(unitId: Long): Observable<ObjectFull> {
        return dataRepository.getObjectById(unitId)
                .observeOn(Schedulers.computation())
                .toObservable()
    }

    fun getObjects(): Observable<List<ObjectShort>> {
        return dataRepository.getObjects()
                .observeOn(Schedulers.computation())
                .toObservable()
    }

    fun getObjectsSelectedAndValid(): Observable<List<ObjectShort>> {
        return dataRepository.getObjectsSelectedAndValid()
                .observeOn(Schedulers.computation())
                 .toObservable()
    }

    fun getUnitTypes(): Observable<Map<String, String>> = dataRepository.getTypes().toObservable()

    fun needRequestAddress(needAddress:Boolean) {
        dataRepository.needRequestAddress(needAddress)
    }

    fun updateGroupsAndUnits(): Observable<Int> {
        return dataRepository.fetchGroupAndObjects(updatePrefs.getSelectAllUnits())
                .observeOn(Schedulers.computation())
    }

    fun updateUnit(id: Long): Observable<Int> {
        return dataRepository.fetchObject(id)
                .observeOn(Schedulers.computation())
    }

    /**
     * Makes the same fetchObject call as updateUnit.
     */
    fun updateUnitEld(id: Long): Observable<Int> {
        return dataRepository.fetchObject(id)
                .observeOn(Schedulers.computation())
    }

    fun stopUpdateUnit() {
        logger.debug("ObjectsUseCase: stopUpdateUnit")
        // connect() hands back the live connection; disposing it stops the timer
        unitTimerObservable?.connect()?.dispose()
        // Resetting _id makes a later startUpdateUnit with the same id build a fresh timer instead
        // of returning the disposed one.
        _id = -1
    }

    fun startUpdateUnit(id: Long): Observable<Int> {
        // For a repeated call with the running id, the existing shared stream is returned and its
        // timer is not reset.
        if(_id != id) {
            logger.debug("ObjectsUseCase: startUpdateUnit id:${id}")

            _id = id
            // Stops the old unit's timer before replacing it, so two unit timers never run at
            // once.
            unitTimerObservable?.connect()?.dispose()
            // interval with an initial delay of 0 ticks at once and then every refresh-interval
            // seconds; for example, 30 gives fetches at 0 s, 30 s and 60 s. switchMap drops an
            // unfinished fetch when the next tick arrives. The lambda reads _id at tick time
            // rather than capturing id. An auth error counts as not authorised and yields 0. Fetch
            // errors are logged and swallowed, so one failure does not end the timer.
            unitTimerObservable = Observable
                    .interval(0, updatePrefs.getRefreshInterval(), TimeUnit.SECONDS, Schedulers.computation())
                    .switchMap { authRepository.isAuthorised().onErrorReturnItem(false).
                            flatMapObservable { if(it == true) {dataRepository.fetchObject(_id)
                                    .doOnError { e -> logger.error("ObjectsUseCase: startUpdateUnit:" + e.message) }
                                    .onErrorResumeNext(Observable.empty<Int>())} else {Observable.just(0)} } }
                    .publish()
            // publish() makes the stream hot. connect() starts ticking now, whether or not anyone
            // subscribes, and later subscribers see only later emissions.
            unitTimerObservable?.connect()

            // This observer only logs errors that reach the shared stream. The other handlers are
            // empty.
            unitTimerObservable?.subscribe({

                        }, { e ->
                            logger.error("ObjectsUseCase: startUpdateUnit:" + e.message)
                        }, {

                        })

            return unitTimerObservable!!
        } else {
            return unitTimerObservable!!
        }
    }

    fun startUpdateIfNeed() {
        // Rebuilding through intervalChanged restarts the list timer only when automatic update is
        // on.
        intervalChanged()
    }

    fun stopUpdateUnits() {
        unitsTimerObservable?.connect()?.dispose()
        logger.debug("ObjectsUseCase: stopUpdateUnits")
    }

    /**
     * Called after the refresh settings change. It always disposes the old list timer, then starts
     * a new one with the current interval or leaves the field null.
     */
    fun intervalChanged() {
        unitsTimerObservable?.connect()?.dispose()
        if(updatePrefs.getAutomaticUpdate()) {
            logger.debug("ObjectsUseCase: intervalChanged ")
            // Same pattern as the unit timer, but it calls fetchObjects. When not authorised, or
            // when the auth check fails, it emits 100.
            unitsTimerObservable = Observable
                    .interval(0, updatePrefs.getRefreshInterval(), TimeUnit.SECONDS, Schedulers.computation())
                    .switchMap { authRepository.isAuthorised().onErrorReturnItem(false).
                            flatMapObservable { if(it == true) {dataRepository.fetchObjects()
                                    .doOnError { e -> logger.error("unitsTimerObservable:" + e.message) }
                                    .onErrorResumeNext(Observable.empty<Int>())} else {Observable.just(100)} } }
                    .publish()

            unitsTimerObservable?.connect()

            unitsTimerObservable?.subscribe({

                        }, { e ->
                            logger.error("unitsTimerObservable:" + e.message)
                        }, {

                        })

        } else {
            unitsTimerObservable = null
        }

    }

    fun setObjectChecked(id: Long): Single<Boolean> {
        return dataRepository.setObjectSelected(id)
                .observeOn(Schedulers.computation())

    }

    fun clearObjectSelection(): Single<Boolean> {
        return dataRepository.clearObjectSelection()
                .observeOn(Schedulers.computation())

    }

    fun setObjectChecked(id: Long, checked: Boolean, singleMode:Boolean = false): Single<Boolean> {
        return dataRepository.setObjectSelected(id, checked, singleMode)
                .observeOn(Schedulers.computation())

    }

    fun setGroupChecked(id: Long, filter: String): Single<Boolean> {
        return dataRepository.setGroupSelected(id, filter)
                .observeOn(Schedulers.computation())

    }

    fun setGroupCheckedAll(filter: String): Single<Boolean> {
        return dataRepository.setGroupSelectedAll(filter)
                .observeOn(Schedulers.computation())
    }

    fun getObjectSelecteionState(unitId: Long): Single<Boolean> {
        return dataRepository.getObjectSelectionState(unitId)
                .observeOn(Schedulers.computation())
    }

    /**
     * There is no observeOn here, so results arrive on whatever thread the repository uses. The
     * same holds for sendUnitCommand.
     */
    fun createUnitCommand(name: String, imei: String, type: String): Single<Boolean> {
        return dataRepository.createObject(name, imei, type)
    }

    fun sendUnitCommand(unitId: Long, cmd: Command): Single<Boolean> {
        return dataRepository.sendUnitCmd(unitId, cmd)
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ObjectsUseCase::class.java)
    }
}
