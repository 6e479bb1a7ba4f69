/*
 * Reports which object ids were inserted or removed, and which changed along with their payloads.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.util.Pair

interface MapObjectsUpdateCallback {
    fun onInserted(itemsIds: Set<Long>)
    fun onRemoved(itemsIds: Set<Long>)
    fun onChanged(itemsWithPayloads: Set<Pair<Long, Any?>>)
}
