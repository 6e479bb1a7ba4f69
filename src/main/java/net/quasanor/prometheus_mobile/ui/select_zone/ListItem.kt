package net.quasanor.prometheus_mobile.ui.select_zone

/**
 * A row of the zone picker: a zone, or in group mode a group, and whether it is chosen.
 */
data class ListItem(val id: Long, val name: String?, val checked: Boolean)
