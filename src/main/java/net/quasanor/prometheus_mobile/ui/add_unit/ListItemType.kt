package net.quasanor.prometheus_mobile.ui.add_unit

/**
 * A unit type offered by the server: its key and the name the spinner shows.
 */
data class ListItemType(val key: String, val value: String) {
    override fun toString(): String = value
}
