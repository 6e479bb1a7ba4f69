package net.quasanor.prometheus_mobile.ui.object_info.details

/**
 * One row of a unit's details: a name and its value, which the row may offer to copy.
 */
data class ListItemSensor(val name: String?, val value: String?, val enableCopy: Boolean = false)
