package net.quasanor.prometheus.core_feature_objects.data.db.entity

/**
 * Defaults to free with zero moto hours; copy() shares the sensorsInfo list.
 */
data class DBObjectInfo(
        var objectId: Long,
        var phone: String? = null,

        var driverId: Long? = null,
        var driverName: String? = null,
        var driverPhone: String? = null,

        var motoHoursInSec: Long = 0,
        var isFree: Boolean = true,


        var sensorsInfo: ArrayList<DBSensorInfo> = arrayListOf(),

        var lastMessageExtra: DBMessageExtra? = null
)
