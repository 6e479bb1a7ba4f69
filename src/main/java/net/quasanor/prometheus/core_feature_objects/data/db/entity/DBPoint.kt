package net.quasanor.prometheus.core_feature_objects.data.db.entity

/**
 * A message position, embedded in objects as the columns lat, lon and alt.
 */
data class DBPoint(
        var lat: Double = 0.0,
        var lon: Double = 0.0,
        var alt: Double = 0.0
)
