/*
 * Holds a unit id, a time range and optional distance and speed units, and serialises itself to
 * JSON through Api's Gson in toString.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import net.quasanor.prometheus.core_feature_track_report.data.net.Api;

public class QueryBuildTrackParams {

    @SerializedName("unit_id")
    private long unitId;


    @SerializedName("from")
    private long from;
    @SerializedName("to")
    private long to;



    @SerializedName("measure_of_distance")
    private String measureOfDistance;

    @SerializedName("measure_of_speed")
    private String measureOfSpeed;


    public QueryBuildTrackParams(long unitId, long from, long to, int utc , boolean mph, boolean mile) {

        this.unitId = unitId;
        this.from = from;
        this.to = to;


        // Each unit field is set only when its flag is true; with mile false, measureOfDistance
        // stays null.
        if(mile)
            measureOfDistance = "mi";

        if(mph)
            measureOfSpeed = "mph";

    }

    @Override
    public String toString() {
        // Returning JSON lets the object be passed wherever its string form is used, such as a
        // Retrofit @Query value.
        return Api.getGson().toJson(this, QueryBuildTrackParams.class);
    }


}
