/*
 * Builds the JSON body for creating a zone. Group ids are split so that a single id goes out as
 * id_group and two or more go out as id_groups.
 */
package net.quasanor.prometheus.core_feature_zone.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.quasanor.prometheus.core_feature_zone.data.net.Api;

public class QueryAddZoneParams {

    @SerializedName("id_groups")
    private List<Long> groupIds = null;

    @SerializedName("id_group")
    private Long groupId = null;

    /**
     * No constructor changes this field, so every request built here is typed circle.
     */
    @SerializedName("type")
    private String type = "circle";

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    private Double[][] points;

    @SerializedName("radius")
    private Float radius;

    public QueryAddZoneParams(String name, Double[][] points){
        this.name = name;
        this.points = points;
    }

    /**
     * For example, [7] gives groupId 7 and groupIds null, and [3, 5] keeps the list and leaves
     * groupId null. Null or an empty list leaves both fields null.
     */
    private QueryAddZoneParams(String name, Double[][] points, List<Long> groupIds, Float radius){
        super();
        this.groupIds = groupIds == null || groupIds.size() <= 1 ? null : groupIds;
        this.groupId = groupIds == null || groupIds.size() != 1 ? null : groupIds.get(0);
        this.name = name;
        this.points = points;
        this.radius = radius;
    }

    public QueryAddZoneParams(String name, Double[][] points, Float radius) {
        this(name, points, null, radius);
    }

    @Override
    public String toString() {
        return Api.getGson().toJson(this, QueryAddZoneParams.class);
    }

}
