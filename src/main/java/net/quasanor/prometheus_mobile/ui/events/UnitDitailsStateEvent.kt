package net.quasanor.prometheus_mobile.ui.events

/**
 * The unit info sheet was shown (true) or hidden (false).
 */
class UnitDitailsStateEvent(val visible: Boolean)
