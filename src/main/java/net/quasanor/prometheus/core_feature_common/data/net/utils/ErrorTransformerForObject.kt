/*
 * Checks a Retrofit object response for the server's error flag after ConnectionErrorTransformer
 * has run, and either throws a ServerException or emits the body. It follows
 * ErrorTransformerForArrays, but it requires an object body and maps hw_id where that class maps
 * the empty key.
 */
package net.quasanor.prometheus.core_feature_common.data.net.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import retrofit2.Response

class ErrorTransformerForObject(): SingleTransformer<Response<JsonObject>, JsonObject> {
    override fun apply(upstream: Single<Response<JsonObject>>): SingleSource<JsonObject> = upstream
            .compose(ConnectionErrorTransformer())
            .map {
                // A null body fails here with a NullPointerException, which ends the Single as an
                // error.
                val json = it.body()!!
                if(json.has("error") && json.get("error").asBoolean){
                    if(!json.has("errors")){
                        throw ServerException(ServerException.UNKNOWN_ERROR, "Sorry, a server error occurred")
                    }else{
                        val errors = json.get("errors").asJsonObject
                        val gson = GsonBuilder().create()
                        val type = object : TypeToken<Map<String, List<String>>>() {}.type
                        val mapData = gson.fromJson<Map<String, List<String>>>(errors, type)

                        // password is checked first, so a response that names both password and
                        // hw_id reports PASSWORD_ERROR. Keys other than these two fall through and
                        // the body is emitted.
                        if (mapData.keys.contains("password")) {
                            throw ServerException(ServerException.PASSWORD_ERROR, "Incorrect username or password.")
                        }
                        if (mapData.keys.contains("hw_id")) {
                            throw ServerException(ServerException.UNIT_ALREADY_EXISTS, "Hw_ID has already been taken..")
                        }
                    }
                }
                it.body()
            }

    companion object;
}
