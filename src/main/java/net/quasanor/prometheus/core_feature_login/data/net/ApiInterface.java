/*
 * Retrofit turns these methods into HTTP calls relative to the base URL. Each call answers with
 * the full Response, so the status and error body stay readable.
 */
package net.quasanor.prometheus.core_feature_login.data.net;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for signing in and the user's profile.
 */
public interface ApiInterface {

    /**
     * Login and password go as form fields and the language as a URL query. Connection: close
     * stops the socket from being kept for reuse.
     */
    @FormUrlEncoded
    @Headers("Connection: close")
    @POST("v1/auth/token")
    Single<Response<JsonObject>> getAuthToken(@Field("login") String login, @Field("password") String password, @Query("lang") String langApp);

    @Headers("Connection: close")
    @GET("v1/user")
    Single<Response<JsonObject>> getUserInfo(@Header("Authorization") String token, @Query("lang") String langApp);

    /**
     * The brand image at the full address the profile names.
     */
    @GET
    Single<Response<ResponseBody>> getCustomLogo(@Url String url);
}
