/*
 * Plain holder for a single time value, defaulting to 0.
 */
package net.quasanor.prometheus.core_feature_objects.data.db.entity

data class DBMessageExtra(
        var time: Long = 0
)
