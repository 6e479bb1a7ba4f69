/*
 * Immutable snapshot of a location lookup; LocationProvider sets coordinates only for the Data
 * state.
 */
package net.quasanor.prometheus_mobile.ui.common

data class LocationModel constructor(
    val state: LocationModelState = LocationModelState.Default,
    val lat: Double? = null,
    val lon: Double? = null
) {

    enum class LocationModelState { Default, Searching, Data, Not_Granted, Disabled, Timeout }
}
