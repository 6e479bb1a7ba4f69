/*
 * Exposes unit, group, type and message server operations as RxJava Singles, all built on one
 * pattern: get a credential from AuthManager, pass it with the current language to the matching
 * ApiInterface call, subscribe on the io scheduler and continue on computation, then run the
 * response through an error transformer for arrays or objects and a logout transformer before
 * mapping the JSON to DTOs or a simple value. Parsing goes through the companion's shared Gson.
 * Api keeps no state of its own beyond its two constructor dependencies and the companion's Gson
 * and logger.
 */
package net.quasanor.prometheus.core_feature_objects.data.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.quasanor.prometheus.core_feature_common.data.net.AuthManager
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerForArrays
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerForObject
import net.quasanor.prometheus.core_feature_common.data.net.utils.ErrorTransformerLogout
import net.quasanor.prometheus.core_feature_objects.data.net.dto.request.QueryAddUnitParams
import net.quasanor.prometheus.core_feature_objects.data.net.dto.request.QueryRenameUnitParams
import net.quasanor.prometheus.core_feature_objects.data.net.dto.request.QuerySendCommandParams
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoGroup
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoLmsg
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoUnitInfo
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoUnitType
import org.koin.core.KoinComponent
import org.slf4j.LoggerFactory

/**
 * accountManager is read twice per request, for the credential and for the language, and is also
 * handed to ErrorTransformerLogout.
 */
class Api(private val accountManager: AuthManager, private val api: ApiInterface) {
    /**
     * subscribeOn(io) still moves the credential lookup and the request onto io even though it
     * comes after flatMap, because it acts on upstream subscription wherever it sits.
     * observeOn(computation) then makes the transformers and the Gson mapping run on computation.
     */
    fun getTypesOfUnit(): Single<List<DtoUnitType>> = accountManager.getCredential()
        .flatMap { api.getTypesOfUnit(it, accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForArrays())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            // The body is expected to be a JSON array; if it is not, asJsonArray throws and the
            // Single errors. asList wraps the parsed array as a List.
            gson.fromJson(it.asJsonArray, Array<DtoUnitType>::class.java).asList()
        }

    fun getUnit(unitId: Long): Single<DtoUnitInfo> = accountManager.getCredential()
        .flatMap { api.getUnitInfo(it, unitId, accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForObject())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            // The object response is parsed directly into DtoUnitInfo, with no array step.
            gson.fromJson(it, DtoUnitInfo::class.java)
        }

    fun getAllUnitFromServer(): Single<Array<DtoUnitInfo>> = accountManager.getCredential()
        .flatMap { api.getUnits(it, accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForArrays())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            gson.fromJson(it.asJsonArray, Array<DtoUnitInfo>::class.java)
        }

    fun getAllUnitMsgsFromServer(needAddress: Boolean): Single<Array<DtoLmsg>> = accountManager.getCredential()
        .flatMap {
            // When needAddress is true the flag is forwarded unchanged, so the address endpoint
            // only ever receives true; false picks a separate endpoint that takes no flag.
            if (needAddress)
                api.getUnitsLmsgsAddress(it, needAddress, accountManager.getLanguage())
            else
                api.getUnitsLmsgs(it, accountManager.getLanguage())
        }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForArrays())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            gson.fromJson(it.asJsonArray, Array<DtoLmsg>::class.java)
        }

    fun getAllGroupsFromServer(): Single<Array<DtoGroup>> = accountManager.getCredential()
        .flatMap { api.getGroupsOfUnit(it, accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForArrays())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            gson.fromJson(it.asJsonArray, Array<DtoGroup>::class.java)
        }

    fun addUnit(hwId: String, name: String, hwType: String): Single<String> = accountManager.getCredential()
        .flatMap { api.addNewUnit(it, accountManager.getLanguage(), QueryAddUnitParams(hwId, name, hwType)) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForObject())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            // Emits the server's id field as a String. If id is missing, get returns null,
            // asString throws and the Single errors.
            it.get("id").asString
        }

    /**
     * Same as the three-argument overload, but the phone is also placed into QueryAddUnitParams.
     */
    fun addUnit(hwId: String, name: String, hwType: String, phone: String): Single<String> = accountManager.getCredential()
        .flatMap { api.addNewUnit(it, accountManager.getLanguage(), QueryAddUnitParams(hwId, name, hwType, phone)) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForObject())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            it.get("id").asString
        }

    /**
     * Error responses still reach the subscriber as Single errors through the transformers; only
     * the content of the result field decides between true and false.
     */
    fun deleteUnit(id: Long): Single<Boolean> = accountManager.getCredential()
        .flatMap { api.deleteUnit(it, id, accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForObject())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            var response = false
            try {
                response = it.get("result").asBoolean
            } catch (ex: Exception) {
                // a missing or malformed result counts as failure
            }
            response
        }

    fun renameUnit(id: Long, name: String): Single<Boolean> = accountManager.getCredential()
        .flatMap { api.renameUnit(it, id, QueryRenameUnitParams(name), accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForObject())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            // Success is assumed once the transformers let the response through; the body's
            // content is not checked.
            true
        }

    fun sendUnitCmd(id: Long, cmdText: String): Single<Boolean> = accountManager.getCredential()
        .flatMap { api.sendUnitCmd(it, id, QuerySendCommandParams(cmdText), accountManager.getLanguage()) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.computation())
        .compose(ErrorTransformerForObject())
        .compose(ErrorTransformerLogout(accountManager))
        .map {
            var response = false
            try {
                // Worked cases: {} gives true because there is no error key; {"error":false} gives
                // true; {"error":true,"message":"x"} gives false and logs x. If the error value is
                // something asBoolean cannot read, such as an object, it throws and the outer
                // catch leaves false.
                response = !it.has("error") || !it.get("error").asBoolean
                if (!response) {
                    try {
                        val msg = it.get("message").asString
                        logger.error(msg)
                    } catch (ex: Exception) {
                        // no readable message to log
                    }
                }
            } catch (ex: Exception) {
                // a malformed response counts as failure
            }
            response
        }

    companion object : KoinComponent {
        @JvmStatic
        val gson: Gson = GsonBuilder().create()
        /**
         * Used only by sendUnitCmd to log the server's message when a command is rejected.
         */
        private val logger = LoggerFactory.getLogger(Api::class.java)
    }
}
