/*
 * Fetches notifications and events for one unit over a time range from the server. Each call first
 * obtains a credential from AuthManager and then issues the ApiInterface request with it and the
 * current language. The response JSON passes through two error transformers before Gson parses it
 * into a DTO array.
 */
package net.quasanor.prometheus.core_feature_notifications.data.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerForArrays
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerLogout
import net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce.DtoEvent
import net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce.DtoNotification
import org.koin.core.KoinComponent
import org.slf4j.LoggerFactory

class Api(private val accountManager: AuthManager, private val api: ApiInterface) {
    /**
     * The shared Gson instance is created once and used by both fetch methods.
     */
    companion object: KoinComponent {
        private val logger = LoggerFactory.getLogger(Api::class.java)
        @JvmStatic
        val gson: Gson = GsonBuilder().create()
    }

    /**
     * The time bounds are passed straight to the request unchanged.
     */
    fun getNotifications(
        unitId: Long,
        timeFrom: Long,
        timeTo: Long
    ): Single<Array<DtoNotification>> {
        // The credential lookup and the request subscribe on the io scheduler, while the
        // transformers and JSON parsing run on the computation scheduler. The array error
        // transformer is composed before the logout transformer.
        return accountManager.getCredential().flatMap { credential ->
            api.getNotifications(credential, unitId, timeFrom, timeTo, accountManager.getLanguage())
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map { result ->
                gson.fromJson(result, Array<DtoNotification>::class.java)
            }
    }
    /**
     * Same pipeline as getNotifications, except that it calls the events endpoint and parses into
     * DtoEvent.
     */
    fun getEvents(
        unitId: Long,
        timeFrom: Long,
        timeTo: Long
    ): Single<Array<DtoEvent>> {
        return accountManager.getCredential().flatMap { credential ->
            api.getEvents(credential, unitId, timeFrom, timeTo, accountManager.getLanguage())
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map { result ->
                gson.fromJson(result, Array<DtoEvent>::class.java)
            }
    }

}
