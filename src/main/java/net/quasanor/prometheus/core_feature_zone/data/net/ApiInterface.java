/*
 * Declares the Retrofit calls for reading, creating, editing and deleting geozones. Each returns
 * an RxJava Single that emits the raw Retrofit Response, so callers check the status code and the
 * Gson body themselves. Every method takes the Authorization header value and a lang query
 * parameter. Every request also sends Connection: close.
 */
package net.quasanor.prometheus.core_feature_zone.data.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import net.quasanor.prometheus.core_feature_zone.data.net.dto.request.QueryAddZoneParams;
import net.quasanor.prometheus.core_feature_zone.data.net.dto.request.QueryEditZoneParams;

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

public interface ApiInterface {

    /**
     * The list call asks for points to be expanded alongside each zone. The body is read as a
     * generic JsonElement so that either an array or an object reply can be parsed.
     */
    @Headers("Connection: close")
    @GET("v1/geozones?expand=points")
    Single<Response<JsonElement>> getGeoZones(@Header("Authorization") String token, @Query("lang") String langApp);

    @Headers("Connection: close")
    @GET("v1/geozones-groups")
    Single<Response<JsonElement>> getGeoZonesGroups(@Header("Authorization") String token, @Query("lang") String langApp);

    @Headers("Connection: close")
    @POST("v1/geozones")
    Single<Response<JsonObject>> addGeoZones(@Header("Authorization") String token, @Body QueryAddZoneParams params, @Query("lang") String langApp);

    @Headers("Connection: close")
    @PATCH("v1/geozones/{id}")
    Single<Response<JsonObject>> editGeoZones(@Header("Authorization") String token, @Path("id") Long idZone, @Body QueryEditZoneParams params, @Query("lang") String langApp);

    @Headers("Connection: close")
    @DELETE("v1/geozones/{id}")
    Single<Response<JsonObject>> deleteGeoZones(@Header("Authorization") String token, @Path("id") Long idZone, @Query("lang") String langApp);

}
