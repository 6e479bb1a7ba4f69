package net.quasanor.prometheus.core_feature_objects.data.mappers

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoCommandTemplate
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoLmsg
import net.quasanor.prometheus.core_feature_objects.domain.entity.CommandTemplate
import net.quasanor.prometheus.core_feature_objects.domain.entity.MessageShort
import net.quasanor.prometheus.core_feature_objects.domain.entity.Point
import org.slf4j.LoggerFactory

/**
 * This class is used for mapping DTO to Entity.
 */
class DTO_Entity_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(DTO_Entity_Mapper::class.java)

        /**
         * Carries only id and name back to the DTO.
         */
        @JvmStatic
        fun map(source: CommandTemplate): DtoCommandTemplate {
            return DtoCommandTemplate(source.id, source.name)
        }

        /**
         * Mapping list of DTO msg to short Entity msg
         */
        @JvmStatic
        fun mapMsg(units: List<DtoLmsg>): List<MessageShort> {
            val res = mutableListOf<MessageShort>()
            // Messages without a time are dropped, and input order is kept.
            units.forEach { if (it.time != null) res.add(map(it)) }
            return res


        }
        /**
         * Mapping array of DTO msg to short Entity msg
         */
        fun mapMsg(units: Array<DtoLmsg>): List<MessageShort> {
            val res = mutableListOf<MessageShort>()
            // Same rule as the list overload: entries with a null time are skipped.
            units.forEach { if (it.time != null) res.add(map(it)) }
            return res


        }

            /**
             * Mapping a DTO message to a short representation of the message
             */
        @JvmStatic
        private fun map(source: DtoLmsg): MessageShort {
            // Missing coordinates become 0.0. isLocValid is true only when both lat and lon are present
            // and non-zero, so a fix at exactly 0.0 counts as no navigation. ignition is always
            // false here.
            return MessageShort(
                source.time!!,
                Point(
                    source.lat ?: 0.0,
                    source.lon ?: 0.0,
                    source.height ?: 0.0),
                source.speed ?: 0,
                source.course ?: 0,
                source.sats ?: 0,
                source.address ?: "",
                source.lastTimeInMove ?: 0,
                ignition = false,
                isLocValid = source.lat != null && source.lat != 0.0 && source.lon != null && source.lon != 0.0
            )
      }

        /**
         * Checking for value of "Ignition" parameter from dto msg array of sensors using unsafe json operation
         */
        private fun  isIgnition(sensorsJson: JsonArray?): Boolean {
            sensorsJson?:return false
            try{
                for (elem in sensorsJson){
                    elem as JsonObject
                    // Here the sensor type is matched as "ign", not "ignition". The first match
                    // decides, and a malformed element ends the scan with false.
                    if ("ign" == elem.get("type").asString) return "1" == elem.get("value").asString
                }
            }catch (e:Exception){
                //nothing
        }
            return false
        }

    }
}
