/*
 * Converts database-layer records for groups, tracked objects, messages, sensors, passengers and
 * command templates into domain entities, all through stateless static functions on the companion
 * object. List mappers delegate each element to an overloaded map function, and Kotlin picks the
 * overload from the argument types. The short path turns DBGroupWithUsers and DBObject into
 * GroupWithObjects and ObjectShort, with each object's last message reduced to a MessageShort. The
 * full path, mapObjectFull, merges a DBObject with its optional DBObjectInfo into an ObjectFull
 * whose message carries mileage and sensor readings.
 */
package net.quasanor.prometheus.core_feature_objects.data.mappers

import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBCommandTemplate
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroup
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBGroupWithUsers
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessage
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBMessageExtra
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObject
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBObjectInfo
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBPassengerInfo
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensor
import net.quasanor.prometheus.core_feature_objects.data.db.entity.DBSensorInfo
import net.quasanor.prometheus.core_feature_objects.domain.entity.CommandTemplate
import net.quasanor.prometheus.core_feature_objects.domain.entity.Group
import net.quasanor.prometheus.core_feature_objects.domain.entity.GroupWithObjects
import net.quasanor.prometheus.core_feature_objects.domain.entity.MessageFull
import net.quasanor.prometheus.core_feature_objects.domain.entity.MessageShort
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectFull
import net.quasanor.prometheus.core_feature_objects.domain.entity.ObjectShort
import net.quasanor.prometheus.core_feature_objects.domain.entity.PassengerInfo
import net.quasanor.prometheus.core_feature_objects.domain.entity.Point
import net.quasanor.prometheus.core_feature_objects.domain.entity.Sensor
import net.quasanor.prometheus.core_feature_objects.domain.entity.SensorInfo

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DB_Entity_Mapper {

    companion object{
        private val logger: Logger = LoggerFactory.getLogger(DB_Entity_Mapper::class.java)

        @JvmStatic
        fun mapGroup(units: List<DBGroup>): List<Group> {
            return units.map { unit -> map(unit) }
        }

        @JvmStatic
        fun map(source: DBGroup): Group {
            return Group(groupId = source.groupId,
                name = source.name,
                icon = source.icon,
            )
        }

        @JvmStatic
        fun mapGroupObject(units: List<DBGroupWithUsers>): List<GroupWithObjects> {
            return units.map { unit -> map(unit) }
        }

        @JvmStatic
        fun map(source: DBGroupWithUsers): GroupWithObjects {
            return GroupWithObjects(
                    group = Group(
                        groupId = source.group.groupId,
                        name = source.group.name,
                        icon = source.group.icon,
                    ),
                objects = mapObjectShort(source.objects)
            )
        }


        @JvmStatic
        fun mapObjectShort(units: List<DBObject>): List<ObjectShort> {
            return units.map { unit -> map(unit) }.sortedWith(compareBy { it.name })
        }

        @JvmStatic
        fun map(source: DBObject): ObjectShort {
            return ObjectShort(
                objectId = source.objectId,
                name = source.name,
                icon = source.icon,
                iconColor = source.iconColor,
                lastMessage = map(source.lastMessage),
                isStub = source.isStub,
                isSelected = source.isSelected,
                hasEld =  source.apolloEld,
                hasVideo = source.hasVideo,
            )
        }

        @JvmStatic
        fun map(source: DBMessage?): MessageShort? {
            return source?.let {
                MessageShort(
                    time = source.time,
                    position = Point(
                        lat = source.position.lat,
                        lon = source.position.lon,
                        alt = source.position.alt
                    ),
                    speed = source.speed,
                    bearing = source.course,
                    sats = source.sats,
                    address = source.address,
                    lastTimeInMove = source.lastTimeInMove,
                    ignition = source.ignition,
                    isLocValid = source.isLocValid
                )
            }
        }



        /**
         * unitExtra may be null. In that case phone, driver fields and hours stay null, the sensor
         * list is empty, and isFree falls back to true.
         */
        @JvmStatic
        fun mapObjectFull (unit: DBObject, unitExtra: DBObjectInfo?): ObjectFull {
            // passengersInfo is always an empty list here because mapPassengerInfo receives null.
            // commandInfo stays null when the object has no command list. sensorsInfo becomes an
            // empty list when either unitExtra or its sensor list is null.
            return ObjectFull(
                objectId = unit.objectId,
                name = unit.name,
                phone  = unitExtra?.phone,
                icon = unit.icon,
                lastMessage = map(unit.lastMessage, unitExtra?.lastMessageExtra),
                loadTimeStamp = unit.loadTimeStamp,
                isStub = unit.isStub,
                isSelected = unit.isSelected,
                driverId = unitExtra?.driverId,
                driverName = unitExtra?.driverName,
                driverPhone = unitExtra?.driverPhone,
                sensorsInfo = mapSensorInfo(unitExtra?.sensorsInfo),
                passengersInfo = mapPassengerInfo(null),
                motoHoursInSec = unitExtra?.motoHoursInSec,
                isFree = unitExtra?.isFree ?: true,
                commandInfo = mapCommandTemplates(unit.commandsInfo),
            )
        }

        @JvmStatic
        fun map(source: DBMessage?, sourceExtra: DBMessageExtra?): MessageFull? {
            return source?.let {
                MessageFull(
                    time = source.time,
                    position = Point(
                        lat = source.position.lat,
                        lon = source.position.lon,
                        alt = source.position.alt
                    ),
                    speed = source.speed,
                    mileage = source.mileage,
                    bearing = source.course,
                    sats = source.sats,
                    address = source.address,
                    lastTimeInMove = source.lastTimeInMove,
                    ignition  = source.ignition,
                    sensors = mapSensors(source.sensors),
                    isLocValid = source.isLocValid,
                )
            }
        }

        @JvmStatic
        private fun mapSensors(sensorInfo: List<DBSensor>?): List<Sensor> {
            val list = mutableListOf<Sensor>()
            sensorInfo?.let {
                sensorInfo.forEach {
                    list += Sensor(
                        name = it.name,
                        value = it.value,
                        key = it.key,
                        measure = it.measure,
                    )
                }
            }
            return list
        }

        @JvmStatic
        private fun mapSensorInfo(sensorInfo: List<DBSensorInfo>?): List<SensorInfo> {
            val list = mutableListOf<SensorInfo>()
            sensorInfo?.let {
                sensorInfo.forEach {
                    list += SensorInfo(
                        id =  it.id,
                        name = it.name ,
                        key = it.key,
                        measure = it.measure ,
                    )
                }
            }
            return list
        }

        @JvmStatic
        private fun mapPassengerInfo(passengersInfo: List<DBPassengerInfo>?): List<PassengerInfo> {
            val list = mutableListOf<PassengerInfo>()
            passengersInfo?.let {
                passengersInfo.forEach {
                    list += PassengerInfo(
                        id = it.id,
                        name = it.name,
                    )
                }
            }
            return list
        }

        @JvmStatic
        fun mapCommandTemplates(units: List<DBCommandTemplate>?): List<CommandTemplate>? {
            units?.let {
                return units.map { unit -> map(unit) }
            }
            return null
        }

        @JvmStatic
        fun map(source: DBCommandTemplate): CommandTemplate {
            return CommandTemplate(
                id = source.id,
                name = source.name,
            )
        }

    }
}
