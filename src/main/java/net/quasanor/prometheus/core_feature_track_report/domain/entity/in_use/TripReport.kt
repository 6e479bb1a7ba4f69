/*
 * Identifies a report by unit and date and records its progress through Status.
 */
package net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use

import androidx.annotation.Keep

@Keep
data class TripReport(
    val unitId: Long,
    val reportId: String,
    val status: Status,
    val date: Long,
    val dateString: String
) {

    enum class Status {
        Unknown,
        Processing,
        Completed,
        Failed
    }
}
