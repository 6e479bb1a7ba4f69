package net.quasanor.prometheus.core_feature_objects.data.db.entity

import androidx.room.Embedded

/**
 * There is no @Entity annotation, so this class is no table. mileage is nullable but defaults to 0,
 * and isLocValid defaults to true.
 */
data class DBMessage(
        var time: Long = 0,
        @Embedded var position: DBPoint = DBPoint(),
        var speed: Int = 0,
        var mileage: Float? = 0.toFloat(),
        var course: Int = 0,
        var lastTimeInMove: Long = 0,
        var sats: Int = 0,
        var address: String = "",
        var ignition: Boolean = false,
        var isLocValid: Boolean = true,
        var sensors: ArrayList<DBSensor> = arrayListOf()
)
