/*
 * Retrofit declarations for two list endpoints, each returning the raw JSON body inside a Response
 * wrapped in an RxJava Single, so callers check the HTTP status and parse the JSON themselves.
 */
package net.quasanor.prometheus.core_feature_notifications.data.net;

import com.google.gson.JsonElement;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiInterface {

	/**
	 * Both endpoints take the same header and filters; Retrofit leaves a Query parameter out of
	 * the URL when its argument is null.
	 */
	@GET("v1/events")
	@Headers("Connection: close")
	Single<Response<JsonElement>> getEvents(
		@Header("Authorization") String auth,
		@Query("filter[unit_id]") Long objectId,
		@Query("start-time") Long startDate,
		@Query("end-time") Long endDate,
		@Query("lang") String language);

	@GET("v1/notifications-events")
	@Headers("Connection: close")
	Single<Response<JsonElement>> getNotifications(
		@Header("Authorization") String auth,
		@Query("filter[unit_id]") Long objectId,
		@Query("start-time") Long startDate,
		@Query("end-time") Long endDate,
		@Query("lang") String language);
}
