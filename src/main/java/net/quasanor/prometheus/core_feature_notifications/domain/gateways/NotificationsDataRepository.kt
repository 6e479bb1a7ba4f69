/*
 * Domain contract for notifications: a Flowable of Notification lists and a fetch emitting Int,
 * both keyed by unit id and start and end times.
 */
package net.quasanor.prometheus.core_feature_notifications.domain.gateways

import io.reactivex.Flowable
import io.reactivex.Observable
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification

interface NotificationsDataRepository {
    fun getNotifications(unitId: Long, startTime: Long, endTime: Long): Flowable<List<Notification>>
    fun fetchNotifications(unitId: Long, startTime: Long, endTime: Long): Observable<Int>
}
