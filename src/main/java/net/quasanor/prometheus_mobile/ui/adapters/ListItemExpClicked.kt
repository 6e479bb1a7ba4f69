package net.quasanor.prometheus_mobile.ui.adapters

import android.view.View

/**
 * Taps on the rows of an expandable list: a group row (expand, check) or an item row (open,
 * check), with the id of the row's group or item.
 */
interface ListItemExpClicked {
    fun onGroupClicked(v: View, id: Long)
    fun onGroupChecked(v: View, id: Long)
    fun onUnitClicked(v: View, id: Long)
    fun onUnitChecked(v: View, id: Long)
}
