package net.quasanor.prometheus_mobile.ui.events

/**
 * Asks the main screen to show the map, for the unit with this id (null: none).
 */
class GoToMapEvent(val unitId: Long?)
