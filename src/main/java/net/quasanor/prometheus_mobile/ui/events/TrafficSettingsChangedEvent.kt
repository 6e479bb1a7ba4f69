package net.quasanor.prometheus_mobile.ui.events

/**
 * The traffic layer setting changed.
 */
class TrafficSettingsChangedEvent
