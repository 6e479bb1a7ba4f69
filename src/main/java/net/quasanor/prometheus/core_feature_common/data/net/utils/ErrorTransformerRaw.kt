/*
 * Validates a raw Retrofit response without consuming its body. After ConnectionErrorTransformer
 * runs, a JSON response of length 0 fails with code 700. A JSON object with an error field fails
 * with that code and its data_error text. Other content types and parse failures let the response
 * through.
 */
package net.quasanor.prometheus.core_feature_common.data.net.utils

import com.google.gson.JsonParser
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.nio.charset.Charset
import net.quasanor.prometheus.core_feature_common.data.net.ServerException
import okhttp3.ResponseBody
import retrofit2.Response

class ErrorTransformerRaw : SingleTransformer<Response<ResponseBody>, Response<ResponseBody>> {

    override fun apply(upstream: Single<Response<ResponseBody>>): SingleSource<Response<ResponseBody>> {
        return upstream.compose(ConnectionErrorTransformer())
                .doOnSuccess {
                    // contentLength is -1 when the length is unknown, so only an explicit zero
                    // counts as empty.
                    val contentLength = it.body()!!.contentLength()
                    val contentType = it.body()!!.contentType()!!
                    when {
                        contentType.subtype == "json" -> {
                            when {
                                contentLength == 0L -> throw ServerException(700, "Empty response")
                                else -> try {
                                    val source = it.body()!!.source()
                                    source.request(Long.MAX_VALUE)
                                    // Reading from a clone of the buffered bytes leaves the body's
                                    // source intact for later readers of the response.
                                    val respByte = source.buffer().clone().readByteArray()
                                    val respString = String(respByte, Charset.forName("UTF-8")).trim { c -> c <= ' ' }
                                    val jelement = JsonParser().parse(respString)
                                    val jobject = jelement.asJsonObject
                                    if (jobject.has("error")) {
                                        throw ServerException(jobject["error"].asInt, jobject["data_error"].asString)
                                    }
                                } catch (e: ServerException) {
                                    throw e
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
    }

    companion object;
}
