/*
 * Holds one marker's data for display. Defaults replace a null name, time, lastTimeInMove or
 * ignition, so only the position, icon, color, bearing and speed stay nullable.
 */
package net.quasanor.prometheus_mobile.ui.main_map

class MapObject(
	var id: Long,
	name: String?,
	var icon: String?,
	var iconColor: Int?,
	var lat: Double?,
	var lon: Double?,
	var bearing: Int?,
	time: Long?,
	lastTimeInMove: Long?,
	ignition: Boolean?,
	var speed: Int?
) {
	var name: String = name ?: "-"
	var time: Long = time ?: 0L
	var lastTimeInMove: Long = lastTimeInMove ?: 0L
	var ignition: Boolean = ignition ?: false
}
