/*
 * Yields a unit's tracks from a start time by reusing an existing trip report id or, when none
 * exists, running and loading a new report before reading it; route building goes straight to the
 * repository.
 */
package net.quasanor.prometheus.core_feature_track_report.domain

import io.reactivex.Flowable
import io.reactivex.Single

import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Directions
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Track
import net.quasanor.prometheus.core_feature_track_report.domain.gateways.AnalyticPagedDataRepository

import org.slf4j.LoggerFactory

class TripUseCase(private val dataRepository: AnalyticPagedDataRepository) {

    /**
     * The Single id becomes a Flowable so switchMap can swap in the track stream; a blank id means
     * no report is available.
     */
    fun onExecuteTripsReport(unitId: Long, from: Long): Flowable<Track> =
        dataRepository.getAvailableTripReportId(unitId, from)
            .toFlowable()
            .switchMap { availableReportId ->
                // No cached report yet: run it, load its data, then read it
                if (availableReportId.isBlank())
                    // loadTripReportData must finish before reading; its result is mapped back to
                    // reportData so the reportId carries on.
                    dataRepository.execTripReport(unitId, from)
                        .flatMap { reportData ->
                            dataRepository.loadTripReportData(unitId, reportData.reportId)
                                .map { reportData }
                        }
                        .flatMapPublisher { reportData ->
                            dataRepository.getTripReportData(reportData.reportId)
                        }
                else
                    dataRepository.getTripReportData(availableReportId)
            }

    /**
     * Pure delegation to the repository.
     */
    fun onBuildRoute(startPoint: Point, finishPoint: Point): Single<Directions> =
        dataRepository.execBuildRoute(startPoint, finishPoint)

    companion object {
        private val logger = LoggerFactory.getLogger(TripUseCase::class.java)
    }

}
