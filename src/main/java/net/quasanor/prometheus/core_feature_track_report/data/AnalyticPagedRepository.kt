/*
 * Builds trip reports for a unit by combining the remote Api with two local DAOs. The exec methods
 * create a short report record, store it in tripReportsDao and return it as a domain TripReport.
 * loadTripReportData later reads that record back, waits on the server's status if needed, gathers
 * the trip data, then saves the report and its trips. getTripReportData reads both back as a
 * Track. A report therefore has to be stored by an exec method before it can be loaded or read,
 * because both look it up by reportId.
 */
package net.quasanor.prometheus.core_feature_track_report.data

import android.text.format.DateFormat

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import net.quasanor.prometheus.core_feature_track_report.data.db.TripReportsDao
import net.quasanor.prometheus.core_feature_track_report.data.db.TripsDao
import net.quasanor.prometheus.core_feature_track_report.data.mappers.DB_Entity_Mapper
import net.quasanor.prometheus.core_feature_track_report.data.mappers.DTO_DB_Mapper
import net.quasanor.prometheus.core_feature_track_report.data.mappers.DTO_Entity_Mapper
import net.quasanor.prometheus.core_feature_track_report.data.net.Api
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOReport
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoReportResult
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Directions
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Track
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.TripReport
import net.quasanor.prometheus.core_feature_track_report.domain.gateways.AnalyticPagedDataRepository

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AnalyticPagedRepository(
    api: Api,
    private val tripReportsDao: TripReportsDao,
    private val tripsDao: TripsDao
) :
    AnalyticPagedDataRepository {
    private val apiRepository: Api = api

    /**
     * Makes no network call. It builds the result locally with status code 2 and an id made from
     * the unit id, an underscore and the formatted day, so loadTripReportData goes straight to
     * collectData for it.
     */
    override fun execTripReport(unitId: Long, timeFrom: Long): Single<TripReport> {
        val executeTimestamp = System.currentTimeMillis() / 1000L
        // timeFrom is in seconds, but DateFormat.format expects milliseconds, hence the
        // multiplication. The day is formatted in the device's default time zone.
        val dateString = DateFormat.format("yyyy-MM-dd", timeFrom * 1000L).toString()
        return Single.just(
            DtoReportResult(
                unitId,
                dateString,
                2,
                "Ok",
                "${unitId}_${dateString}"
            )
        )
            .subscribeOn(Schedulers.io())
            .map {
                DTO_DB_Mapper.mapShort(it, timeFrom, executeTimestamp)
            }
            .doOnSuccess {
                // The row is stored before it is mapped to an entity, so the returned TripReport
                // matches what is in the database.
                tripReportsDao.insertSync(it)
            }
            .map { DB_Entity_Mapper.map(it) }
    }

    /**
     * If the stored status is not 2, it polls getReportStatus every CHECK_REPORT_INTERVAL_MS. The
     * first request goes out after one full interval. concatMapSingle keeps only one status
     * request in flight at a time. The result is the saved reportId.
     */
    override fun loadTripReportData(unitId: Long, reportId: String): Single<String> =
        Single
            .fromCallable { tripReportsDao.getReportSync(reportId) }
            .flatMap { report ->
                if (report.statusCode == 2) {
                    collectData(unitId, report.dateString)
                } else {
                    // Poll the report status until it is no longer in progress
                    Flowable.interval(
                        CHECK_REPORT_INTERVAL_MS,
                        CHECK_REPORT_INTERVAL_MS,
                        TimeUnit.MILLISECONDS
                    )
                        .concatMapSingle { apiRepository.getReportStatus(unitId, report.dateString) }
                        .skipWhile {
                            // Only status 1 keeps polling. The first response with any other code
                            // ends the wait and triggers collectData.
                            it.statusCode == 1
                        }
                        .firstOrError()
                        .flatMap {
                            collectData(unitId, report.dateString)
                        }
                }
                    .map { reportData -> DTO_DB_Mapper.map(reportData, report) }
            }
            .doOnSuccess {
                // The mapper returns a pair. The first value is the updated report row and the
                // second is its trips. Both are written before the report id is emitted.
                tripReportsDao.updateSync(it.first)
                tripsDao.insertTripsSync(it.second)
            }
            .map { it.first.reportId }

    /**
     * Zip subscribes to all four API calls and combines their results only after every one has
     * succeeded. An error from any of them fails the whole Single. Trip and parking objects are
     * merged and sorted by start time, while speed, distance, messages and track objects come from
     * the routes result.
     */
    private fun collectData(unitId: Long, dateString: String): Single<DTOReport> =
        Single.zip(
            apiRepository.getTripObjects(unitId, dateString),
            apiRepository.getParkingObjects(unitId, dateString),
            apiRepository.getEventObjects(unitId, dateString),
            apiRepository.getRoutesObjects(unitId, dateString),
            Function4 { t1, t2, t3, t4 ->
                DTOReport(
                    unitId,
                    dateString,
                    t4.maxSpeed,
                    t4.distance,
                    (t1 + t2).sortedBy { it.timeStart.time },
                    t3,
                    t4.msgs,
                    t4.trackObjects
                )
            }
        )

    /**
     * Same storage path as execTripReport, but the short report comes from the server's
     * execTripsReport response instead of a local stub.
     */
    override fun execTripReportPaged(unitId: Long, timeFrom: Long): Single<TripReport> {
        val executeTimestamp = System.currentTimeMillis() / 1000
        return apiRepository.execTripsReport(unitId, timeFrom)
            .map { DTO_DB_Mapper.mapShort(it, timeFrom, executeTimestamp) }
            .doOnSuccess {
                tripReportsDao.insertSync(it)
            }
            .map { DB_Entity_Mapper.map(it) }
    }

    override fun getAvailableTripReportId(unitId: Long, timeFrom: Long): Single<String> =
        Single.just("")

    /**
     * Both DAO reads and the mapping run on the io scheduler. If no report row exists, the !!
     * throws and the Flowable ends with that error instead of emitting a Track.
     */
    override fun getTripReportData(reportId: String): Flowable<Track> =
        Single
            .fromCallable {
                val report = tripReportsDao.getReportSync(reportId)
                val trips = tripsDao.getTripsSync(reportId)
                DB_Entity_Mapper.map(report!!, trips)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .toFlowable()


    override fun execBuildRoute(startPoint: Point, finishPoint: Point): Single<Directions> =
        apiRepository.getRouteToObject(startPoint, finishPoint).map {
            DTO_Entity_Mapper.map(it)
        }


    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AnalyticPagedRepository::class.java)

        /**
         * Used both as the initial delay and as the period between status checks.
         */
        private const val CHECK_REPORT_INTERVAL_MS = 10_000L

    }


}
