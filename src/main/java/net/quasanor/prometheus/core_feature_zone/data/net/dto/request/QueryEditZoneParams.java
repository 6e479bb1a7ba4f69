/*
 * Builds the JSON body sent with the zone edit call. Any field the chosen constructor leaves null
 * stays null, and toString renders the object through the shared Gson instance.
 */
package net.quasanor.prometheus.core_feature_zone.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import net.quasanor.prometheus.core_feature_zone.data.net.Api;

public class QueryEditZoneParams {

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    private Double[][] points;

    @SerializedName("radius")
    private Float radius;

    /**
     * Every field is null, which gives a body with nothing set.
     */
    public QueryEditZoneParams(){
        this(null, null, null);
    }

    public QueryEditZoneParams(String name, Double[][] points){
        this(name, points, null);
    }

    public QueryEditZoneParams(String name, Double[][] points, Float radius){
        this.name = name;
        this.points = points;
        this.radius = radius;
    }

    @Override
    public String toString() {
        return Api.getGson().toJson(this, QueryEditZoneParams.class);
    }

}
