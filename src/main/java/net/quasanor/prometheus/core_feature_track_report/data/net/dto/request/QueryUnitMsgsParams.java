/*
 * Carries the unit id, time range and list of message fields for the getUnitMsgs query, and its
 * toString turns it into the JSON sent as the params value.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import net.quasanor.prometheus.core_feature_track_report.data.net.Api;

public class QueryUnitMsgsParams {

    @SerializedName("id_unit")
    private long unitId;
    @SerializedName("from")
    private long from;
    @SerializedName("to")
    private long to;
    @SerializedName("fields")
    private String fields;

    public QueryUnitMsgsParams( long unitId, long from, long to) {
        // Without a fields argument, only lat, lon, time and speed are requested.
        this(unitId, from, to, "lat,lon,time,speed");
    }

    public QueryUnitMsgsParams(long unitId, long from, long to, String fields) {
        this.unitId = unitId;
        this.from = from;
        this.to = to;
        this.fields = fields;

    }

    @Override
    public String toString() {
        return Api.getGson().toJson(this, QueryUnitMsgsParams.class);
    }


}
