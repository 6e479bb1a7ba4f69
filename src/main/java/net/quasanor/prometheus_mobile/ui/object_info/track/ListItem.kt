/*
 * Models one row of a track list as a tagged union, where type says which of the three optional
 * payloads is filled and id is built from that payload when the item is made. Event ids also carry
 * the id of their parent.
 */
package net.quasanor.prometheus_mobile.ui.object_info.track

import java.text.DateFormat

data class ListItem(
    val type: ItemType,
    val summary: ListItemSummary? = null,
    val section: ListItemSection? = null,
    val event: ListItemEvent? = null
) {
    enum class ItemType { DAY_SUMMARY, SECTION_MOVEMENT, SECTION_PARKING, SECTION_EVENT }

    /**
     * A payload that does not match type throws NullPointerException here. For example, a
     * DAY_SUMMARY item without a summary fails, and SECTION_EVENT, through else, needs event.
     */
    val id: IdWrapper = when (type) {
        ItemType.DAY_SUMMARY -> IdWrapper(summary!!.id)
        ItemType.SECTION_MOVEMENT, ItemType.SECTION_PARKING -> IdWrapper(section!!.id)
        else -> IdWrapper(event!!.id, event.parentId)
    }

    data class ListItemSummary(
        val id: String,
        val time: Long,
        val dayMoveTime: Long?,
        val dayParkTime: Long?,
        val dayMileage: String?
    )

    /**
     * expanded is a mutable constructor property, so toggling it changes equals and hashCode for
     * the section.
     */
    data class ListItemSection(
        val id: String,
        val timeStartMills: Long,
        val timeFinishMills: Long,
        val duration: String,
        val addressStart: String,
        val addressFinish: String,
        val distance: String,
        val maxSpeed: String,
        val avrSpeed: String,
        val events: List<ListItemEvent>,
        var expanded: Boolean = false
    )

    /**
     * title prefixes message with timeMills as a short time in the default locale.
     */
    data class ListItemEvent(
        val id: String,
        val parentId: String,
        val type: String,
        val timeMills: Long,
        val message: String,
        val address: String,
        val notifIcon: String
    ) { fun title(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(timeMills) + " / " + message }

    data class IdWrapper(val id: String, val parentId: String = "") {
        companion object {
            /**
             * UNSELECTED has an empty id and an empty parentId.
             */
            val UNSELECTED = IdWrapper("")
        }
    }
}
