/*
 * Declares Retrofit GET calls for a unit's messages and for its per-day track data. Each call
 * sends the token in the Authorization header and a lang query parameter. Every call returns an
 * RxJava Single of a Retrofit Response, so the caller reads the HTTP status and body itself. The
 * build call sends the date as a query parameter, while the readiness, track, trips, parkings and
 * events calls put it in the path.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import net.quasanor.prometheus.core_feature_track_report.data.net.dto.request.QueryUnitMsgsParams;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * params is a QueryUnitMsgsParams whose toString returns its JSON, so the whole query object
     * travels as one params value; the Connection: close header asks that the connection not be
     * kept alive after this call.
     */
    @GET("v1/units/lmsgs")
    @Headers("Connection: close")
    Single<Response<JsonElement>> getUnitMsgs(@Header("Authorization") String token,
                                             @Query("lang") String lang,
                                             @Query("params") QueryUnitMsgsParams params);


    /**
     * The expand=counters,sensors part is fixed in the path, and Retrofit appends date and lang
     * after it as further query parameters.
     */
    @GET("v1/unit/{unit_id}/tracks/build?expand=counters,sensors")
    Single<Response<JsonObject>> executeTripsReport(@Header("Authorization") String token,
                                                    @Path("unit_id") Long unitId,
                                                    @Query("date") String simpleDate,
                                                    @Query("lang") String lang);



    /**
     * Same unit id and date path segments as the track and report calls below, so one simpleDate
     * string can be reused across them.
     */
    @GET("v1/unit/{unit_id}/tracks/{simple_date}/is-ready")
    Single<Response<JsonObject>> getReportStatus(@Header("Authorization") String token,
                                               @Path("unit_id") Long unitId,
                                               @Path("simple_date") String simpleDate,
                                               @Query("lang") String lang);


    @GET("v1/unit/{unit_id}/tracks/{simple_date}")
    Single<Response<JsonObject>> getReportRouts(@Header("Authorization") String token,
                                                  @Path("unit_id") Long unitId,
                                                  @Path("simple_date") String simpleDate,
                                                  @Query("lang") String lang);


    /**
     * Trips, parkings and events are read as JsonElement, so the body may be an array or an
     * object; the build, readiness and track calls instead expect a JSON object.
     */
    @GET("v1/unit/{unit_id}/trips/{simple_date}")
    Single<Response<JsonElement>> getReportTrips(@Header("Authorization") String token,
                                               @Path("unit_id") Long unitId,
                                               @Path("simple_date") String simpleDate,
                                               @Query("lang") String lang);


    @GET("v1/unit/{unit_id}/parkings/{simple_date}")
    Single<Response<JsonElement>> getReportParking(@Header("Authorization") String token,
                                                   @Path("unit_id") Long unitId,
                                                   @Path("simple_date") String simpleDate,
                                                   @Query("lang") String lang);

    @GET("v1/unit/{unit_id}/events/{simple_date}")
    Single<Response<JsonElement>> getReportEvents(@Header("Authorization") String token,
                                                   @Path("unit_id") Long unitId,
                                                   @Path("simple_date") String simpleDate,
                                                   @Query("lang") String lang);
    }
