package net.quasanor.prometheus.core_feature_objects.data.net.dto.request;

import com.google.gson.annotations.SerializedName;

import net.quasanor.prometheus.core_feature_objects.data.net.Api;

/**
 * POST body for a unit command, e.g. "5 on": an output id and "on" or "off".
 */
public class QuerySendCommandParams {

    @SerializedName("command")
    private String cmdText;

    public QuerySendCommandParams(String cmdText) {
        this.cmdText = cmdText;
    }

    @Override
    public String toString() {
        return Api.getGson().toJson(this, QuerySendCommandParams.class);
    }
}
