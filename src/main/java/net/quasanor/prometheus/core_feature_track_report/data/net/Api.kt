/*
 * Wraps the tracking unit's remote calls for messages and daily reports (trips, parkings, events,
 * routes and report status) into RxJava Singles. Most calls follow the same path: take a
 * credential from AuthManager, call ApiInterface with it and the current language, run the error
 * transformers, then turn the raw JSON into DTOs with the shared Gson from the companion. The
 * timestamp overloads turn seconds into a "yyyy-MM-dd" string and delegate to the string versions.
 * When BuildConfig.STUB is set, the trip, parking, event and route getters return local JSON
 * without touching the network. Routing between two points goes through ApiRouteInterface with a
 * fixed credential instead of AuthManager.
 */
package net.quasanor.prometheus.core_feature_track_report.data.net

import android.text.format.DateFormat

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
import net.quasanor.prometheus.core_feature_track_report.BuildConfig
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.request.QueryUnitMsgsParams
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOChronologyEventN
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOEventN
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTOOsmRoute
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DTORouteN
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoLmsg
import net.quasanor.prometheus.core_feature_track_report.data.net.dto.responce.DtoReportResult
import net.quasanor.prometheus.core_feature_track_report.domain.entity.in_use.Point

import org.koin.core.KoinComponent
import org.slf4j.LoggerFactory

/**
 * Stateless apart from its three collaborators, so one instance can serve concurrent subscribers.
 */
class Api(
    private val accountManager: AuthManager,
    private val api: ApiInterface,
    private val apiRoute: ApiRouteInterface
) {

    fun getMessages(
        unitId: Long,
        timeFrom: Long,
        timeTo: Long,
        withAddress: Boolean = false
    ): Single<Array<DtoLmsg>> {
        // Delegates to the string overload with a fixed field list, so results carry only
        // latitude, longitude, time and speed.
        return getMessages(
            unitId,
            timeFrom,
            timeTo,
            "lat,lon,time,speed"
        )
    }

    fun getMessages(unitId: Long, timeFrom: Long, timeTo: Long, fields: String): Single<Array<DtoLmsg>> {
        // The credential is fetched on each subscription, so every retry or resubscribe asks
        // AuthManager again before the request goes out.
        return accountManager.getCredential()
            .flatMap {
                // subscribeOn below moves the credential lookup and the request onto the io
                // scheduler. observeOn moves the transformers and the Gson parsing onto the
                // computation scheduler.
                api.getUnitMsgs(
                    it,
                    accountManager.getLanguage(),
                    QueryUnitMsgsParams(unitId, timeFrom, timeTo, fields)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))

            .map {
                // Gson maps a JSON array straight onto the DTO array type, and an empty array
                // gives an empty Kotlin array.
                gson.fromJson<Array<DtoLmsg>>(it, Array<DtoLmsg>::class.java)
            }
    }

    /**
     * The timestamp is taken as seconds and multiplied by 1000 for DateFormat, which expects
     * milliseconds; for example 86400 becomes 86400000 ms. The date is formatted in the device's
     * default time zone, so the same timestamp can give different days on different devices.
     */
    fun execTripsReport(unitId: Long, timestamp: Long): Single<DtoReportResult> =
        execTripsReport(unitId, DateFormat.format("yyyy-MM-dd", timestamp * 1000).toString())

    fun execTripsReport(unitId: Long, simpleDate: String): Single<DtoReportResult> {
        return accountManager.getCredential()
            .flatMap {
                // Object-shaped responses use ErrorTransformerForObject, while list endpoints use
                // the array variant.
                api.executeTripsReport(it, unitId, simpleDate, accountManager.getLanguage())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .compose(ErrorTransformerLogout<JsonObject>(accountManager))
            .map {
                // Only the "report" member is deserialized. Its unitId and dateString are then
                // overwritten with this call's arguments, so callers can match each result to the
                // request that produced it.
                gson.fromJson<DtoReportResult>(
                    it.get("report"),
                    DtoReportResult::class.java
                ).also {r->
                    r.unitId = unitId
                    r.dateString = simpleDate
                }
            }
    }

    /**
     * Same seconds-to-date conversion as execTripsReport, so both calls address the same report
     * day for a given timestamp.
     */
    fun getReportStatus(unitId: Long, timestamp: Long): Single<DtoReportResult> =
        getReportStatus(unitId, DateFormat.format("yyyy-MM-dd", timestamp * 1000).toString())

    fun getReportStatus(unitId: Long, simpleDate: String): Single<DtoReportResult> {
        return accountManager.getCredential()
            .flatMap {
                api.getReportStatus(it, unitId, simpleDate, accountManager.getLanguage())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .compose(ErrorTransformerLogout<JsonObject>(accountManager))
            .map {
                // A response without "report" is not an error here. It yields a result with status
                // code -1, text "Not found" and an empty report id, which callers can check.
                if (!it.has("report")) {
                    return@map DtoReportResult(unitId, simpleDate, -1, "Not found", "")
                }
                // Unlike execTripsReport, the fields are read by hand. Each of statusCode,
                // mongoReportId and statusText must be present, because a missing one makes the
                // map throw and the Single end with an error.
                val result = it.get("report").asJsonObject
                val statusCode = result.get("statusCode").asInt
                val reportId = result.get("mongoReportId").asString
                val statusText = result.get("statusText").asString
                return@map DtoReportResult(
                    unitId, simpleDate,
                    statusCode,
                    statusText,
                    reportId
                )
            }
    }

    fun getTripObjects(unitId: Long, simpleDate: String): Single<List<DTOChronologyEventN>> {
        // In stub builds the Single starts from a dummy value and only the map runs. No credential
        // is fetched and no scheduler is applied, so parsing happens on the subscriber's thread.
        if (BuildConfig.STUB) {
            return io.reactivex.Single.just("")
                .map {
                    gson.fromJson<Array<DTOChronologyEventN>>(
                        STUB.TRIPS,
                        Array<DTOChronologyEventN>::class.java
                    )
                        .asList()
                }
        }
        return accountManager.getCredential()
            .flatMap {
                api.getReportTrips(it, unitId, simpleDate, accountManager.getLanguage())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map {
                // The array is wrapped as a List, matching the return type shared with
                // getParkingObjects.
                gson.fromJson<Array<DTOChronologyEventN>>(it, Array<DTOChronologyEventN>::class.java)
                    .asList()
            }
    }

    fun getParkingObjects(unitId: Long, simpleDate: String): Single<List<DTOChronologyEventN>> {
        if (BuildConfig.STUB) {
            return io.reactivex.Single.just("")
                .map {
                    gson.fromJson<Array<DTOChronologyEventN>>(
                        STUB.PARKING,
                        Array<DTOChronologyEventN>::class.java
                    )
                        .asList()
                }
        }
        return accountManager.getCredential()
            .flatMap {
                api.getReportParking(it, unitId, simpleDate, accountManager.getLanguage())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map {
                gson.fromJson<Array<DTOChronologyEventN>>(it, Array<DTOChronologyEventN>::class.java)
                    .asList()
            }
    }

    /**
     * The stub branch here parses an empty array, so stub builds always see no events.
     */
    fun getEventObjects(unitId: Long, simpleDate: String): Single<List<DTOEventN>> {
        if (BuildConfig.STUB) {
            return io.reactivex.Single.just("")
                .map {
                    gson.fromJson<Array<DTOEventN>>("[]", Array<DTOEventN>::class.java)
                        .asList()
                }
        }
        return accountManager.getCredential()
            .flatMap {
                api.getReportEvents(it, unitId, simpleDate, accountManager.getLanguage())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForArrays())
            .compose(ErrorTransformerLogout<JsonElement>(accountManager))
            .map {
                gson.fromJson<Array<DTOEventN>>(it, Array<DTOEventN>::class.java).asList()
            }
    }

    /**
     * Routes come back as one object rather than an array, hence the object transformer.
     */
    fun getRoutesObjects(unitId: Long, simpleDate: String): Single<DTORouteN> {
        if (BuildConfig.STUB) {
            return io.reactivex.Single.just("")
                .map {
                    gson.fromJson<DTORouteN>(STUB.ROUTE, DTORouteN::class.java)
                }
        }
        return accountManager.getCredential()
            .flatMap {
                api.getReportRouts(it, unitId, simpleDate, accountManager.getLanguage())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .compose(ErrorTransformerLogout<JsonObject>(accountManager))
            .map {
                gson.fromJson<DTORouteN>(it, DTORouteN::class.java)
            }
    }


    /**
     * The single Gson instance is shared by all Api instances and exposed to Java as a static
     * field. It uses default settings, so DTO field names must match the JSON keys.
     */
    companion object : KoinComponent {
        private val logger = LoggerFactory.getLogger(Api::class.java)
        @JvmStatic
        val gson: Gson = GsonBuilder().create()
        /**
         * This value is sent as the credential to ApiRouteInterface. AuthManager is not consulted
         * for it.
         */
        val ROUTE_CREDENTIAL = "YOUR_ROUTE_API_KEY"
    }

    // Points are sent to the routing service as "lon,lat"
    fun getRouteToObject(startPoint: Point, finishPoint: Point) : Single<DTOOsmRoute> =
        apiRoute.getReportRouts(ROUTE_CREDENTIAL,"${startPoint.lon},${startPoint.lat}",
            "${finishPoint.lon},${finishPoint.lat}")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .compose(ErrorTransformerForObject())
            .map {
                // This chain has no logout transformer, so failures from the routing service reach
                // the caller only through ErrorTransformerForObject.
                gson.fromJson<DTOOsmRoute>(it, DTOOsmRoute::class.java)
            }
}
