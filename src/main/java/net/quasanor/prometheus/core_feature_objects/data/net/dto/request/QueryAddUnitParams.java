/*
 * Holds the fields sent when a unit is added and renders them as JSON under the keys hw_id, name,
 * hw_type and phone.
 */
package net.quasanor.prometheus.core_feature_objects.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import net.quasanor.prometheus.core_feature_objects.data.net.Api;

/**
 * POST body for adding a unit; phone stays null when not given.
 */
public class QueryAddUnitParams {

    @SerializedName("hw_id")
    private String hwId;
    @SerializedName("name")
    private String name;
    @SerializedName("hw_type")
    private String hwType;
    @SerializedName("phone")
    private String phone;

    public QueryAddUnitParams(String hwId, String name, String hwType) {
        this(hwId, name, hwType, null);
    }

    public QueryAddUnitParams(String hwId, String name, String hwType, String phone) {
        this.hwId = hwId;
        this.name = name;
        this.hwType = hwType;
        this.phone = phone;
    }

    @Override
    public String toString() {
        // The class is passed explicitly, so Gson writes exactly these four fields; whether a null
        // phone appears as a key depends on how Api's shared Gson is configured.
        return Api.getGson().toJson(this, QueryAddUnitParams.class);
    }
}
