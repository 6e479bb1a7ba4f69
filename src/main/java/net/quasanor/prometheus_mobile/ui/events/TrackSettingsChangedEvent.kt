package net.quasanor.prometheus_mobile.ui.events

/**
 * The track colour, width or direction setting changed.
 */
class TrackSettingsChangedEvent
