/*
 * Declares the source of a unit's messages over a time window, fetched whole or in pages, plus a
 * lookup that turns a location into an address string.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.gateways

import io.reactivex.Observable
import io.reactivex.Single

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.MessageShort
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point

/**
 * Each result is a Single, so it yields one value or one error.
 */
interface ChronologyDataRepository {

    // Load messages Paged
    fun fetchMessages(objectId: Long, startTimestamp:Long, endTimestamp:Long): Single<List<MessageShort>>
    /**
     * Returns an Observable, so it can emit several lists; maxTimeForPage is a separate argument
     * from the overall start and end timestamps.
     */
    fun fetchMessagesPaged(objectId: Long, startTimestamp:Long, endTimestamp:Long, maxTimeForPage:Long): Observable<List<MessageShort>>
    /**
     * Emits one String for the given Point.
     */
    fun fetchAddress(location: Point): Single<String>
}
