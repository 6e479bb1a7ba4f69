/*
 * Wraps the remote zone endpoints as RxJava Singles for callers. Every method follows one chain:
 * it gets a credential from the AuthManager, calls the matching ApiInterface method with that
 * credential and the current language, and runs the work on the io scheduler. It then moves
 * delivery to the computation scheduler and passes the raw Gson result through an error
 * transformer and then the logout transformer, in that order. Last, it turns the JSON into DTO
 * arrays or one field. The only shared state is the companion's single Gson instance.
 */
package net.quasanor.prometheus.core_feature_zone.data.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerForArrays
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerForObject
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerLogout
import net.quasanor.prometheus.core_feature_zone.data.net.dto.request.QueryAddZoneParams
import net.quasanor.prometheus.core_feature_zone.data.net.dto.request.QueryEditZoneParams
import net.quasanor.prometheus.core_feature_zone.data.net.dto.responce.DtoGeoZone
import net.quasanor.prometheus.core_feature_zone.data.net.dto.responce.DtoGroupOfZone

import org.koin.core.KoinComponent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Проксирует для даты с веб сервиса
 */
class Api(
        mng: AuthManager,
        apiImpl: ApiInterface
) {
    private val accountManager: AuthManager = mng
    private val api: ApiInterface = apiImpl

    companion object: KoinComponent {
        /**
         * One Gson with default settings serves every Api instance and is reachable from Java as a
         * static member.
         */
        @JvmStatic
        val gson: Gson = GsonBuilder().create()
        private val logger: Logger = LoggerFactory.getLogger(Api::class.java)
    }

    /**
     * Nothing runs until subscription. The credential is then requested and the language is read
     * inside flatMap, so a later language change affects the next subscription, not this one.
     */
    fun getGroupOfZone():Single<Array<DtoGroupOfZone>>{
        return accountManager.getCredential().flatMap {
            return@flatMap api.getGeoZonesGroups(it, accountManager.getLanguage())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map {
                // The array transformers work on JsonElement, so parsing into DtoGroupOfZone only
                // happens after both transformers pass the element on.
                return@map gson.fromJson(it, Array<DtoGroupOfZone>::class.java)
            }
    }
    /**
     * Получить список всех
     */
    fun getGeozones():Single<Array<DtoGeoZone>>{
        return accountManager.getCredential().flatMap {
            return@flatMap api.getGeoZones(it, accountManager.getLanguage())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map {
                 return@map gson.fromJson(it, Array<DtoGeoZone>::class.java)
            }
    }

    /**
     * The request body is built at call time from name, points and radius, converted to Float, so
     * a later change to zone is not sent. The zone id is not part of an add request.
     */
    fun addGeozone(zone: DtoGeoZone) : Single<String>{
        val geozone = QueryAddZoneParams (
            zone.name,
            zone.points,
            zone.radius.toFloat())

        return accountManager.getCredential().flatMap {
            return@flatMap api.addGeoZones(it, geozone, accountManager.getLanguage())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .compose(ErrorTransformerLogout<JsonObject>(accountManager))
            .map {
                // Returns the server's id field as text, so a response such as {"id": 42} yields
                // "42".
                return@map it["id"].asString
            }

    }

    /**
     * Same body as add, but the zone id travels as a separate argument to editGeoZones.
     */
    fun editGeozone(zone: DtoGeoZone) : Single<Boolean>{
        val geozone = QueryEditZoneParams (
            zone.name,
            zone.points,
            zone.radius.toFloat())

        return accountManager.getCredential().flatMap {
            return@flatMap api.editGeoZones(it, zone.id, geozone, accountManager.getLanguage())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .compose(ErrorTransformerLogout<JsonObject>(accountManager))
            .map {
                // Reads the boolean result field from the response object.
                return@map it["result"].asBoolean
            }

    }

    /**
     * zoneId is passed on unchanged, null included, and no body is built for a delete.
     */
    fun deleteGeozones(zoneId:Long?) : Single<Boolean>{

        return accountManager.getCredential().flatMap {
            return@flatMap api.deleteGeoZones(it, zoneId,  accountManager.getLanguage())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .compose(ErrorTransformerLogout<JsonObject>(accountManager))
            .map {
                return@map it["result"].asBoolean
            }

    }

}
