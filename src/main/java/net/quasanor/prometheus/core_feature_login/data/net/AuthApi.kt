/*
 * Wraps the server calls for login: it exchanges a login and password for tokens, fetches the user
 * profile and loads a logo image. Each call runs its request on the IO scheduler and delivers its
 * result on the computation scheduler. The token and user calls pass through
 * ErrorTransformerForObject before their JSON is mapped into Credentials or DtoUser. The logo call
 * turns a failed or empty response into a null bitmap rather than an error.
 */
package net.quasanor.prometheus.core_feature_login.data.net

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.InputStream

import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerForObject
import net.quasanor.prometheus.core_feature_login.data.net.dto.responce.DtoUser
import net.quasanor.prometheus.core_feature_login.domain.entity.Credentials

import org.koin.core.KoinComponent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AuthApi(apiImpl: ApiInterface, private val config: ServerConfig) {

    private val api: ApiInterface = apiImpl

    companion object : KoinComponent {

        @JvmStatic
        val gson: Gson = GsonBuilder().create()

        private val logger: Logger = LoggerFactory.getLogger(AuthApi::class.java)
    }

    fun obtainToken(login: String, password: String, lang: String): Single<Credentials> {
        return api.getAuthToken(login, password, lang)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .map {
                // If any value cannot be read as a String or Long, this lambda throws and the
                // Single emits an error instead of Credentials.
                Credentials(
                    it["access_token"].asString,
                    it["expires_in_time"].asLong,
                    it["refresh_token"].asString,
                    it["refresh_expires_in_time"].asLong)
            }
    }

    fun getUserInfo(token: String, lang: String): Single<DtoUser> {
        return api.getUserInfo(token, lang)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .map { gson.fromJson(it, DtoUser::class.java) }

    }


    /**
     * The result is always paired with the key "logo". A null bitmap means no usable image was
     * received.
     */
    fun getLogo(debugUrl: String): Single<Pair<String, Bitmap?>> {
        return api.getCustomLogo(debugUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                // A non-2xx status gives a null bitmap, so subscribers never see an error for it.
                if (!it.isSuccessful)
                    return@map Pair("logo", null)

                if (it.body() != null) {
                    // decodeStream returns null for bytes that are not a decodable image, so a
                    // successful response can still give a null bitmap.
                    val bmp: Bitmap? = BitmapFactory.decodeStream(it.body()?.byteStream())
                    return@map Pair("logo", bmp)
                } else {
                    return@map Pair("logo", null)
                }


            }

    }

    /**
     * Reads the whole stream into memory in 8192-byte chunks. It returns null for a null stream or
     * if memory runs out while buffering.
     */
    private fun getBytesFromInputStream(inputStream: InputStream?): ByteArray? {
        if (inputStream == null)
            return null
        return try {
            val buffer = ByteArray(8192)
            var bytesRead: Int
            val output = ByteArrayOutputStream()
            // read returns -1 at end of stream. Only bytesRead bytes are written because the last
            // chunk may fill just part of the buffer.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
            output.toByteArray()
        } catch (ome: OutOfMemoryError) {
            null
        }
    }

}
