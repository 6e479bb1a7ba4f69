package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.*

/**
 * Defaults to free with zero moto hours; copy() shares the sensorsInfo list.
 */
@Entity(tableName = "object_info")
data class DBObjectInfo(
        @PrimaryKey var objectId: Long,
        var phone: String? = null,

        var driverId: Long? = null,
        var driverName: String? = null,
        var driverPhone: String? = null,

        var motoHoursInSec: Long = 0,
        var isFree: Boolean = true,


        var sensorsInfo: ArrayList<DBSensorInfo> = arrayListOf(),

        @Embedded var lastMessageExtra: DBMessageExtra? = null
)
