/*
 * Converts network DTOs into database rows, stamping notifications with type 0 and events with
 * type 1. The array overloads delegate to the single-item overloads and keep input order. A null
 * DTO time is stored as 0.
 */
package net.quasanor.prometheus.core_feature_notifications.data.mappers

import java.util.UUID
import net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification
import net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce.DtoEvent
import net.quasanor.prometheus.core_feature_notifications.data.net.dto.responce.DtoNotification
import org.slf4j.LoggerFactory

class DTO_DB_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(DTO_DB_Mapper::class.java)
        @JvmStatic
        fun map(units: Array<DtoNotification>): List<DBNotification> {
            val dbUnits = mutableListOf<DBNotification>()
            for (u in units)
                dbUnits.add(map(u))
            return dbUnits
        }
        @JvmStatic
        fun map(source: DtoNotification):DBNotification{
            return DBNotification(
                id = source.id,
                type = 0,
                time = source.time?.time ?: 0,
                message = source.message,
                unitId = source.unitId,
                locationString = source.locationString,
                icon = source.icons.firstOrNull()
            )
        }
        @JvmStatic
        fun map(units: Array<DtoEvent>): List<DBNotification> {
            val dbUnits = mutableListOf<DBNotification>()
            for (u in units)
                dbUnits.add(map(u))
            return dbUnits
        }
        @JvmStatic
        fun map(source: DtoEvent):DBNotification{

            // events have no server id, so a random one is generated
            return DBNotification(
                id = UUID.randomUUID().mostSignificantBits,
                type = 1,
                time = source.time?.time ?: 0,
                message = source.message,
                unitId = source.unitId,
                locationString = "${source.location[0].toString()};${source.location[1]}",
                icon = source.subtype.replace(" ", "_", ignoreCase = true)
            )
        }
    }
}
