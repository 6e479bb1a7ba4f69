/*
 * Reads stored notifications for a unit and time range as a stream of domain objects, and
 * refreshes that store from the server. getNotifications picks a DAO query by unit id and maps
 * each emitted list through Db_Entity_Mapper on the computation scheduler. fetchNotifications
 * first deletes every stored row on the io scheduler. It then merges the server's notifications
 * and events, maps each list to DB entities and inserts it, emitting 100 per inserted batch. In
 * builds with BuildConfig.STUB, an empty server list is swapped for the rows from createStub.
 */
package net.quasanor.prometheus.core_feature_notifications.data

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.quasanor.prometheus.core_feature_notifications.BuildConfig
import net.quasanor.prometheus.core_feature_notifications.data.db.NotificationsDao
import net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification
import net.quasanor.prometheus.core_feature_notifications.data.mappers.DTO_DB_Mapper
import net.quasanor.prometheus.core_feature_notifications.data.mappers.Db_Entity_Mapper
import net.quasanor.prometheus.core_feature_notifications.data.net.Api
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus.core_feature_notifications.domain.gateways.NotificationsDataRepository

import org.slf4j.LoggerFactory

class NotificationsRepository(private val dataRepository: NotificationsDao, api: Api) :
    NotificationsDataRepository {

    companion object {
        private val logger = LoggerFactory.getLogger(NotificationsRepository::class.java)

        /**
         * Builds nine fixed rows spread over the range. The step is a tenth of the span, and the
         * first time is start + step + 1. For example, start 0 and end 1000 give step 100 and
         * times 101, 201, …, 901. The ids run from 0 to 8. Rows typed geozone_exit_control have 0
         * as the second argument, and max_speed rows have 1.
         */
        fun createStub(unitId: Long, startTime: Long, endTime: Long): ArrayList<DBNotification> {
            // Integer division truncates, so a span under 10 gives a step of 0. All nine rows then
            // share the time start + 1.
            val offset = (endTime - startTime) / 10
            val array = ArrayList<DBNotification>()
            var time = startTime
            time += offset + 1
            array.add(
                DBNotification(
                    0,
                    0,
                    time,
                    "Not very long message",
                    unitId,
                    "27.603752;-81.513343",
                    "geozone_exit_control"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    1,
                    0,
                    time,
                    "Not very long message",
                    unitId,
                    "27.603752;-81.513343",
                    "geozone_exit_control"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    2,
                    1,
                    time,
                    "Not very speed",
                    unitId,
                    "27.603752;-81.513343",
                    "max_speed"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    3,
                    1,
                    time,
                    "Not very speed",
                    unitId,
                    "27.603752;-81.513343",
                    "max_speed"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    4,
                    0,
                    time,
                    "Not very long message",
                    unitId,
                    "27.603752;-81.513343",
                    "geozone_exit_control"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    5,
                    0,
                    time,
                    "Not very long message",
                    unitId,
                    "27.603752;-81.513343",
                    "geozone_exit_control"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    6,
                    1,
                    time,
                    "Not speed",
                    unitId,
                    "27.603752;-81.513343",
                    "max_speed"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    7,
                    0,
                    time,
                    "Not very long message",
                    unitId,
                    "27.603752;-81.513343",
                    "geozone_exit_control"
                )
            )
            time += offset
            array.add(
                DBNotification(
                    8,
                    0,
                    time,
                    "Not very long message",
                    unitId,
                    "27.603752;-81.513343",
                    "geozone_exit_control"
                )
            )
            return array
        }
    }

    private val apiRepository = api

    override fun getNotifications(
        unitId: Long,
        startTime: Long,
        endTime: Long
    ): Flowable<List<Notification>> {

        // A negative unitId selects the DAO overload that takes no unit id. Any other value
        // filters by that unit.
        val fl =
            if (unitId < 0)
                dataRepository.getNotifications(
                    startTime, endTime
                )
            else
                dataRepository.getNotifications(
                    unitId,
                    startTime,
                    endTime
                )


        // Both subscription and mapping run on the computation scheduler, so callers must observe
        // on their own thread before touching UI.
        return fl
        .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .map { Db_Entity_Mapper.map(it) }
    }

    /**
     * The delete completes before either network request is subscribed. If a request fails, the
     * table stays empty and the error reaches the subscriber.
     */
    override fun fetchNotifications(unitId: Long, startTime: Long, endTime: Long): Observable<Int> {
        // Clear stored notifications, then reload them from the server
        return Single.fromCallable { dataRepository.deleteAll(); true }.subscribeOn(Schedulers.io())
            .flatMapObservable {
                // merge emits each source's list as it arrives, in no fixed order, so up to two
                // lists flow downstream.
                Observable.merge(
                    apiRepository.getNotifications(unitId, startTime, endTime).map {
                        return@map DTO_DB_Mapper.map(it)
                    }.toObservable(), apiRepository.getEvents(unitId, startTime, endTime).map {
                        return@map DTO_DB_Mapper.map(it)
                    }.toObservable()
                )
            }
            .map { if (it.size == 0 && BuildConfig.STUB) createStub(unitId, startTime, endTime) else it }
            .flatMapMaybe {
                // flatMapMaybe emits only when insert yields a value. A Maybe that completes empty
                // emits nothing, so fewer than two 100s may reach the subscriber.
                dataRepository.insert(it)
            }.map { 100 }
    }

}
