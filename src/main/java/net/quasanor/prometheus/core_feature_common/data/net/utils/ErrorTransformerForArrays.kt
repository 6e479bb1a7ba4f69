/*
 * Turns a Retrofit response, whose body may be any JSON element, into that body once
 * ConnectionErrorTransformer has mapped connection failures. Only an object body is inspected:
 * when its error flag is true, the errors map decides which ServerException is thrown. Arrays and
 * other elements pass through untouched.
 */
package net.quasanor.prometheus.core_feature_common.data.net.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import retrofit2.Response

class ErrorTransformerForArrays() : SingleTransformer<Response<JsonElement>, JsonElement> {
    override fun apply(upstream: Single<Response<JsonElement>>): SingleSource<JsonElement> = upstream
            .compose(ConnectionErrorTransformer())
            .map {
                val json = it.body()

                if (json is JsonObject) {
                    if(json.has("error") && json.get("error").asBoolean){
                        // An error flag with no errors object gives UNKNOWN_ERROR.
                        if(!json.has("errors")){
                            throw ServerException(ServerException.UNKNOWN_ERROR, "Sorry, a server error occurred")
                        }else{
                            val errors = json.get("errors").asJsonObject
                            val gson = GsonBuilder().create()
                            val type = object : TypeToken<Map<String, List<String>>>() {}.type
                            // errors maps a field name to its messages, and only the keys are
                            // checked. A password key or an empty key gives PASSWORD_ERROR, and
                            // any other key lets the body through as a success.
                            val mapData = gson.fromJson<Map<String, List<String>>>(errors, type)

                            if (mapData.keys.contains("password")) {
                                throw ServerException(ServerException.PASSWORD_ERROR, "Incorrect username or password.")
                            }
                            if (mapData.keys.contains("")) {
                                throw ServerException(ServerException.PASSWORD_ERROR, "Incorrect username or password.")
                            }
                        }
                    }
                }
                // RxJava 2 rejects a null returned from map, so a missing body ends the Single
                // with a NullPointerException.
                it.body()
            }

    companion object;
}
