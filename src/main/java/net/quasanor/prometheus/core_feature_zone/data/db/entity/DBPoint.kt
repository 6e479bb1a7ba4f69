package net.quasanor.prometheus.core_feature_zone.data.db.entity

/**
 * A point of a zone's area. Not a table: stored as text through PointConverter, or embedded as a
 * bound corner of DBZoneArea.
 */
data class DBPoint(var lat: Double = 0.0, var lon: Double = 0.0, var alt: Double = 0.0)
