package net.quasanor.prometheus_mobile.ui.adapters

import android.view.View

/**
 * A tap on a list row's control, with the id of the row's item.
 */
interface ListItemClickedStringId {
    fun onUnitClicked(v: View, id: String)
}
