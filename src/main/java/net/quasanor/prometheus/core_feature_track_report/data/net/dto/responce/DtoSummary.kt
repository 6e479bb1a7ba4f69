/*
 * Holds the totals that Gson reads from the summary key: a distance and a duration, both as
 * Double.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DtoSummary(
        @Expose
        @SerializedName("distance") var distance: Double,
        @Expose
        @SerializedName("duration") var duration: Double
)
