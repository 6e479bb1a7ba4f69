/*
 * Carries an overlay tag with a float value as a plain event object.
 */
package net.quasanor.prometheus_mobile.ui.events

class MapOverlayStateEvent(val tag: String, val overlayValue: Float)
