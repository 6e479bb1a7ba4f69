/*
 * Declares the zone operations the domain layer depends on. Reads of zones and groups return
 * Flowable streams, the two fetch calls return an Observable of Int, and zone creation and the
 * selection calls return a Single. Each method returns a stream and does no work of its own, so
 * callers must subscribe before anything runs.
 */
package net.quasanor.prometheus.core_feature_zone.domain.gateways

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group
import net.quasanor.prometheus.core_feature_zone.domain.entity.GroupWithZones

interface ZonesDataRepository {
    fun getZoneFullById(objectId: Long): Flowable<GeozoneFull>
    fun getZoneFull(): Flowable<List<GeozoneFull>>
    fun getZoneFullSelected(): Flowable<List<GeozoneFull>>
    fun getGroups(): Flowable<List<Group>>
    fun getGroupWithZones(): Flowable<List<GroupWithZones>>
    fun fetchZones(): Observable<Int>
    fun fetchGroupAndZones(selectedByDefault: Boolean): Observable<Int>
    fun createNewGeozone(zone: GeozoneFull): Single<Long>
    fun setGroupSelected(groupId: Long, filter: String): Single<Boolean>
    fun setObjectSelected(objectId: Long): Single<Boolean>
    fun setGroupSelectedAll(filter: String): Single<Boolean>
    fun getObjectSelectionState(objectId: Long): Single<Boolean>
}
