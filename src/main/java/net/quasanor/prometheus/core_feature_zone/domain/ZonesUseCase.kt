/*
 * Exposes zone and group operations to the presentation side by forwarding each call to
 * ZonesDataRepository. Read methods turn the repository's Singles into Observables that emit one
 * value and complete. Most methods move delivery to the computation scheduler, but getGroups and
 * getGroupsWithObjects keep whatever thread the repository emits on. The class keeps no state of
 * its own beyond the repository and the update preferences. updateGroupsAndZones is the only
 * method that uses those preferences.
 */
package net.quasanor.prometheus.core_feature_zone.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.quasanor.prometheus.core_feature_zone.domain.boundary.ZoneUpdatePreferences
import net.quasanor.prometheus.core_feature_zone.domain.entity.GeozoneFull
import net.quasanor.prometheus.core_feature_zone.domain.entity.Group
import net.quasanor.prometheus.core_feature_zone.domain.entity.GroupWithZones
import net.quasanor.prometheus.core_feature_zone.domain.gateways.ZonesDataRepository

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Использование
 */
class ZonesUseCase(private val dataRepository: ZonesDataRepository,
                   prefs: ZoneUpdatePreferences
) {
    /**
     * Read only by updateGroupsAndZones.
     */
    private val updatePrefs: ZoneUpdatePreferences = prefs

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ZonesUseCase::class.java)
    }

    /**
     * Получить список групп (папок) объектов принадлежащих пользователю
     */
    fun getGroups():Observable<List<Group>>{
        // No observeOn is applied here, so subscribers get results on the repository's emitting
        // thread.
        return dataRepository.getGroups().toObservable()
    }
    /**
     * Получить список групп (папок) объектов принадлежащих пользователю и все попавшие под фильтр объекты сразу
     */
    fun getGroupsWithObjects():Observable<List<GroupWithZones>>{
        return dataRepository.getGroupWithZones().toObservable()
    }

    /**
     * Получить определенную геозону и все как есть в ней
     */
    fun getZone(unitId:Long):Observable<GeozoneFull> {
        // observeOn comes before toObservable, so the single item and its completion both arrive
        // on the computation scheduler.
        return dataRepository.getZoneFullById(unitId).observeOn(Schedulers.computation()).toObservable()
    }

    /**
     * Получаем полные геозоны со всеми полями.
     */
    fun getZones():Observable<List<GeozoneFull>>{
        return dataRepository.getZoneFull().observeOn(Schedulers.computation()).toObservable()
    }

    /**
     * Получаем полные выбранные геозоны.
     */
    fun getZonesSelected():Observable<List<GeozoneFull>>{
        return dataRepository.getZoneFullSelected().observeOn(Schedulers.computation()).toObservable()
    }

    /**
     * Создаем новую геозону
     */
    fun createNewZones(zone: GeozoneFull): Single<Long> {
        // Stays a Single with the new zone's Long result instead of converting to an Observable.
        return dataRepository.createNewGeozone(zone).observeOn(Schedulers.computation())
    }

    /**
     * selectAllUnits is read once, when this method is called, not again on each subscription to
     * the returned Observable.
     */
    fun updateGroupsAndZones():Observable<Int>{
        return dataRepository.fetchGroupAndZones(updatePrefs.selectAllUnits)
                .observeOn(Schedulers.computation())
    }

    /**
     * Выбрали геозону и подтверждаем
     */
    fun setZoneChecked(id: Long): Single<Boolean> {
        return dataRepository.setObjectSelected(id)
                .observeOn(Schedulers.computation())
    }

    /**
     * Выбрали все юниты группы
     */
    fun setGroupChecked(id: Long, filter: String): Single<Boolean> {
        // The filter text is handed to the repository unchanged, so its meaning is decided there.
        return dataRepository.setGroupSelected(id, filter)
                .observeOn(Schedulers.computation())
    }

    /**
     * Выбрали все объекты во всех группах
     */
    fun setGroupCheckedAll(filter: String): Single<Boolean> {
        return dataRepository.setGroupSelectedAll(filter)
                .observeOn(Schedulers.computation())
    }

    /**
     * Returns the repository's selection flag for one unit, delivered on the computation
     * scheduler.
     */
    fun getZoneSelecteionState(unitId: Long): Single<Boolean> {
        return dataRepository.getObjectSelectionState(unitId)
                .observeOn(Schedulers.computation())
    }
}
