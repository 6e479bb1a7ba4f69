/*
 * Each endpoint sends the caller's token as the Authorization header, a lang query value and a
 * Connection: close header, so the connection is not kept open between calls. Results are
 * Single<Response<...>>, which delivers HTTP error statuses as a Response to inspect rather than
 * as an error. Only network and conversion failures reach the error path. Paths are relative to
 * the base address.
 */
package net.quasanor.prometheus.core_feature_objects.data.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import net.quasanor.prometheus.core_feature_objects.data.net.dto.request.QueryAddUnitParams;
import net.quasanor.prometheus.core_feature_objects.data.net.dto.request.QueryRenameUnitParams;
import net.quasanor.prometheus.core_feature_objects.data.net.dto.request.QuerySendCommandParams;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for units, their last messages, groups and commands.
 */
public interface ApiInterface {

    @Headers("Connection: close")
    @GET("v1/units/types")
    Single<Response<JsonElement>> getTypesOfUnit(@Header("Authorization") String token, @Query("lang") String lang);

    /**
     * unitId fills {unit_id}; Retrofit rejects a null path value with an exception when the call
     * is made.
     */
    @Headers("Connection: close")
    @GET("v1/unit/{unit_id}")
    Single<Response<JsonObject>> getUnitInfo(@Header("Authorization") String token, @Path("unit_id") Long unitId, @Query("lang") String lang);

    @Headers("Connection: close")
    @GET("v1/units")
    Single<Response<JsonElement>> getUnits(@Header("Authorization") String token, @Query("lang") String lang);

    /**
     * Same endpoint as getUnitsLmsgs plus an address flag; a null needAddress leaves the parameter
     * out of the URL.
     */
    @Headers("Connection: close")
    @GET("v1/units/last-messages")
    Single<Response<JsonElement>> getUnitsLmsgsAddress(@Header("Authorization") String token, @Query("address") Boolean needAddress, @Query("lang") String lang);

    @Headers("Connection: close")
    @GET("v1/units/last-messages")
    Single<Response<JsonElement>> getUnitsLmsgs(@Header("Authorization") String token, @Query("lang") String lang);

    @Headers("Connection: close")
    @GET("v1/units-groups")
    Single<Response<JsonElement>> getGroupsOfUnit(@Header("Authorization") String token, @Query("lang") String lang);

    @Headers("Connection: close")
    @POST("v1/units")
    Single<Response<JsonObject>> addNewUnit(@Header("Authorization") String token, @Query("lang") String lang, @Body QueryAddUnitParams params);

    @Headers("Connection: close")
    @DELETE("v1/unit/{unit_id}")
    Single<Response<JsonObject>> deleteUnit(@Header("Authorization") String token, @Path("unit_id") Long unitId, @Query("lang") String lang);

    /**
     * Uses PATCH with a body, unlike deleteUnit, which sends only the path id.
     */
    @Headers("Connection: close")
    @PATCH("v1/unit/{unit_id}")
    Single<Response<JsonObject>> renameUnit(@Header("Authorization") String token, @Path("unit_id") Long unitId, @Body QueryRenameUnitParams params, @Query("lang") String lang);

    /**
     * Commands go to the unit's commands sub-path, with the body converted by the Gson converter
     * factory Retrofit was built with.
     */
    @Headers("Connection: close")
    @POST("v1/unit/{unit_id}/commands")
    Single<Response<JsonObject>> sendUnitCmd(@Header("Authorization") String token, @Path("unit_id") Long unitId, @Body QuerySendCommandParams params, @Query("lang") String lang);
}
