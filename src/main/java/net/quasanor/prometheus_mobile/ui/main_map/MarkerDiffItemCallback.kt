/*
 * Compares MapObject entries for DiffUtil: entries with the same id are the same item, and their
 * contents are equal only when all ten displayed fields match. For a changed item,
 * getChangePayload builds a Bundle that holds only the fields that differ, under the short keys in
 * the companion. It returns null when nothing differs.
 */
package net.quasanor.prometheus_mobile.ui.main_map

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil

class MarkerDiffItemCallback : DiffUtil.ItemCallback<MapObject>() {
    override fun areItemsTheSame(oldItem: MapObject, newItem: MapObject) =
        oldItem.id == newItem.id

    /**
     * DiffUtil calls this only after areItemsTheSame returns true, and it calls getChangePayload
     * only when this returns false.
     */
    override fun areContentsTheSame(oldItem: MapObject, newItem: MapObject): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.lat == newItem.lat && oldItem.lon == newItem.lon &&
                oldItem.time == newItem.time && oldItem.speed == newItem.speed &&
                oldItem.bearing == newItem.bearing && oldItem.lastTimeInMove == newItem.lastTimeInMove &&
                oldItem.icon == newItem.icon && oldItem.iconColor == newItem.iconColor &&
                oldItem.ignition == newItem.ignition
    }

    override fun getChangePayload(oldItem: MapObject, newItem: MapObject): Any? {
        val diff = Bundle()
        if (oldItem.name != newItem.name) {
            diff.putString(ARG_NAME, newItem.name)
        }
        if (oldItem.time != newItem.time) {
            diff.putLong(ARG_TIME, newItem.time)
        }
        // Both coordinates are always written together. For example, if lat stays 1.0 and lon
        // moves from 2.0 to 2.5, the payload holds lt=1.0 and ln=2.5.
        if (oldItem.lat != newItem.lat || oldItem.lon != newItem.lon) {
            // Both coordinates must be non-null. MainMapViewModel only emits objects that have
            // both.
            diff.putDouble(ARG_POSITION_LAT, newItem.lat!!)
            diff.putDouble(ARG_POSITION_LON, newItem.lon!!)
        }
        if (oldItem.speed != newItem.speed) {
            // A null speed is written as 0, so the payload cannot tell null apart from zero. The
            // bearing below works the same way.
            diff.putInt(ARG_SPEED, newItem.speed ?: 0)
        }
        if (oldItem.bearing != newItem.bearing) {
            diff.putInt(ARG_BEARING, newItem.bearing ?: 0)
        }
        if (oldItem.lastTimeInMove != newItem.lastTimeInMove) {
            diff.putLong(ARG_TIMEIN_MOVE, newItem.lastTimeInMove)
        }
        if (oldItem.ignition != newItem.ignition) {
            diff.putBoolean(ARG_IGNITION, newItem.ignition)
        }
        if (oldItem.iconColor != newItem.iconColor) {
            // Only a flag is stored, not the new color, so the receiver has to read the color from
            // the item itself.
            diff.putBoolean(ARG_ICON_COLOR, true)
        }
        if (oldItem.icon != newItem.icon) {
            diff.putString(ARG_ICON, newItem.icon)
        }
        // An empty Bundle becomes null, so an item with no changes carries no payload.
        return if (diff.size() > 0) diff else null
    }

    companion object {
        const val ARG_NAME = "nm"
        const val ARG_TIME = "tm"
        const val ARG_POSITION_LAT = "lt"
        const val ARG_POSITION_LON = "ln"
        const val ARG_BEARING = "br"
        const val ARG_TIMEIN_MOVE = "ltm"
        const val ARG_ICON_COLOR = "ic_c"
        const val ARG_ICON = "ic"

        const val ARG_SPEED = "spd"
        const val ARG_IGNITION = "ign"
    }
}
