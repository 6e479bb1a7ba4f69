package net.quasanor.prometheus.core_feature_objects.data.db.entity

/**
 * One sensor value of a message, stored as JSON in objects.sensors. key is the sensor's id on the
 * server ("ign" is the ignition); measure is the text shown for the value.
 */
data class DBSensor(
        val name: String,
        val value: String,
        val key: String,
        val measure: String = value
)
