/*
 * Converts server response DTOs for groups, units and their last messages into database entities.
 * mapUnit pairs each unit with its first matching message and hands both to mapToShort, which
 * combines the unit's sensor values, last message, video flag, icon color and command templates
 * into one DBObject. When the UNIT_STUB build flag is on, a unit with no usable message gets a
 * randomly generated one from generateStubMsg. A single clock-seeded Random and a logger are
 * shared by all calls.
 */
package net.quasanor.prometheus.core_feature_objects.data.mappers

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlin.random.Random
import net.quasanor.prometheus.core_feature_objects.BuildConfig
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBCommandTemplate
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessage
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBPassengerInfo
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBPoint
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensor
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensorInfo
import net.quasanor.prometheus.core_feature_objects.data.net.Api
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoGroup
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoInput
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoLmsg
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoOutput
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoPassenger
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoSensorInfo
import net.quasanor.prometheus.core_feature_objects.data.net.dto.responce.DtoUnitInfo
import org.slf4j.LoggerFactory

/**
 * This class is used for mapping DTO to DB entities.
 */

class DTO_DB_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(DTO_DB_Mapper::class.java)
        /**
         * Seeded from the clock when the class loads, so stub messages differ between app runs;
         * all generateStubMsg calls draw from this one sequence.
         */
        val random = Random(System.currentTimeMillis())

        @JvmStatic
        fun generateStubMsg(unit: DtoUnitInfo): DtoLmsg {
            // Each coordinate gets nextLong(400), which is 0..399, divided by 1000, so it is
            // shifted by 0 to 0.399 degrees from its base; a draw of 250 adds 0.25. Below, the
            // last two fields get 0..19 and 0..99.
            val position = DtoLmsg.DTOPosition(
                28.965306 + random.nextLong(400).toFloat() / 1000f,
                -82.134094 + random.nextLong(400) / 1000f
            )
            // Times are in seconds, as the server sends them. The second timestamp gets a further
            // fixed 1800 subtracted on top of its own random 0..1799 offset.
            return DtoLmsg(
                random.nextLong(),
                unit.unitId,
                System.currentTimeMillis() / 1000 - random.nextLong(30 * 60),
                System.currentTimeMillis() / 1000 - (30 * 60) - random.nextLong(30 * 60),
                position,
                random.nextInt(20),
                random.nextInt(100)
            )
        }

        /**
         *DTO group to DB group
         */
        @JvmStatic
        fun map(source: DtoGroup, loadTimestamp: Long): DBGroup =
            DBGroup(
                source.id, source.name ?: "", loadTimestamp, source.icon ?: null
            )

        /**
         *List  DTO groups to list of DB groups
         */
        @JvmStatic
        fun mapGroup(units: List<DtoGroup>, loadTimestamp: Long) =
            units.map { map(it, loadTimestamp) }

        /**
         * Mapping units with their last messages to DB objects
         */
        @JvmStatic
        fun mapUnit(units: Array<DtoUnitInfo>, msgs: Array<DtoLmsg>, loadTimestamp: Long): List<DBObject> =
            units.map { info ->
                var lmsg = msgs.firstOrNull { it.unitId == info.unitId }
                // A stub is made here only when no message has this unitId and the build flag is
                // set. Otherwise a null lmsg is passed on, and mapToShort may still stub it. If
                // several messages share the unitId, the first one wins.
                if (lmsg == null && BuildConfig.UNIT_STUB) {
                    lmsg = generateStubMsg(info)
                }
                mapToShort(info, lmsg, loadTimestamp)
            }

        /**
         * mapping array of object ids to DBObject object
         */
        @JvmStatic
        fun mapToObjectStub(units: LongArray) =
            units.map { DBObject(it) }

        /**
         * Filling object info and last message of a DB object
         */
        @JvmStatic
        fun mapToShort(
            source: DtoUnitInfo,
            msg: DtoLmsg?,
            loadTimestamp: Long
        ): DBObject {

            // Returns an empty list when there is no message or its sensorValues is null, so the
            // message always gets a non-null sensor list.
            val sensors = mapSensors(
                msg?.sensorValues, source.inputs
            )
            // A null result means the message or its time was missing. With the stub flag on, a
            // generated message is mapped instead, reusing the same sensors.
            var message = map(msg, sensors)
            if (message == null && BuildConfig.UNIT_STUB) {
                message = map(generateStubMsg(source), sensors)
            }
            // Replaces the 0f that map writes, and only when a message exists. A missing counter
            // gives 0f.
            message?.mileage = source.counters?.counter_mileage ?: 0f

            // Decided only by the unit's cameraType.
            val hasVideo = isObjectSupportVideo(source)


            // Stays null when info2 or iconColor is absent.
            val color = source.info2?.iconColor?.let {
                // Color.parseColor throws IllegalArgumentException for an unknown color string,
                // and then the unit is left without a color.
                try {
                    Color.parseColor(it)
                } catch (e: IllegalArgumentException) {
                    logger.error("icon color error:$it")
                    null
                }
            }

            // Empty when the unit has no outputs.
            val userCmdList = mapCmdTemplate(
                source.outputs
            )


            // Arguments are positional in DBObject's constructor order. The three false flags are
            // the same for every unit mapped here.
            return DBObject(
                source.unitId,
                source.name,
                source.info2?.icon,
                color,
                loadTimestamp,
                false,
                false,
                message,
                false,
                hasVideo,
                userCmdList
            )
        }

        /**
         * True when the unit's camera type supports video
         */
        @JvmStatic
        private fun isObjectSupportVideo(source: DtoUnitInfo) =
            source.info?.let {
                // Exact, case-sensitive comparison against the two camera type strings.
                it.cameraType == "surfsight" || it.cameraType == "streamax"
            } ?: false

        /**
         * Mapping object message
         */
        @JvmStatic
        private fun map(source: DtoLmsg?, sensors: ArrayList<DBSensor>): DBMessage? =
            if (source?.time == null) null else
                DBMessage(
                    source.time,
                    DBPoint(
                        source.lat ?: 0.0,
                        source.lon ?: 0.0,
                        source.height ?: 0.0
                    ),
                    source.speed ?: 0,
                    0f,
                    source.course ?: 0,
                    source.lastTimeInMove ?: 0,
                    source.sats ?: 0,
                    source.address ?: "",
                    isIgnition(source.statusValues),
                    source.lat != null && source.lat != 0.0 &&
                            source.lon != null && source.lon != 0.0,
                    sensors,
                )


        /**
         * Keeps only entries whose is_visible is exactly 1. A null list yields an empty result.
         */
        private fun mapSensorsInfo(
            sensorInfo: List<DtoSensorInfo>?
        ): ArrayList<DBSensorInfo> {
            val res = mutableListOf<DBSensorInfo>()
            sensorInfo?.forEach {
                if (it.is_visible == 1) {
                    res.add(
                        DBSensorInfo(
                            it.id, it.name, it.type, it.measureUnit
                        )
                    )
                }
            }
            return ArrayList(res)
        }

        private fun mapCmdTemplate(data: List<DtoOutput>?): ArrayList<DBCommandTemplate> {
            val res = mutableListOf<DBCommandTemplate>()
            // Entries with a null or empty id are dropped first, which is what keeps the !! below
            // from throwing. A missing name becomes "-".
            data?.filter { !it.id.isNullOrEmpty() }?.map { dto ->
                DBCommandTemplate(
                    id = dto.id!!,
                    name = dto.name ?: "-"
                )
            }?.let { arr ->
                res.addAll(arr)
            }
            return ArrayList(res)
        }

        /**
         * One DBPassengerInfo per passenger, in input order. A null list gives an empty result.
         */
        private fun mapPassengerInfo(passengersInfo: List<DtoPassenger>?): ArrayList<DBPassengerInfo> {
            val res = mutableListOf<DBPassengerInfo>()
            passengersInfo?.forEach {
                res.add(DBPassengerInfo(it.id, it.name))
            }
            return ArrayList(res)
        }

        /**
         * Checking for value of "Ignition" parameter from dto last msg
         */
        private fun isIgnition(status: DtoLmsg.DTOStatus?): Boolean {
            // A missing status block counts as ignition off.
            status ?: return false

            // Only the value 1 means on. Null or any other number means off.
            return (status.ignition ?: 0) == 1
        }

        /**
         * Checking for value of "Ignition" parameter from  db msg array of sensors
         */
        private fun isIgnition(sensors: List<DBSensor>?): Boolean {
            sensors ?: return false
            // The first sensor keyed "ign" decides. Its value must be exactly the string "1".
            // Calling equals on the literal also copes with a null key.
            return (sensors.firstOrNull { "ign".equals(it.key) })?.let {
                "1".equals(it.value)
            } ?: false
        }

        /**
         * Checking for value of "Ignition" parameter from dto msg array of sensors using unsafe json operation
         */
        private fun isIgnition(sensorsJson: JsonArray?): Boolean {
            sensorsJson ?: return false
            try {
                // The first element whose type is "ignition" decides the result.
                for (elem in sensorsJson) {
                    // A non-object element, a missing type or value, or a non-string value throws.
                    // The catch below swallows it, and the result is false.
                    elem as JsonObject
                    if ("ignition" == elem.get("type").asString)
                        return "1" == elem.get("value").asString
                }
            } catch (e: Exception) {
                //nothing
            }
            return false
        }

        /**
         * Mapping sensor JSON object to list of DBSensor
         */
        private fun mapSensors(json: JsonObject?, info: List<DtoInput>?): ArrayList<DBSensor> {
            // Each top-level key of the sensor JSON becomes one DBSensor, in map iteration order.
            val res = mutableListOf<DBSensor>()
            if (json != null) {
                val type = object : TypeToken<Map<String, Any>>() {}.type
                // Parses the whole object into a generic map, so nested objects arrive as Map
                // values.
                val sensorsMap: Map<String, Any> = Api.gson.fromJson(json, type)
                sensorsMap.entries.forEach { it ->
                    try {
                        val id = it.key
                        // Uses the matching input's name for display, falling back to the raw key
                        // when no input has that id.
                        val name = info?.firstOrNull { inf -> inf.id == id }?.name ?: id
                        // For a nested object, "text" wins over "value". If neither key exists,
                        // toString on the null lookup gives the string "null". Plain values are
                        // converted with toString.
                        var value = if (it.value is Map<*, *>) (it.value as Map<*, *>)
                            .run {
                                if (this.containsKey("text")) {
                                    this["text"].toString()
                                } else {
                                    this["value"].toString()
                                }
                            } else it.value.toString()
                        res.add(DBSensor(name, value, id))
                    } catch (e: Exception) {
                        logger.error("sensor error:$it")
                        logger.error(e.message, e)
                    }
                }

            }
            // Copied into an ArrayList to match the declared return type.
            return ArrayList(res)
        }

    }
}
