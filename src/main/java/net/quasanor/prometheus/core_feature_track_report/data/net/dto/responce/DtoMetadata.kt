/*
 * Carries response metadata that Gson reads from the keys attribution, service and timestamp, with
 * timestamp kept as a Long.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DtoMetadata (
        @Expose
        @SerializedName("attribution") var attribution : String,
        @Expose
        @SerializedName("service") var service : String,
        @Expose
        @SerializedName("timestamp") var timestamp : Long
)
