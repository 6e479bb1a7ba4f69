/*
 * Converts stored rows into domain Notification objects field by field, and maps a list one
 * element at a time while keeping its order.
 */
package net.quasanor.prometheus.core_feature_notifications.data.mappers

import net.quasanor.prometheus.core_feature_notifications.data.db.entity.DBNotification
import net.quasanor.prometheus.core_feature_notifications.domain.entity.Notification
import org.slf4j.LoggerFactory

class Db_Entity_Mapper {
    companion object {
        private val logger = LoggerFactory.getLogger(Db_Entity_Mapper::class.java)
        @JvmStatic
        fun map(units: List<DBNotification>): List<Notification> {
            val dbUnits = mutableListOf<Notification>()
            for (u in units)
                dbUnits.add(map(u))
            return dbUnits
        }

        @JvmStatic
        fun map(source: DBNotification): Notification {
            // Arguments are positional, so they must follow the field order of the Notification
            // constructor.
            return Notification(
                source.id,
                source.type,
                source.time,
                source.message,
                source.unitId,
                source.locationString,
                source.icon
            )
        }
    }
}
