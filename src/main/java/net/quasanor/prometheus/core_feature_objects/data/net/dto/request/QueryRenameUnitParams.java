/*
 * Holds the one new name sent when a unit is renamed; toString yields it as JSON under the single
 * key name, through Api's shared Gson.
 */
package net.quasanor.prometheus.core_feature_objects.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import net.quasanor.prometheus.core_feature_objects.data.net.Api;

/**
 * PATCH body for renaming a unit.
 */
public class QueryRenameUnitParams {

    @SerializedName("name")
    private String name;

    public QueryRenameUnitParams(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return Api.getGson().toJson(this, QueryRenameUnitParams.class);
    }
}
