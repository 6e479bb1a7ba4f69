/*
 * Domain entry point for notifications that passes the unit id and time window unchanged to the
 * injected NotificationsDataRepository and returns its streams.
 */
package net.quasanor.prometheus.core_feature_notifications.domain

import io.reactivex.Observable
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import net.quasanor.prometheus.core_feature_notifications.domain.gateways.NotificationsDataRepository
import org.slf4j.LoggerFactory

class NotificationsUseCase (private val dataRepository: NotificationsDataRepository) {

    companion object {
        @JvmStatic
        private val logger = LoggerFactory.getLogger(NotificationsUseCase::class.java)
    }

    /**
     * Returns the repository's Observable of Int as is, without any transformation or scheduling.
     */
    fun fetchNotifications(unitId: Long, startTime:Long, endTime: Long): Observable<Int> {
        return dataRepository.fetchNotifications(unitId, startTime, endTime)
    }

    /**
     * The repository exposes a Flowable, and toObservable converts it so callers receive an
     * Observable without backpressure support.
     */
    fun getNotifications(unitId: Long, startTime: Long, endTime: Long): Observable<List<Notification>> {
        return dataRepository.getNotifications(unitId, startTime, endTime)
            .toObservable()
    }
}
