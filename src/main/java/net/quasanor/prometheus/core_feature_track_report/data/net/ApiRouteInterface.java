/*
 * Declares one Retrofit call to a driving-car directions endpoint, with the key sent as the
 * api_key query parameter rather than a header, and start and end coordinates passed as plain
 * strings.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiRouteInterface {

    @GET("v2/directions/driving-car")
    Single<Response<JsonObject>> getReportRouts(@Query("api_key") String token,
                                                @Query("start") String startLonLat,
                                                @Query("end") String endLonLat);


}
