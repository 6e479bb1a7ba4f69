/*
 * Declares the callback for clicks on track list rows, plus a no-op STUB for callers that have no
 * handler.
 */
package net.quasanor.prometheus_mobile.ui.adapters

import android.view.View
import net.quasanor.prometheus_mobile.ui.object_info.track.ListItem

interface ListItemTrackClicked {

    companion object {
        /**
         * Shared no-op implementation, so a caller can pass a listener that is never null and
         * ignores every click.
         */
        val STUB = object : ListItemTrackClicked {
            override fun onUnitClicked(v: View, id: String, parentId: String, type: ListItem.ItemType) {

            }
        }
    }

    fun onUnitClicked(
        v: View,
        id: String,
        parentId: String,
        type: ListItem.ItemType
    )
}
