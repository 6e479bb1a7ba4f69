package net.quasanor.prometheus_mobile.ui.events

/**
 * The geozone chosen in the zones list (null: none).
 */
class ZoneDitailsEvent(val geozoneId: Long?)
