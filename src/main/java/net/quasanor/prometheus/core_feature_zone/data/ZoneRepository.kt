/*
 * Serves geozones and zone groups to the domain layer from a local DAO and refreshes that store
 * from the Api. Read methods map DAO Flowables to domain entities on the computation scheduler,
 * and the setter methods run a single DAO write on the io scheduler. Zone refresh runs through one
 * shared, connected pipeline: fetchZones pushes a trigger into unitUpdatePublisher, and the
 * pipeline loads the zone list, saves it through SaveNewUnits and reports on unitSourcePublisher,
 * which fetchZones returns to callers. The volatile flags are shared between fetchZones and that
 * pipeline to serialize loads, rebuild a failed pipeline and skip cleanup after a failed page.
 * fetchGroupAndZones and createNewGeozone refresh groups first and zones second.
 */
package net.quasanor.prometheus.core_feature_zone.data

import android.util.Pair
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import net.quasanor.prometheus.core_feature_common.domain.PrometheusException
import net.quasanor.prometheus.core_feature_zone.data.db.GeozonesAllDao
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupOfZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBGroupZoneCrossRef
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZone
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneArea
import net.quasanor.prometheus.core_feature_zone.data.db.entity.DBZoneWithArea
import net.quasanor.prometheus.core_feature_zone.data.mappers.DTO_DB_Mapper
import net.quasanor.prometheus.core_feature_zone.data.mappers.DTO_Entity_Mapper
import net.quasanor.prometheus.core_feature_zone.data.mappers.Db_Entity_Mapper
import net.quasanor.prometheus.core_feature_zone.data.net.Api
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group
import net.quasanor.prometheus.core_feature_zone.domain.entity.GroupWithZones
import net.quasanor.prometheus.core_feature_zone.domain.gateways.ZonesDataRepository
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

class ZoneRepository(
    private val dataRepository: GeozonesAllDao,
    private val apiRepository: Api
) : ZonesDataRepository {

    companion object {
        private val logger = LoggerFactory.getLogger(ZoneRepository::class.java)
    }

    /**
     * The published load pipeline; createIntervalObserverable replaces and reconnects it.
     */
    private var unitProviderObservable: ConnectableObservable<Int>? = null;
    /**
     * Set when the pipeline has ended after an error; fetchZones reads it to rebuild the pipeline
     * before triggering.
     */
    @Volatile
    private var unitProviderObservableError = false
    /**
     * Set by updateUnitsPage when the API call fails and cleared at the start of each load; while
     * set, the load's completion skips cleanUpOldZones.
     */
    @Volatile
    private var unitProviderObservablePageError = false
    /**
     * The stream callers of fetchZones receive; fetchZones replaces it once it has completed or
     * failed, because a terminated subject accepts no further events.
     */
    @Volatile
    private var unitSourcePublisher = PublishSubject.create<Int>()
    /**
     * Trigger source: each value pushed here asks the pipeline for one load.
     */
    @Volatile
    private var unitUpdatePublisher = PublishSubject.create<Long>()
    /**
     * Gate that admits one trigger at a time; it is reset on completion, on error and on rebuild.
     */
    @Volatile
    private var readyToLoad: Boolean = true

    init {
        // Connecting here starts a first load at once through the initial -1 trigger.
        createIntervalObserverable()
    }

    override fun getZoneFullById(objectId: Long): Flowable<GeozoneFull> {
        return dataRepository.getObjectById(objectId)
            .map {
                // An empty result turns into a PrometheusException, which terminates the returned
                // Flowable.
                val unit = if (it.isNotEmpty()) it.first() else throw PrometheusException(PrometheusException.INVALID_ID, "no such zone id")
                Db_Entity_Mapper.mapZoneFull(unit)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    override fun getZoneFull(): Flowable<List<GeozoneFull>> = dataRepository.getZonesWithArea()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { Db_Entity_Mapper.mapZoneFull(it) }

    override fun getZoneFullSelected(): Flowable<List<GeozoneFull>> = dataRepository.getZonesWithAreaSelected(true)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .map { Db_Entity_Mapper.mapZoneFull(it) }

    override fun getGroups(): Flowable<List<Group>> = dataRepository.getGetGroupsAll()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .map { Db_Entity_Mapper.mapGroupOfZone(it) }

    override fun getGroupWithZones(): Flowable<List<GroupWithZones>> = dataRepository.getGroupWithObjects()
        .subscribeOn(Schedulers.computation())
        .observeOn(Schedulers.computation())
        .map { Db_Entity_Mapper.mapGroupZone(it) }

    /**
     * Callers subscribe after the trigger is pushed, so they may miss the count emitted by a fast
     * load but still see its completion or error.
     */
    override fun fetchZones(): Observable<Int> {
        synchronized(this) {
            // A new subject is created before any rebuild or trigger, so the load started next
            // reports to the subject this call returns.
            if (unitSourcePublisher.hasComplete() || unitSourcePublisher.hasThrowable()) {
                unitSourcePublisher = PublishSubject.create()
            }
            if (unitProviderObservableError) {
                // After a rebuild, both the initial -1 and the trigger below reach the filter; the
                // first one through closes readyToLoad, so only one load runs.
                createIntervalObserverable()
            }
            // While a load is running this trigger is dropped by the filter, and the caller gets
            // the current subject, which completes with that running load.
            unitUpdatePublisher.onNext(1)
            return unitSourcePublisher
        }
    }

    /**
     * scan sums the group counts and lastOrError waits for the sum, so zones load only after
     * groups are saved; the sum itself is discarded and the result is fetchZones' stream.
     */
    override fun fetchGroupAndZones(selectedByDefault: Boolean): Observable<Int> {
        return fetchGroupsAll(selectedByDefault)
            .scan { ac, unit -> ac + unit }
            .lastOrError()
            .toObservable()
            .flatMap {
                fetchZones()
            }

    }

    /**
     * Maps the zone to a DTO and posts it, reading the returned value as the new id. It then
     * refreshes groups and zones with selectedByDefault false, marks only the new zone selected
     * and emits the id.
     */
    override fun createNewGeozone(zone: GeozoneFull): Single<Long> {
        return Single.fromCallable {
            DTO_Entity_Mapper.map(zone)
        }.flatMap {
                apiRepository.addGeozone(it)
        }.map {
            it.toLong()
        }.flatMap {
            fetchGroupAndZones(false)
                .lastOrError()
                .map { _ ->
                    it
                }
        }.flatMap { id -> setObjectSelected(id).map { id } }

    }

    /**
     * Emits true once the DAO call returns; a DAO exception arrives as the Single's error.
     * setObjectSelected and setGroupSelectedAll work the same way.
     */
    override fun setGroupSelected(groupId: Long, filter: String): Single<Boolean> {
        return Single.fromCallable {
            dataRepository.setGroupSelected(groupId, filter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { true }
    }

    override fun setObjectSelected(objectId: Long): Single<Boolean> {
        return Single.fromCallable {
            dataRepository.setObjectSelected(objectId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { true }
    }

    override fun setGroupSelectedAll(filter: String): Single<Boolean> {
        return Single.fromCallable {
            dataRepository.setGroupSelectedAll(filter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { true }
    }

    override fun getObjectSelectionState(objectId: Long): Single<Boolean> {
        return dataRepository.getObjectSelectedState(objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }

    /**
     * Downloads all groups and saves groups, zone stubs and group links in one DAO call, stamping
     * groups with the time the call starts.
     */
    private fun fetchGroupsAll(selectedByDefault: Boolean): Observable<Int> {
        logger.debug("updateGroups")
        return Observable.just(System.currentTimeMillis()).flatMap { timeStamp ->
            apiRepository.getGroupOfZone()
                .toObservable()
                .map { dtoGroups ->
                    logger.debug("getGroupsFromServer loaded=" + dtoGroups.size)
                    val groupList = ArrayList<DBGroupOfZone>()
                    val objectList = ArrayList<DBZone>()
                    val relationList = ArrayList<DBGroupZoneCrossRef>()
                    // This is set inside the per-zone loop, so a group with id 0 counts only when
                    // it lists at least one zone.
                    var hasDefaultGroup = false
                    dtoGroups.forEach { dtoGroup ->
                        val group = DTO_DB_Mapper.map(dtoGroup, timeStamp)
                        groupList.add(group)
                        val unitList = DTO_DB_Mapper.mapToZoneStub(dtoGroup.zones)
                        unitList.forEach { unit ->
                            if (dtoGroup.id == 0L) hasDefaultGroup = true
                            unit.isSelected = selectedByDefault
                            // A zone already stored is saved as it is, keeping its data and
                            // selection state; selectedByDefault only affects new stubs.
                            val target = dataRepository.getObjectByIdSync(unit.zoneId)
                            if (target == null) {
                                objectList.add(unit)
                            } else {
                                objectList.add(target)
                            }
                            relationList.add(DBGroupZoneCrossRef(group.groupId, unit.zoneId))
                        }
                    }
                    // Zones that no group claims are linked to group 0 in SaveNewUnits, so this
                    // group is added when the server sends none.
                    if (!hasDefaultGroup) {
                        groupList.add(DBGroupOfZone(0L, "", timeStamp))
                    }
                    dataRepository.insertGroupIgnoringExistingObject(groupList, objectList, relationList, timeStamp)
                    // The added default group is counted: two server groups without id 0 give 3.
                    groupList.size
                }
                .doOnError {
                    logger.error("updateGroups error:" + it.message)
                }
        }
    }

    /**
     * The pair's first value is always 100, and that is the count the pipeline emits.
     */
    private fun updateUnitsPage(timeStamp: Long):
            Observable<Pair<Int, List<DBZoneWithArea>>> {
        return apiRepository.getGeozones()
            .map { data ->
                DTO_DB_Mapper.mapZoneFull(data, timeStamp)
            }.onErrorReturn {
                logger.error(it.message ?: "Throwable: no message")
                // Returning an empty list keeps the load going, and the flag makes the completion
                // skip cleanUpOldZones for this load.
                unitProviderObservablePageError = true
                mutableListOf()
            }
            .toObservable()
            .map { units -> Pair(100, units) }
    }

    private fun createIntervalObserverable() {
        // Calling connect() and then dispose() on the old pipeline releases its connection before
        // the field is replaced.
        unitProviderObservable?.connect()?.dispose()
        unitProviderObservableError = false
        readyToLoad = true

        unitProviderObservable = Observable.just(-1L)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .mergeWith(unitUpdatePublisher)
            // only one load runs at a time; further requests are dropped until it finishes
            .filter {
                // The check and set are not atomic; the code relies on the triggers being handled
                // one at a time.
                if (readyToLoad) {
                    readyToLoad = false
                    true
                } else {
                    false
                }
            }
            .observeOn(Schedulers.computation())
            .concatMap { timeStampHolder ->
                Observable.just(System.currentTimeMillis()).concatMap { timeStamp ->
                    unitProviderObservablePageError = false
                    // Each load has its own timestamp, and the retries below reuse that value
                    // because just holds it.
                    updateUnitsPage(timeStamp)
                        .compose(SaveNewUnits())
                        .map { data ->
                            data.first
                        }
                        .doOnNext {
                            // The guard avoids emitting into a subject that has already completed
                            // or failed.
                            if (!unitSourcePublisher.hasThrowable() && !unitSourcePublisher.hasComplete()) {
                                unitSourcePublisher.onNext(it)
                            }
                        }
                        .doOnComplete {
                            logger.debug("unitProviderObservable: complete")
                            // Only a load whose page call succeeded triggers the cleanup, with the
                            // same timestamp that was written onto the saved zones.
                            if (!unitProviderObservablePageError) cleanUpOldZones(timeStamp)
                            // Because this uses the same lock as fetchZones, a caller either gets
                            // the subject this load is about to complete or arrives after
                            // readyToLoad is reset and starts a new load.
                            synchronized(this@ZoneRepository) {
                                if (!unitSourcePublisher.hasThrowable() && !unitSourcePublisher.hasComplete()) {
                                    unitSourcePublisher.onComplete()
                                }
                                readyToLoad = true
                            }
                        }
                        .throttleFirst(3, TimeUnit.SECONDS)
                }
                    .retry(3)
                    .doOnError {
                        // Reached after retry(3) has run out; the error fails the callers' subject
                        // and then continues to the outer doOnError.
                        readyToLoad = true
                        if (!unitSourcePublisher.hasThrowable() && !unitSourcePublisher.hasComplete()) {
                            unitSourcePublisher.onError(it)
                        }
                        logger.debug("unitProviderObservable: error" + it.message)
                    }
            }
            .doOnError {
                // onErrorReturn then ends the pipeline with 0, so no further triggers are
                // processed until fetchZones sees this flag and rebuilds.
                logger.debug("unitProviderObservable2: error" + it.message)
                readyToLoad = true
                unitProviderObservableError = true
            }
            .onErrorReturn { 0 }
            .publish()

        unitProviderObservable?.connect()
    }

    /**
     * Writes downloaded zones and areas on the io scheduler and passes each pair on unchanged.
     */
    inner class SaveNewUnits
        : ObservableTransformer<Pair<Int, List<DBZoneWithArea>>, Pair<Int, List<DBZoneWithArea>>> {

        override fun apply(listObservable: Observable<Pair<Int, List<DBZoneWithArea>>>): ObservableSource<Pair<Int, List<DBZoneWithArea>>> =
            listObservable
                .observeOn(Schedulers.io())
                .doOnNext { pair ->
                    val units = pair.second
                    logger.debug("SaveNewUnits start")
                    val unitList = mutableListOf<DBZone>()
                    val areaList = mutableListOf<DBZoneArea>()
                    val relationList = mutableListOf<DBGroupZoneCrossRef>()
                    units.forEach {
                        val existingUnit = dataRepository.getObjectByIdSync(it.zone.zoneId)
                        if (existingUnit != null) {
                            // A stored zone is overwritten only by newer data, and it keeps the
                            // user's selection; zones with an equal or newer stored timestamp are
                            // skipped.
                            if (existingUnit.loadTimeStamp < it.zone.loadTimeStamp) {
                                it.zone.isSelected = existingUnit.isSelected
                                unitList.add(it.zone)
                                areaList.add(it.area)
                            }
                        } else {
                            unitList.add(it.zone)
                            areaList.add(it.area)
                        }
                        // Zones with no group link are attached to the default group 0.
                        if (dataRepository.getRelationsByZoneIdSync(it.zone.zoneId) == null) {
                            relationList.add(DBGroupZoneCrossRef(0L, it.zone.zoneId))
                        }
                    }
                    dataRepository.updateObjects(unitList, areaList)
                    if (relationList.isNotEmpty()) dataRepository.insertRelationsSync(relationList)
                    logger.debug("SaveNewUnits end")
                }
    }

    /**
     * Hands the load timestamp to deleteZonesByTime and logs how many rows it reports.
     */
    private fun cleanUpOldZones(timeStamp: Long) {
        val count = dataRepository.deleteZonesByTime(timeStamp)
        logger.debug("dell " + count)
        logger.debug("dell t " + timeStamp)
    }
}
