/*
 * Rewrites the failures of an RxJava Single of Retrofit responses as coded ServerException errors.
 * Transport errors raised upstream are swapped in onErrorResumeNext, and any other error passes on
 * as it is. A response that arrives but is not successful is thrown from map by httpError. Because
 * map comes after the error handler, those exceptions reach the subscriber unchanged.
 */
package net.quasanor.prometheus.core_feature_common.data.net.utils

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import retrofit2.Response

/**
 * Turns transport failures and unsuccessful HTTP responses into ServerException codes; successful
 * responses pass through. An error body {"error": <code>, "data_error": <message>} gives its code
 * (39 for an expired token); without one, 401 is AUTHORIZATION_FAILED.
 */
class ConnectionErrorTransformer<T> : SingleTransformer<Response<T>, Response<T>> {
    override fun apply(upstream: Single<Response<T>>): SingleSource<Response<T>> = upstream
            .onErrorResumeNext { error: Throwable ->
                Single.error(when (error) {
                    is UnknownHostException, is ConnectException ->
                        ServerException(ServerException.CONNECTION_NO_INTERNET, "No connection to the server")
                    is SocketTimeoutException ->
                        ServerException(ServerException.CONNECTION_TIMEOUT, "The server did not answer in time")
                    is JsonParseException, is IllegalStateException ->
                        ServerException(ServerException.NOT_JSON_IN_RESPONSE, "The server's answer is not JSON")
                    else -> error
                })
            }
            .map {
                if (!it.isSuccessful) throw httpError(it)
                it
            }

    private fun httpError(response: Response<T>): ServerException {
        val body = try {
            // The error body is read and parsed only here. If it is not valid JSON, or is JSON but
            // not an object, body is null.
            JsonParser.parseString(response.errorBody()?.string() ?: "").takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: JsonParseException) {
            null
        }
        // Only a numeric error field counts. With {"error": "39"} the value is a string, so code
        // stays null and the HTTP status decides.
        val code = body?.get("error")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
        return when {
            // A server code wins over the status. A 401 with {"error": 39, "data_error":
            // "expired"} gives ServerException(39, "expired"). Without a primitive data_error, the
            // HTTP reason phrase becomes the message.
            code != null -> ServerException(code, body.get("data_error")?.takeIf { it.isJsonPrimitive }?.asString ?: response.message())
            response.code() == 401 -> ServerException(ServerException.AUTHORIZATION_FAILED, "Not authorised")
            else -> ServerException(ServerException.UNKNOWN_ERROR, "HTTP ${response.code()} ${response.message()}")
        }
    }
}
