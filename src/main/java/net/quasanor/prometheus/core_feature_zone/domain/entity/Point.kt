/*
 * A point's latitude, longitude and altitude, each nullable.
 */
package net.quasanor.prometheus.core_feature_zone.domain.entity

data class Point(val lat: Double?, val lon: Double?, val alt: Double?)
