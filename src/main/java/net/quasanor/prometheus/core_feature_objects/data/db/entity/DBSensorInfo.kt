package net.quasanor.prometheus.core_feature_objects.data.db.entity

/**
 * A sensor's description, stored as JSON in object_info.sensorsInfo.
 */
data class DBSensorInfo(
        val id: String?,
        val name: String?,
        val key: String?,
        val measure: String?
)
