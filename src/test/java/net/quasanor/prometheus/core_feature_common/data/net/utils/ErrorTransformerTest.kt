/*
 * Checks the codes that ErrorTransformerForObject gives to failing Single<Response<JsonObject>>
 * sources. codeOf composes a source through the transformer and takes its single error. The error
 * must be a ServerException, and codeOf returns that exception's errorCode.
 */
package net.quasanor.prometheus.core_feature_common.data.net.utils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Single
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class ErrorTransformerTest {

    private fun codeOf(response: Single<Response<JsonObject>>): Int {
        // single() fails the test on zero or several errors, and the cast fails on any other
        // exception type.
        val error = response.compose(ErrorTransformerForObject()).test().errors().single()
        return (error as ServerException).errorCode
    }

    private fun body(json: String) = Single.just(Response.success(JsonParser.parseString(json).asJsonObject))

    private fun httpError(code: Int, json: String): Single<Response<JsonObject>> =
        Single.just(Response.error(code, json.toResponseBody("application/json".toMediaType())))

    @Test
    fun errorBodiesBecomeServerExceptions() {
        assertEquals(ServerException.PASSWORD_ERROR, codeOf(body("""{"error": true, "errors": {"password": ["wrong"]}}""")))
        assertEquals(ServerException.UNIT_ALREADY_EXISTS, codeOf(body("""{"error": true, "errors": {"hw_id": ["taken"]}}""")))
        assertEquals(ServerException.UNKNOWN_ERROR, codeOf(body("""{"error": true}""")))
        // A body with error false must pass through as exactly one value.
        body("""{"error": false, "data": 1}""").compose(ErrorTransformerForObject()).test().assertValueCount(1)
    }

    @Test
    fun transportAndHttpFailuresGetTheirCodes() {
        assertEquals(ServerException.CONNECTION_NO_INTERNET, codeOf(Single.error(UnknownHostException())))
        assertEquals(ServerException.CONNECTION_TIMEOUT, codeOf(Single.error(SocketTimeoutException())))
        // Two 401 responses are told apart by their bodies. One with error 39 must give
        // TOKEN_TIME_OUT, and an empty one must give AUTHORIZATION_FAILED. A 500 response with a
        // non-JSON body falls back to UNKNOWN_ERROR.
        assertEquals(ServerException.TOKEN_TIME_OUT, codeOf(httpError(401, """{"error": 39, "data_error": "expired"}""")))
        assertEquals(ServerException.AUTHORIZATION_FAILED, codeOf(httpError(401, "")))
        assertEquals(ServerException.UNKNOWN_ERROR, codeOf(httpError(500, "<html/>")))
    }
}
