/*
 * Describes one route segment read from JSON: its distance, its duration and the DtoSteps list it
 * contains.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DtoSegment (
        @Expose
        @SerializedName("distance") var distance : Double,
        @Expose
        @SerializedName("duration") var duration : Double,
        @Expose
        @SerializedName("steps") var steps : List<DtoSteps>
)
