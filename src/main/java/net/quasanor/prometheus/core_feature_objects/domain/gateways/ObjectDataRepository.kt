/*
 * Declares the gateway for objects, groups and selection that ObjectsUseCase depends on. Fetch
 * calls return Observable<Int> streams, read calls return Flowable streams of entities, and
 * selection, creation and command calls return Single<Boolean>. ObjectsUseCase runs fetchObject
 * and fetchObjects on repeating timers and converts the Flowable getters to Observables for its
 * callers.
 */
package net.quasanor.prometheus.core_feature_objects.domain.gateways

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import net.quasanor.prometheus.core_feature_objects.domain.entity.Command
import net.quasanor.prometheus.core_feature_objects.domain.entity.Group
import net.quasanor.prometheus.core_feature_objects.domain.entity.GroupWithObjects
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectFull
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort

interface ObjectDataRepository {

    fun createObject(name: String, imei: String, type: String): Single<Boolean>

    fun fetchObject(id: Long): Observable<Int>

    fun fetchObjects(): Observable<Int>

    /**
     * ObjectsUseCase passes the preferences' select-all-units setting as selectedByDefault.
     */
    fun fetchGroupAndObjects(selectedByDefault: Boolean): Observable<Int>

    fun getGroupWithObjects(): Flowable<List<GroupWithObjects>>

    fun getObjects(): Flowable<List<ObjectShort>>

    fun getObjectById(objectId: Long): Flowable<ObjectFull>

    fun getObjectsSelectedAndValid(): Flowable<List<ObjectShort>>

    fun setGroupSelected(groupId: Long, filter: String): Single<Boolean>

    fun setGroupSelectedAll(filter: String): Single<Boolean>

    fun setObjectSelected(objectId: Long): Single<Boolean>

    /**
     * ObjectsUseCase calls this overload with singleMode defaulting to false.
     */
    fun setObjectSelected(objectId: Long, checked: Boolean, singleMode: Boolean): Single<Boolean>

    fun clearObjectSelection(): Single<Boolean>

    fun getObjectSelectionState(objectId: Long): Single<Boolean>

    fun getGroups(): Flowable<List<Group>>

    fun getTypes(): Flowable<Map<String, String>>

    fun sendUnitCmd(unitId: Long, cmd: Command): Single<Boolean>

    /**
     * Returns nothing, so any effect happens inside the implementation.
     */
    fun needRequestAddress(needAddress: Boolean)

}
