/*
 * Declares the gateway for trip reports, paged or not, and for route building, with results as
 * RxJava streams. A String report id links the calls: getAvailableTripReportId and
 * loadTripReportData each emit one, and getTripReportData takes one and streams the tracks for
 * that report.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.gateways

import io.reactivex.Flowable
import io.reactivex.Single

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Directions
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Track
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.TripReport

interface AnalyticPagedDataRepository{


    // Trip report request
    fun execTripReport(unitId: Long, timeFrom:Long): Single<TripReport>

    // Trip report request
    fun execTripReportPaged(unitId: Long, timeFrom:Long): Single<TripReport>

    // check Load Data
    fun loadTripReportData(unitId: Long, reportId:String): Single<String>

    // get Available TripReportId
    fun getAvailableTripReportId(unitId: Long, timeFrom: Long): Single<String>

    // get Trip report
    fun getTripReportData(reportId: String): Flowable<Track>

    /**
     * Emits a single Directions value for the route between the two points, or an error; it takes
     * no unit or time arguments.
     */
    fun execBuildRoute(
        startPoint: Point,
        finishPoint: Point): Single<Directions>
}
