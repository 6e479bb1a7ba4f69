/*
 * Keeps local objects and groups in step with the server and serves them from the DAO as reactive
 * streams mapped to domain entities. Read methods wrap DAO Flowables, and selection writes run DAO
 * calls on the io scheduler and report true. Unit loading runs through one long-lived published
 * chain built in init: fetchObjects pushes a trigger into unitUpdatePublisher, and the chain loads
 * units with their messages, stamps them with the load time, saves them, reports to
 * unitSourcePublisher, deletes older objects and completes that subject. The shouldRun flag drops
 * triggers while a load is in progress, and fetchObjects swaps in a fresh subject once the
 * previous one has terminated.
 */
package net.quasanor.prometheus.core_feature_objects.data

import android.util.Pair

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import net.quasanor.prometheus.core_feature_common.domain.PrometheusException
import net.quasanor.prometheus.core_feature_objects.data.db.ObjectsAllDao
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupObjectCrossRef
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo
import net.quasanor.prometheus.core_feature_objects.data.mappers.DB_Entity_Mapper
import net.quasanor.prometheus.core_feature_objects.data.mappers.DTO_DB_Mapper
import net.quasanor.prometheus.core_feature_objects.data.net.Api
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoLmsg
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoUnitInfo
import net.quasanor.prometheus.core_feature_objects.domain.entity.Command
import net.quasanor.prometheus.core_feature_objects.domain.entity.Group
import net.quasanor.prometheus.core_feature_objects.domain.entity.GroupWithObjects
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectFull
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort
import net.quasanor.prometheus.core_feature_objects.domain.gateways.ObjectDataRepository

import org.slf4j.LoggerFactory

class ObjectsRepository(
    private val dataRepository: ObjectsAllDao,
    private val apiRepository: Api
) : ObjectDataRepository {

    private var needAddress = false
    /**
     * The published unit-loading chain; the reference is kept so createIntervalObserverable can
     * tear it down and build a new one after a fatal error.
     */
    private var unitProviderObservable: ConnectableObservable<Int>? = null
    /**
     * Set when the whole loading chain has failed and ended; fetchObjects checks it and rebuilds
     * the chain before triggering a load.
     */
    @Volatile
    private var unitProviderObservableError = false
    /**
     * Set by updateUnits when the server requests fail and an empty list is substituted; while
     * set, the load skips cleanUpOldUnits, so a failed load does not lead to stored objects being
     * deleted.
     */
    @Volatile
    private var unitProviderObservablePageError = false
    /**
     * Subject handed to fetch callers: it receives the page value from each load and is completed
     * or errored when the load ends. Once terminated it is replaced on the next fetchObjects call.
     */
    @Volatile
    private var unitSourcePublisher = PublishSubject.create<Int>()
    /**
     * Trigger stream: every value pushed here asks the loading chain for one more load.
     */
    @Volatile
    private var unitUpdatePublisher = PublishSubject.create<Long>()
    /**
     * Gate for the loading chain: true means the next trigger may start a load. The chain's filter
     * clears it, and it is set again when a load completes or fails.
     */
    @Volatile
    private var shouldRun = true

    override fun needRequestAddress(needAddress: Boolean) {
        this.needAddress = needAddress
    }
    companion object {
        /**
         * Emitted to unitSourcePublisher after every load regardless of how many units arrived,
         * because updateUnits fetches all units in one request.
         */
        val UNITS_PER_PAGE = 100
        private val logger = LoggerFactory.getLogger(ObjectsRepository::class.java)
    }

    /**
     * Building the chain here starts a first load as soon as the repository is constructed, with
     * no caller subscribed.
     */
    init {
        createIntervalObserverable()
    }

    override fun getObjectById(objectId: Long): Flowable<ObjectFull> {
        // combineLatest emits only after both queries have emitted, then again whenever either
        // table changes. An empty object list ends the stream with
        // PrometheusException(INVALID_ID); missing info is passed to the mapper as null.
        return Flowable.combineLatest(
                dataRepository.getObjectById(objectId),
                dataRepository.getObjectInfoById(objectId),
                BiFunction<List<DBObject>, List<DBObjectInfo>, ObjectFull> { t1, t2 ->
                    if (t1.isEmpty())
                        throw PrometheusException(
                            PrometheusException.INVALID_ID,
                            "no such object id"
                        )
                    val unit = t1[0]
                    var info: DBObjectInfo? = null
                    if (t2.isNotEmpty())
                        info = t2[0]
                    return@BiFunction DB_Entity_Mapper.mapObjectFull(unit, info)
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }
    override fun getObjects(): Flowable<List<ObjectShort>> {
        return dataRepository.getGetObjectsAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                DB_Entity_Mapper.mapObjectShort(it)

            }
    }
    override fun getObjectsSelectedAndValid(): Flowable<List<ObjectShort>> {
        // The true argument selects the objects marked as selected, as the method name states.
        return dataRepository.getObjectsSelectedAndValid(true)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                DB_Entity_Mapper.mapObjectShort(it)

            }
    }
    override fun getGroups(): Flowable<List<Group>> {
        return dataRepository.getGetGroupsAll()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                DB_Entity_Mapper.mapGroup(it)

            }
    }
    override fun getGroupWithObjects(): Flowable<List<GroupWithObjects>> {
        return dataRepository.getGroupWithObjects()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map{
                    DB_Entity_Mapper.mapGroupObject(it)
                }
    }


    /**
     * unitId is not used; a single-object request runs the same full reload as fetchObjects.
     */
    override fun fetchObject(unitId: Long): Observable<Int> {
        return fetchObjects()
    }
    override fun fetchObjects(): Observable<Int> {
        // Synchronized on the repository, like the completion block of the loading chain, so the
        // subject cannot be swapped while that block checks and completes it.
        synchronized(this) {
            if (unitSourcePublisher.hasComplete() || unitSourcePublisher.hasThrowable()) {
                logger.debug("create new unitSourcePublisher")
                // Replaced before the trigger is sent, so the load started below reports to the
                // subject this call returns.
                unitSourcePublisher = PublishSubject.create<Int>()
            }
            if (unitProviderObservableError) {
                logger.debug("unitProviderObservableError : true")
                createIntervalObserverable()
            }
            // If a load is already running, the chain's filter drops this trigger; the caller then
            // gets the current subject, which completes when the running load ends.
            unitUpdatePublisher.onNext(1L)

            return unitSourcePublisher
        }

    }

    override fun fetchGroupAndObjects(
        selectedByDefault: Boolean
    ): Observable<Int> {
        // fetchGroupsAll emits one group count; scan and lastOrError reduce it to a single value,
        // or fail if nothing was emitted. For example, an emission of 4 passes through as 4, and
        // only then is the unit fetch started. An error in the group load therefore prevents the
        // unit fetch.
        return fetchGroupsAll(selectedByDefault)
            .scan { v1, v2 -> v1 + v2 }
            .lastOrError()
            .toObservable()
            .flatMap {
                logger.debug("fetchGroupAndObjects=complete")
                fetchObjects()
            }
    }
    override fun setGroupSelected(
        groupId: Long,
        filter: String
    ): Single<Boolean> {
        // Any DAO result is replaced with true; exceptions thrown by the DAO reach the subscriber
        // as errors.
        return Single.fromCallable {
            return@fromCallable dataRepository.setGroupSelected(groupId, filter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                return@map true
            }

    }

    override fun setObjectSelected(objectId: Long): Single<Boolean> {
        return Single.fromCallable {
            return@fromCallable dataRepository.setObjectSelected(objectId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                return@map true
            }

    }
    override fun setObjectSelected(
        objectId: Long,
        checked: Boolean,
        singleMode: Boolean
    ): Single<Boolean> {
        // In single mode, checking an object first clears every selection, so only this object
        // stays selected. Unchecking in single mode clears nothing else.
        return Single.fromCallable {
            if(singleMode && checked){
                dataRepository.setObjectsSelected(false, "")
            }
            return@fromCallable dataRepository.setObjectSelected2(objectId, checked)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                return@map true
            }
    }
    override fun clearObjectSelection(): Single<Boolean> {
        return Single.fromCallable {
            // The same clear-all call that the single-mode path of setObjectSelected uses.
            return@fromCallable dataRepository.setObjectsSelected(false, "")
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                return@map true
            }
    }
    override fun setGroupSelectedAll(filter: String):Single<Boolean> {
        return Single.fromCallable {
            return@fromCallable dataRepository.setGroupSelectedAll(filter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                return@map true
            }
    }
    override fun getObjectSelectionState(objectId: Long): Single<Boolean> {
        return dataRepository.getObjectSelectedState(objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
    }



    private fun fetchGroupsAll(selectedByDefault: Boolean):Observable<Int> {
        logger.debug("updateGroups")
        // The timestamp is taken when this method is called. It serves as the load time for every
        // group and for the insert, so one refresh shares one stamp.
        return Observable.just(System.currentTimeMillis())
        .flatMap { t ->
             apiRepository.getAllGroupsFromServer()
                .doOnError {
                    logger.error("fetchGroups:"+it.message)
                }
                .retry(2)
                 .toObservable()
                 .observeOn(Schedulers.computation())
                 .map { dtoGroups ->
                     logger.debug("getGroupsFromServer loaded="+dtoGroups.size)

                     val selected = selectedByDefault
                     val groupList = ArrayList<DBGroup>()
                     val objectList = ArrayList<DBObject>()
                     val relationList = ArrayList<DBGroupObjectCrossRef>()

                     //если группа по умолчанию не пришла с сервера, добавляем ее сами
                     var hasDefaultGroup = false
                     for (dtoGroup in dtoGroups) {
                         if(dtoGroup.id == 0L)
                             hasDefaultGroup = true
                         
                         val group =  DTO_DB_Mapper.map(
                             dtoGroup,
                             t
                         )

                         groupList.add(group)
                         // Stubs built from the group's unit list. For units already stored, the
                         // stored record, including its selection, is written back instead of the
                         // stub.
                         val unitList = DTO_DB_Mapper.mapToObjectStub(dtoGroup.units)
                         for(unit in unitList){
                             //выделение задается только новым объектам, существующие берутся из базы
                             unit.isSelected = selected
                             // Synchronous DAO lookup run inside the map on the computation
                             // scheduler, once per unit of every group.
                             val target = dataRepository.getObjectByIdSync(unit.objectId)
                             if(target == null){
                                 objectList.add(unit)
                             }else{
                                 objectList.add(target)
                             }
                             // A relation is added for every unit, new or existing, so group
                             // membership follows the server list.
                             relationList.add(
                                 DBGroupObjectCrossRef(
                                     group.groupId,
                                     unit.objectId
                                 )
                             )
                         }
                     }
                     // Group 0 is also the group that SaveNewUnits assigns to objects that have no
                     // relation, so it must exist in the table.
                     if(!hasDefaultGroup)
                         groupList.add(
                             DBGroup(
                                 0L,
                                 "",
                                 t,
                                 null
                         ))


                     dataRepository.insertGroupIgnoringExistingObject(
                         groupList,
                         objectList,
                         relationList,
                         t
                     )


                     // The count includes an added default group. For example, three server groups
                     // without id 0 give 4.
                     return@map groupList.size
                 }

                .doOnError { e ->
                    logger.error("updateGroups error:"+e.message)
                }
        }
    }

    /**
     * Persists loaded units and passes each pair downstream unchanged, because all of the work
     * happens in doOnNext on the io scheduler.
     */
    inner class SaveNewUnits: ObservableTransformer<Pair<Int, List<DBObject>>, Pair<Int, List<DBObject>>>{
        override fun apply(listObservable: Observable<Pair<Int, List<DBObject>>>)
                : ObservableSource<Pair<Int, List<DBObject>>> {

            return listObservable.observeOn(Schedulers.io())
                .doOnNext {
                    val units = it.second
                    logger.debug("SaveNewUnits start")
                    val unitList = ArrayList<DBObject>()
                    val relationList = ArrayList<DBGroupObjectCrossRef>()
                    for(unit in units) {

                        val target = dataRepository.getObjectByIdSync(unit.objectId)
                        if(target != null) {
                            // Incoming units already carry the new tsLoad. A stored object is
                            // overwritten only when its stamp is older, and it keeps its
                            // selection. For example, stored 1000 and incoming 2000 means it is
                            // replaced with the stored isSelected; an equal stamp is skipped.
                            if(target.loadTimeStamp < unit.loadTimeStamp) {
                                unit.isSelected = target.isSelected
                                unitList.add(unit)
                            }
                        }else{
                            unitList.add(unit)
                        }

                        //объекты без связей с группами попадают в группу по умолчанию
                        val relation = dataRepository.getRelationsByUnitIdSync(unit.objectId)
                        if(relation == null) {
                            relationList.add(
                                DBGroupObjectCrossRef(
                                    0,
                                    unit.objectId
                                )
                            )
                        }
                    }

                    // Called even when unitList is empty, unlike the relation insert below, which
                    // is skipped when there is nothing to add.
                    dataRepository.insertObjectsSync(unitList)
                    if (relationList.isNotEmpty())
                        dataRepository.insertRelationsSync(relationList)


                    logger.debug("SaveNewUnits end")
                }

        }

    }

    /**
     * Запрос информации по объектам
     *
     *@param tsLoad - временная метка загрузки
     *
     * @return pair
     *  1 - размер страницы
     *  2 - список загруженнных записей
     *
     *
     */
    private fun updateUnits(tsLoad: Long): Observable<Pair<Int, List<DBObject>>> {
        // Each request is wrapped so that a failure becomes a value, and zip still waits for both
        // responses before anything is checked.
        return Single.zip(
                apiRepository.getAllUnitFromServer()
                    .map { ErrorWrapper(it) }
                    .onErrorReturn { ErrorWrapper(th=it) },
                apiRepository.getAllUnitMsgsFromServer(true)
                    .map { ErrorWrapper(it) }
                    .onErrorReturn { ErrorWrapper(th=it) },
                BiFunction<ErrorWrapper<Array<DtoUnitInfo>>,
                        ErrorWrapper<Array<DtoLmsg>>,Pair<ErrorWrapper<Array<DtoUnitInfo>>,
                        ErrorWrapper<Array<DtoLmsg>>>> {
                    units, msgs -> Pair(units, msgs)
                })

            .map {
                //проверка на ошибку
                if(it.first.th != null)
                    // The units error is checked before the messages error, so when both requests
                    // fail the units failure is the one rethrown.
                    throw it.first.th!!
                if(it.second.th != null)
                    throw it.second.th!!

                val units = it.first.data!!
                val msgs = it.second.data!!

                val tmp = ArrayList<DBObject>(units.size)
                for(unit in units){
                    // Linear search for the first message with the same unitId; a unit without one
                    // is mapped with a null message.
                    val msg = msgs.firstOrNull { it.unitId == unit.unitId }
                    tmp.add(DTO_DB_Mapper.mapToShort(
                        unit, msg, tsLoad))
                }

                return@map tmp
            }
            .onErrorReturn {
                logger.error("updateUnits error")
                logger.error(it.message ?: "Throwable: no message")
                unitProviderObservablePageError = true
                return@onErrorReturn ArrayList()
            }
            .toObservable()
            .map { units -> Pair(UNITS_PER_PAGE, units)}
    }


    private fun createIntervalObserverable() {
        // On rebuild, the previous published chain's connection is disposed and both flags are
        // reset. With shouldRun set to true, the new chain's initial value passes the filter and
        // starts a load at once.
        if (unitProviderObservable != null) {
            logger.debug("unitProviderObservable dispose")
            unitProviderObservable?.connect()?.dispose()
            unitProviderObservableError = false
            shouldRun = true
        }
        // The leading 1L gives the automatic first load, and later loads come from the trigger
        // subject. The filter turns shouldRun into a gate that lets one trigger through until a
        // load finishes or fails.
        unitProviderObservable = Observable.just(1L)
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .mergeWith(unitUpdatePublisher)
            .filter {
                if (shouldRun) {
                    shouldRun = false
                    return@filter true
                } else
                    return@filter false
            }
            .observeOn(Schedulers.computation())
            .concatMap {
                // tsLoad is fixed once per load. It stamps every unit and serves as the threshold
                // for cleanUpOldUnits.
                Observable.just(System.currentTimeMillis())
                    .concatMap { tsLoad ->
                        unitProviderObservablePageError = false
                        updateUnits(tsLoad)
                        .map {
                            //помечаем каждую запись временем загрузки
                            for (unit in it.second)
                                unit.loadTimeStamp = tsLoad

                            return@map it
                        }
                        .compose(SaveNewUnits())
                        .map {
                            return@map it.first
                        }
                        .doOnNext {
                            // A terminated subject cannot take values, so values are forwarded
                            // only while it is open.
                            if (!unitSourcePublisher.hasComplete() && !unitSourcePublisher.hasThrowable()) {
                                logger.debug("unitSourcePublisher: onNext ok")
                                unitSourcePublisher.onNext(it)
                            }
                        }
                        .doOnComplete {
                            logger.debug("unitProviderObservable: complete")

                            if(!unitProviderObservablePageError)
                                // Runs only when both server requests succeeded.
                                cleanUpOldUnits(tsLoad)

                            synchronized(this@ObjectsRepository) {
                                if (!unitSourcePublisher.hasComplete() && !unitSourcePublisher.hasThrowable()) {
                                    logger.debug("unitSourcePublisher: complete")
                                    unitSourcePublisher.onComplete()
                                }
                                // Reopening the gate inside the lock lets the next fetchObjects
                                // trigger start a new load.
                                shouldRun = true
                            }
                        }.throttleFirst(3, TimeUnit.SECONDS)

                    }
                    .retry(3)
                    .doOnError { e ->
                        shouldRun = true
                        // Reached after the inner retries are exhausted; because updateUnits
                        // swallows request errors, these failures come from saving or cleanup. The
                        // error is delivered only if someone is subscribed; otherwise the subject
                        // is just completed.
                        if (unitSourcePublisher.hasObservers() && !unitSourcePublisher.hasComplete() && !unitSourcePublisher.hasThrowable()) {
                            logger.debug("unitSourcePublisher: complete error")
                            unitSourcePublisher.onError(e)
                        } else {
                            logger.debug("unitSourcePublisher: complete")
                            if (!unitSourcePublisher.hasComplete() && !unitSourcePublisher.hasThrowable()) {
                                logger.debug("unitSourcePublisher: complete ok")
                                unitSourcePublisher.onComplete()
                            }
                        }
                        logger.debug("unitProviderObservable: error" + e.message)
                    }

            }
            .doOnError { e ->
                logger.debug("unitProviderObservable2: error" + e.message)
                // The error then continues to the outer chain, where it is marked so the next
                // fetchObjects rebuilds the chain; onErrorReturn turns it into a final 0, which
                // ends this chain.
                shouldRun = true
                unitProviderObservableError = true
            }
            .onErrorReturn { 0 }
            .publish()

        // Connecting makes the chain hot: it runs without subscribers, and results reach callers
        // only through unitSourcePublisher.
        unitProviderObservable?.connect()


    }
    private fun cleanUpOldUnits(tsLoad:Long){
        // The load time is passed as the threshold for the DAO delete; the count is only logged.
        val delCount = dataRepository.deleteObjectsByTime(tsLoad)
        logger.debug("dell "+delCount)
        logger.debug("dell t "+tsLoad)
    }

    override fun getTypes(): Flowable<Map<String, String>> {
        // Builds a key-to-type map from the server list; if a key repeats, the later entry wins.
        // The Single becomes a Flowable that emits once.
        return apiRepository.getTypesOfUnit().map {
            val data = HashMap<String, String>()
            for(type in it){
                data[type.key] = type.type
            }
            return@map data as Map<String, String>
        }.toFlowable()
    }
    override fun createObject(name: String, imei: String, type: String): Single<Boolean> {
        return apiRepository.addUnit(imei, name, type)
            .flatMapObservable { fetchGroupAndObjects(false) }
            .last(-1)
            .map{
                return@map true
            }
    }

    override fun sendUnitCmd(unitId: Long, cmd: Command): Single<Boolean> {
        // Command text is the id followed by on or off; for example, id 5 with value true gives "5
        // on".
        val cmdStr = "${cmd.id} ${if(cmd.value) "on" else "off"}"
        return apiRepository.sendUnitCmd(unitId, cmdStr)
    }
    /**
     * Carries either a response or its failure, letting zip in updateUnits pass failures as
     * ordinary values.
     */
    data class ErrorWrapper<T>(
        val data:T? = null,
        val th:Throwable? = null
    )
}
